/*
 * Four send states, with ordinals DEFAULT 0, SENDING 1, FAILED 2, SENT 3.
 */
package com.bravario.oursky.bean.msg;

public enum  MsgSendStatus {
    /**
     * 初始状态
     */
    DEFAULT,
    /**
     * 发送中
     */
    SENDING,
    /**
     * 发送失败
     */
    FAILED,
    /**
     * 发送成功
     */
    SENT

}
