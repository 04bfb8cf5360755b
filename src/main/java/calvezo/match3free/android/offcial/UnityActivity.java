/*
 * The WeChat bridge that Unity's scripts reach through WeChatAndroid, and that WXEntryActivity
 * answers through. It is made with new, so it works on the activity Unity is running in.
 */
package calvezo.match3free.android.offcial;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unity3d.player.UnityPlayer;

public class UnityActivity {

    public void callUnity(String gameObjectName, String methodName, String param) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, param);
    }

    public void InitWeChatSDK() {
        WeChatSDK.Init(UnityPlayer.currentActivity);
    }

    public static boolean IsWeChatInstall() {
        IWXAPI api = WeChatSDK.GetWXAPI();
        return api != null && api.isWXAppInstalled();
    }

    public void WeChatLogin() {
        WeChatSDK.OpenWechatLogin();
    }
}
