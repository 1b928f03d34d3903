/*
 * Collects values shared across the app as static fields: broadcast action strings, preference
 * keys, activity request and result codes, HTTP header names and values, auth strings, a
 * face-index-to-drawable table, and storage paths. The face table is built once in the static
 * initializer when the class is initialized. The storage paths are also computed at that time,
 * from Environment.getExternalStorageDirectory(). The non-final fields are process-wide state that
 * any code can reassign. Readers therefore always see the last value written, not a fixed setting.
 */
package com.bravario.oursky.contants;

import android.os.Environment;
import android.util.SparseIntArray;

import com.bravario.oursky.R;

/**
 * 全局常量
 */
public class Constants {

    /**
     * Broadcast action for a new message. The sender and the receiver filter must use this exact
     * string, so changing it on one side only stops delivery.
     */
    public final static String ACTION_NEW_MSG = "com.android.qq.newmsg";

    /**
     * Broadcast action for message operations. Static final String constants like this are inlined
     * into the classes that read them, so changing the value needs those classes recompiled too.
     */
    public final static String ACTION_MSG_OPER = "com.android.qq.msgoper";

    /**
     * Broadcast action that carries the result of a login attempt.
     */
    public final static String ACTION_IS_LOGIN_SUCCESS = "com.android.qq.is_login_success";
    //好友上下线的广播
    public final static String ACTION_FRIENDS_ONLINE_STATUS_CHANGE = "com.android.qq.friends_online_status_change";
    //收到添加好友的广播
    public final static String ACTION_ADDFRIEND = "com.android.qq.addfriend";
    // 云用户皮肤
    public static int SKIN = 10;

    /**
     * Shared log tag, so all logging can be filtered under one name.
     */
    public static final String TAG = "tag";
    // sp
    public static final String SP_KEY_USERNAME = "username";
    /**
     * Shared-preferences key that sits next to SP_KEY_USERNAME. The two keys must stay distinct so
     * that neither entry overwrites the other.
     */
    public static final String SP_KEY_PWD = "pwd";

    /**
     * 发布说说选择图片请求CODE
     */
    public static final int SELECT_PHOTO_REQUERY = 5;
    /**
     * 发布说说拍照请求CODE
     */
    public static final int TAKE_PICTURE_REQUERY = 6;
    /**
     * 发布说说选择视频请求CODE
     */
    public static final int SELECT_VIDEO_REQUERY = 8;

    /**
     * 发布说说选择音频请求CODE
     */
    public static final int SELECT_AUDIO_REQUERY = 19;
    /**
     * 发布说说状态码
     */
    public static final int PUBLISH_STATE_RESULT_CODE = 10;
    /**
     * 发布说说请求码
     */
    public static final int PUBLISH_STATE_REQUERY = 9;
    /**
     * 上传资源请求码
     */
    public static final int UPLOAD_RESOURCE_REQUERY = 13;

    /**
     * 上传资源状态码
     */
    public static final int UPLOAD_RESOURCE_RESULT_CODE = 14;

    /**
     * 上传文件的进度
     */
    public static final int UPLOAD_RESOURCEY_PROGRESS_REQUER = 17;

    /**
     * 上传资源状态码
     */
    public static final int UPLOAD_RESOURCEY_PROGRESS_RESULT_CODE = 18;

    /**
     * Header name that is paired with _VALUE_ACCEPT to ask for JSON responses.
     */
    public final static String _PARAM_ACCEPT = "Accept";
    /**
     * Authorization header name. Unlike the Accept name it is not final, so it can be reassigned
     * at run time.
     */
    public static String _PARAM_AUTHORIZATION = "Authorization";

    /**
     * Value sent under _PARAM_ACCEPT.
     */
    public final static String _VALUE_ACCEPT = "application/json";

    /**
     * Ends with a space, so appending a token such as abc would yield "auth abc" with the
     * separator already in place.
     */
    public static String AUTH = "auth ";
    /**
     * Starts empty and is static and non-final, so it holds whatever was last assigned for the
     * life of the process.
     */
    public static String CLIENT = "";
    /**
     * Starts empty. Like CLIENT and TOKEN, it is shared mutable state rather than a constant.
     */
    public static String AUTHORIZATION = "";
    /**
     * Starts empty until assigned. Any read before that gets the empty string, not null.
     */
    public static String TOKEN = "";

    /**
     * Maps a face index to an R.mipmap drawable id. SparseIntArray keeps int keys and values
     * without boxing. A get for a key with no entry returns 0 unless a default is passed.
     */
    public static SparseIntArray FACEMAP = null;

