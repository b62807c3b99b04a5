/*
 * Holds shared string keys, action names, directory paths and a few numeric and flag values as
 * static members; the class has no methods. Several values are joined from APP_PACKAGE or APP_NAME
 * when the class loads. Changing either base therefore changes every name built from it: the
 * user-info update and connect-status actions, the FileProvider authority and ROOT_DIR. Final
 * String fields set from constant expressions are compile-time constants that Java copies into the
 * classes that read them, so those classes must be recompiled after a change here.
 */
package com.melbeza.steel.libutils.utils;

public class AppConstants {

    public static final String APP_NAME = "melbeza";


    public static final String APP_PACKAGE = "com.melbeza.steel";

    // SDK初始化完成广播
    public static final String ACCOUNT_SDK_INITED = "com.melbeza.accountsdk.inited";

    /**
     * Evaluates to APP_PACKAGE followed by ".update_userinfo"; code that matches on this action
     * must use this constant so the strings stay exactly equal.
     */
    public static final String ACTION_UPDATE_USERINFO = APP_PACKAGE + ".update_userinfo";

    /**
     * 更新地区筛选广播
     */
    public static final String RELOAD_AREA_ACTION = "reload_area";
    /**
     * 获取到我的消息未读数的广播标记
     */
    public static final String PUSH_MESSAGE_TIP = "push_message_tip";
    /**
     * 推送行情类
     */
    public static final String QUOTATION_TYPE = "quotation";
    /**
     * 推送订单类
     */
    public static final String ORDER_TYPE = "order";

    public static final String AUTH_FAIL = "authfail";

    public static final String MY_ATTENTION_AREA = "myattentionarea";
    /**
     *推送消息标题
     */
    public static final String PUSH_TITLE ="push_title";

    /**
     * 推送消息内容
     */
    public static final String PUSH_CONTENT ="push_content";

    /**
     * 推送消息信息
     */
    public static final String PUSH_MESSAGE_INFO ="push_messageinfo";

    /**
     * 推送消息的url地址
     */
    public static final String PUSH_URL ="push_url";

    /**
     * 切换区域信息
     */
    public static final  String  CONFIG_INFO ="config_info";

    /**
     * 是否显示已认证标志
     */
    public static final  String HAD_IDENTIFICATION =  "had_identification";

    /**
     * 切换推送环境配置的host
     */
    public static final  String PUSH_HOST =  "push_host";

    public static final String STORAGE_ACCESS_KEY= "YOUR_ACCESS_KEY" ;
    public static final String STORAGE_SECRET_KEY ="YOUR_SECRET_KEY" ;

    /**
     * 对应AndroidManifest.xml中FileProvider的公开权限
     */
    public static final String FILE_PROVIDER_AUTHORITY = APP_PACKAGE + ".fileprovider" ;

    public static final String CAMERA_DIR = "/DCIM/Camera/";

    public static final int FLAG_ONE =1;

    public static final int FLAG_TWO =2;

    /**
     * Boxed Boolean rather than boolean, so it is not a compile-time constant and is read at run
     * time instead of being copied into callers.
     */
    public static final Boolean ENABLED = true;

    /*
       推送连接状态改变的action和key
     */
    public static String connectStatusAction = APP_PACKAGE+".connect_status";
    /**
     * These action and key fields are not final, so they are read at run time, any code may
     * reassign them, and they are not copied into callers the way the final String constants are.
     */
    public static String connectStatusKey = "connectStatus";

    public static String backToBackgroundAction = "com.melbeza.action.BACK_TO_BACKGROUND";
    public static String backToForegroundAction  = "com.melbeza.action.BACK_TO_FORGROUND";
    public static final String FOREGROUND_OTHER_PROC_KEY = "forground_from_other_proc";

    /**
     * The adjacent literals joined with + are folded into one constant string, so each piece must
     * keep its exact characters; one character added or dropped changes the whole value.
     */
    public static final String SIGNING_CERTIFICATE =
            "308202bf308201a7a0030201020204539097d8300d06092a864886f70d01010b0500301031"+
                    "0e300c060355040313057775616765301e170d3136303830333033333034395a170d343130"+
                    "3732383033333034395a3010310e300c060355040313057775616765308201223"+
                    "00d06092a864886f70d01010105000382010f003082010a0282010100959"+
                    "73afa5d849c885f4a2102cb2aa6e4ccdee7d7419f3ceb6575e2ff2f711a4"+
                    "4b25a5a8648bd265d688471e5f9fde422c216623b6ab3d20e7c147565aa9b"+
                    "863f28a4a1aa727e2947593514931e6ef0842801724ba0a3a37833d8c695b"+
                    "dd6d1235addb0c9a2d87ff93767707704e89e55a303673184f543b10d5fe4"+
                    "4b0b9a3b5845baaeb753fa461b5cec43da8a50128f76cd61673374902425c"+
                    "d7c5ec4bc6b7833fd34ff49e1611de61e0a2c1d32c4f09b8d82ed460175f"+
                    "d2fe83f42bad99fdb989eb3585468b3c567ce7fe293c30738cfe03d1aba12"+
                    "9d322783989ea918b5c0dddf80c3741311d44bd1763172c2f26e12363cda7"+
                    "30a0153f9a153b50906a82eb0203010001a321301f301d0603551d0e0416"+
                    "041474e33a27278d349bd96c19493de59bb01bf50a1a300d06092a864886f"+
                    "70d01010b0500038201010095"+
                    "27dbd34fb3bce252e6a6320bc4eecfe43a387848ae6ab1e186f8a4cc125b2"+
                    "cdd64134160b9aa769cafc65f38c3a0c54021bade3507f67221d275a624475"+
                    "357bd15e30736363f287bc45b6f97e3158be74ae22e6ecd8ac2098bb15c9e"+
                    "7d1a07962383eb4088837488bb00f7b69c890ea6b27f84bfdf41a3b8792290"+
                    "072f3a20887997cb55775091c8cae2c83ae25ff716b988a3376a49d0ef6f8"+
                    "eeec2d81c83c665e3e36fcbf1269a05c5f4b681ced4ce97ff99d6d7282620"+
                    "b5bbeafb933f7e35b1b67d14c7360435c1bd46fc537a458878a68d0830fe3"+
                    "d67fe9929a90b4656b0f7c08521014b9e5ff9334cce83ac3c4c966fd0cbf2"+
                    "6219ee4fb7689fa91d9e";

    // wuage文件夹
    public static final String ROOT_DIR = "/" + APP_NAME;
    // 图片文件夹
    public static final String PIC_DIR = "/pic";
    // 最大文件字节数
    public static final int MAX_FILE_SIZE = 10 * 1024 * 1024;


}
