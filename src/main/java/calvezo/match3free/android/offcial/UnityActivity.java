/*
 * The WeChat bridge that Unity's scripts reach through WeChatAndroid, and that WXEntryActivity
 * answers through. It is made with new, so it works on the activity Unity is running in.
 */
package calvezo.match3free.android.offcial;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class UnityActivity {

    public void callUnity(String gameObjectName, String methodName, String param) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, param);
    }

    public void InitWeChatSDK() {
        WeChatSDK.Init(UnityPlayer.currentActivity);
    }

    /**
     * Asks with an API object of its own, so it also answers before InitWeChatSDK has run.
     */
    public static boolean IsWeChatInstall() {
        return WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, Constants.WX_APP_ID).isWXAppInstalled();
    }

    public void WeChatLogin() {
        WeChatSDK.OpenWechatLogin();
    }
}
