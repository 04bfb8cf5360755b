/*
 * Receives WeChat's reply to a login request and passes it to Unity. The SDK delivers the result
 * by launching this activity. onCreate or onNewIntent hands the intent to the API, which calls
 * onResp. Only auth responses are translated, and the activity then closes itself. Unity gets the
 * fixed game object and method plus a semicolon-separated string: a status code, then the auth
 * code or a message.
 */
package calvezo.match3free.android.offcial.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import calvezo.match3free.android.offcial.Constants;
import calvezo.match3free.android.offcial.UnityActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
        private UnityActivity unityActivity;
        private IWXAPI api;
        /**
         * These are public and not final, so they can be reassigned before a response arrives.
         */
        public static String GameObjectName = "WeChatUnityObject";
        public static String WXLoginCallback = "WXLoginCallback";
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            unityActivity = new UnityActivity();
            api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
            api.handleIntent(getIntent(), this);
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Replaces the stored intent so handleIntent reads this new delivery rather than the
            // one that created the activity.
            setIntent(intent);
            api.handleIntent(getIntent(), this);

        }

        @Override
        public void onReq(BaseReq baseReq) {
            baseReq.getType();
        }

        @Override
        public void onResp(BaseResp baseResp) {
            switch (baseResp.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    onSendAuthResp(baseResp);
                    break;
                default:
                    break;
            }
            // Closes the activity after every response, whether it was handled or not.
            finish();
        }

        public void onSendAuthResp(BaseResp resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: // 用户同意
                    String code = ((SendAuth.Resp) resp).code;
                    // On success the message is 0 followed by the auth code; for example, code X1
                    // yields "0;X1".
                    unityActivity.callUnity(GameObjectName,WXLoginCallback,"0;" + code );
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                    unityActivity.callUnity(GameObjectName,WXLoginCallback,"-2;用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
                    unityActivity.callUnity(GameObjectName,WXLoginCallback,"-4;用户拒绝");
                    break;
                // Other error codes send no callback, so the game gets nothing for them.
                default:
                    break;
            }
        }
}