    static {
        // Keys are appended in strictly ascending order. append is cheapest then, because each
        // entry lands at the end with no shifting, and out-of-order keys make it fall back to a
        // sorted insert.
        FACEMAP = new SparseIntArray();
        // Key equals the number in the resource name, so index 0 resolves to face_0. Callers can
        // therefore pass the face number directly.
        FACEMAP.append(0, R.mipmap.face_0);
        FACEMAP.append(1, R.mipmap.face_1);
        FACEMAP.append(2, R.mipmap.face_2);
        FACEMAP.append(3, R.mipmap.face_3);
        FACEMAP.append(4, R.mipmap.face_4);
        FACEMAP.append(5, R.mipmap.face_5);
        FACEMAP.append(6, R.mipmap.face_6);
        FACEMAP.append(7, R.mipmap.face_7);
        FACEMAP.append(8, R.mipmap.face_8);
        FACEMAP.append(9, R.mipmap.face_9);
        FACEMAP.append(10, R.mipmap.face_10);
        FACEMAP.append(11, R.mipmap.face_11);
        FACEMAP.append(12, R.mipmap.face_12);
        FACEMAP.append(13, R.mipmap.face_13);
        FACEMAP.append(14, R.mipmap.face_14);
        FACEMAP.append(15, R.mipmap.face_15);
        FACEMAP.append(16, R.mipmap.face_16);
        FACEMAP.append(17, R.mipmap.face_17);
        FACEMAP.append(18, R.mipmap.face_18);
        FACEMAP.append(19, R.mipmap.face_19);
        FACEMAP.append(20, R.mipmap.face_20);
        FACEMAP.append(21, R.mipmap.face_21);
        FACEMAP.append(22, R.mipmap.face_22);
        FACEMAP.append(23, R.mipmap.face_23);
        FACEMAP.append(24, R.mipmap.face_24);
        FACEMAP.append(25, R.mipmap.face_25);
        FACEMAP.append(26, R.mipmap.face_26);
        FACEMAP.append(27, R.mipmap.face_27);
        FACEMAP.append(28, R.mipmap.face_28);
        FACEMAP.append(29, R.mipmap.face_29);
        FACEMAP.append(30, R.mipmap.face_30);
        FACEMAP.append(31, R.mipmap.face_31);
        FACEMAP.append(32, R.mipmap.face_32);
        FACEMAP.append(33, R.mipmap.face_33);
        FACEMAP.append(34, R.mipmap.face_34);
        FACEMAP.append(35, R.mipmap.face_35);
        FACEMAP.append(36, R.mipmap.face_36);
        FACEMAP.append(37, R.mipmap.face_37);
        FACEMAP.append(38, R.mipmap.face_38);
        FACEMAP.append(39, R.mipmap.face_39);
        FACEMAP.append(40, R.mipmap.face_40);
        FACEMAP.append(41, R.mipmap.face_41);
        FACEMAP.append(42, R.mipmap.face_42);
        FACEMAP.append(43, R.mipmap.face_43);
        FACEMAP.append(44, R.mipmap.face_44);
        FACEMAP.append(45, R.mipmap.face_45);
        FACEMAP.append(46, R.mipmap.face_46);
        FACEMAP.append(47, R.mipmap.face_47);
        FACEMAP.append(48, R.mipmap.face_48);
        FACEMAP.append(49, R.mipmap.face_49);
        FACEMAP.append(50, R.mipmap.face_50);
        FACEMAP.append(51, R.mipmap.face_51);
        FACEMAP.append(52, R.mipmap.face_52);
        FACEMAP.append(53, R.mipmap.face_53);
        FACEMAP.append(54, R.mipmap.face_54);
        FACEMAP.append(55, R.mipmap.face_55);
        FACEMAP.append(56, R.mipmap.face_56);
        FACEMAP.append(57, R.mipmap.face_57);
        FACEMAP.append(58, R.mipmap.face_58);
        FACEMAP.append(59, R.mipmap.face_59);
        FACEMAP.append(60, R.mipmap.face_60);
        FACEMAP.append(61, R.mipmap.face_61);
        FACEMAP.append(62, R.mipmap.face_62);
        FACEMAP.append(63, R.mipmap.face_63);
        FACEMAP.append(64, R.mipmap.face_64);
        FACEMAP.append(65, R.mipmap.face_65);
        FACEMAP.append(66, R.mipmap.face_66);
        FACEMAP.append(67, R.mipmap.face_67);
        FACEMAP.append(68, R.mipmap.face_68);
        FACEMAP.append(69, R.mipmap.face_69);
        FACEMAP.append(70, R.mipmap.face_70);
        FACEMAP.append(71, R.mipmap.face_71);
        FACEMAP.append(72, R.mipmap.face_72);
        FACEMAP.append(73, R.mipmap.face_73);
        FACEMAP.append(74, R.mipmap.face_74);
        FACEMAP.append(75, R.mipmap.face_75);
        FACEMAP.append(76, R.mipmap.face_76);
        FACEMAP.append(77, R.mipmap.face_77);
        FACEMAP.append(78, R.mipmap.face_78);
        FACEMAP.append(79, R.mipmap.face_79);
        FACEMAP.append(80, R.mipmap.face_80);
        FACEMAP.append(81, R.mipmap.face_81);
        FACEMAP.append(82, R.mipmap.face_82);
        FACEMAP.append(83, R.mipmap.face_83);
        FACEMAP.append(84, R.mipmap.face_84);
        FACEMAP.append(85, R.mipmap.face_85);
        FACEMAP.append(86, R.mipmap.face_86);
        FACEMAP.append(87, R.mipmap.face_87);
        FACEMAP.append(88, R.mipmap.face_88);
        FACEMAP.append(89, R.mipmap.face_89);
        FACEMAP.append(90, R.mipmap.face_90);
        FACEMAP.append(91, R.mipmap.face_91);
        FACEMAP.append(92, R.mipmap.face_92);
        FACEMAP.append(93, R.mipmap.face_93);
        FACEMAP.append(94, R.mipmap.face_94);
        FACEMAP.append(95, R.mipmap.face_95);
        FACEMAP.append(96, R.mipmap.face_96);
        FACEMAP.append(97, R.mipmap.face_97);
        FACEMAP.append(98, R.mipmap.face_98);
        FACEMAP.append(99, R.mipmap.face_99);
        FACEMAP.append(100, R.mipmap.face_100);
        FACEMAP.append(101, R.mipmap.face_101);
        FACEMAP.append(102, R.mipmap.face_102);
        FACEMAP.append(103, R.mipmap.face_103);
        FACEMAP.append(104, R.mipmap.face_104);
        // From key 105 on, the resource names drop the underscore (face105, not face_105). Entries
        // must match the names that actually exist in the mipmap resources, or R will not compile.
        FACEMAP.append(105, R.mipmap.face105);
        FACEMAP.append(106, R.mipmap.face106);
        FACEMAP.append(107, R.mipmap.face107);
        FACEMAP.append(108, R.mipmap.face108);
        FACEMAP.append(109, R.mipmap.face109);
        FACEMAP.append(110, R.mipmap.face110);
        FACEMAP.append(111, R.mipmap.face111);
        FACEMAP.append(112, R.mipmap.face112);
        FACEMAP.append(113, R.mipmap.face113);
        FACEMAP.append(114, R.mipmap.face114);
        FACEMAP.append(115, R.mipmap.face115);
        FACEMAP.append(116, R.mipmap.face116);
        FACEMAP.append(117, R.mipmap.face117);
        FACEMAP.append(118, R.mipmap.face118);
        FACEMAP.append(119, R.mipmap.face119);
        FACEMAP.append(120, R.mipmap.face120);
        FACEMAP.append(121, R.mipmap.face121);
        FACEMAP.append(122, R.mipmap.face122);
        FACEMAP.append(123, R.mipmap.face123);
        FACEMAP.append(124, R.mipmap.face124);
        FACEMAP.append(125, R.mipmap.face125);
        FACEMAP.append(126, R.mipmap.face126);
        FACEMAP.append(127, R.mipmap.face127);
        FACEMAP.append(128, R.mipmap.face128);
        FACEMAP.append(129, R.mipmap.face129);
        FACEMAP.append(130, R.mipmap.face130);
        FACEMAP.append(131, R.mipmap.face131);
        FACEMAP.append(132, R.mipmap.face132);
        FACEMAP.append(133, R.mipmap.face133);
        // The highest key is 134, which gives 135 entries from 0 to 134. A new face should be
        // appended as key 135 after this line to keep the keys ascending.
        FACEMAP.append(134, R.mipmap.face134);
    }

    /**
     * 操作中资源
     */
    public static boolean OPERATING_RESOURCES = false;

    /**
     * 私有云的空间地址
     */
    public static String PRIVATECLOUD_DIR = Environment.getExternalStorageDirectory().getPath() + "/oursky";

    /**
     * 语音存放的路径
     */
    public static String PRIVATECLOUD_DIR_AUDIO = PRIVATECLOUD_DIR + "/audio/";

    /**
     * 图片所在的目录
     */
    public static String PRIVATECLOUD_DIR_PIC = PRIVATECLOUD_DIR + "/pic/";

}
