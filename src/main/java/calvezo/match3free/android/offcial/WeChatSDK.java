/*
 * Wraps the WeChat open SDK for the game's login flow. Init stores the activity, creates the
 * shared API object, checks that WeChat is installed, registers the app id and keeps it registered
 * after refresh broadcasts. OpenWechatLogin then sends an authorization request through that same
 * static API object, so Init must succeed first.
 */
package calvezo.match3free.android.offcial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatSDK {
        private static IWXAPI m_WxApi;
        private static final String TAG = "WeChatSDK";
        private static Activity mActivity;
        private static BroadcastReceiver refreshReceiver;

        /**
         * Creates the API lazily with whatever activity Init stored, then returns the cached
         * object on later calls.
         */
        public static IWXAPI GetWXAPI() {
            if(m_WxApi == null)
                m_WxApi = WXAPIFactory.createWXAPI( mActivity, Constants.WX_APP_ID);

            return m_WxApi;
        };

        public static boolean Init(Activity activity) {
            mActivity = activity;
            m_WxApi  = GetWXAPI();
            if(m_WxApi == null)
                return false;
            // When WeChat is missing, this returns false before registering or adding the refresh
            // receiver.
            if(!m_WxApi.isWXAppInstalled())
                return false;
            m_WxApi.registerApp(Constants.WX_APP_ID);
            // Re-register the app whenever WeChat asks for a refresh; one receiver, held by the
            // application, serves every activity that calls Init.
            if (refreshReceiver == null) {
                refreshReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        m_WxApi.registerApp(Constants.WX_APP_ID);
                    }
                };
                mActivity.getApplicationContext().registerReceiver(refreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            return true;
        }

        public static boolean OpenWechatLogin() {
            try {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk";
                // Any exception, including a null m_WxApi when Init never ran, is logged and
                // returned as false; true only means the request was sent, and the user's answer
                // arrives later in WXEntryActivity.
                m_WxApi.sendReq(req);
            } catch (Exception e) {
                Log.e("unity","Login: 微信登录申请失败");
                return false;
            }
            return true;
        }
}
