/*
 * Holds the WeChat app id used when creating and registering the API.
 */
package calvezo.match3free.android.offcial;

/**
 * 微信参数定义值
 */

public class  Constants {
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
}
