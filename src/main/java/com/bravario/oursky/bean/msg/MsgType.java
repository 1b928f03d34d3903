package com.bravario.oursky.bean.msg;

/**
 *@ClassName MsgType
 */
public enum MsgType {
    /**
     * 消息类型 文本、语音、视频、图片、文件、下载地址
     */
    TEXT,AUDIO,VIDEO,IMAGE,FILE,LOCATION
}
