/*
 * Checks the WeChat bridge under Robolectric, where WeChat is not installed. The SDK still starts,
 * and a login then sends nothing to Unity. WXEntryActivity turns auth answers into WXLoginCallback
 * messages of the form "errCode;text", where the text is the auth code on success and a fixed
 * message on cancel or denial. A send failure and a share answer send nothing, and the entry
 * activity finishes after handling its answers.
 */
package calvezo.match3free.android.offcial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import calvezo.match3free.android.offcial.wxapi.WXEntryActivity;
import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.core.UnityMessages;
import com.pridelor.sdk.WeChatAndroid;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * Captures the messages Unity receives during each test, so asserts can compare exact call
     * strings.
     */
    @Rule
    public UnityMessages unity = new UnityMessages();

    @Test
    public void bridgeRunsOnTheRealSdkWithoutWeChatInstalled() {
        Robolectric.buildActivity(AndroidCoreActivity.class).setup();

        // The Robolectric package manager has no WeChat app, so the install check must be false.
        assertFalse(WeChatAndroid.IsWeChatInstall());
        WeChatAndroid.GetInstance().InitWeChatSDK();
        assertNotNull(WeChatSDK.GetWXAPI());
        WeChatAndroid.GetInstance().Login();
        // A login without WeChat must send Unity nothing, not even a failure.
        assertTrue(unity.all().isEmpty());
    }

    @Test
    public void authAnswersReachUnity() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.onResp(auth(BaseResp.ErrCode.ERR_OK, "X1"));
        entry.onResp(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        entry.onResp(auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        // Only OK, cancel and denied produce messages; this send failure is expected to stay
        // silent.
        entry.onResp(auth(BaseResp.ErrCode.ERR_SENT_FAILED, null));
        // A share answer, not an auth answer, which must also send nothing.
        entry.onResp(new SendMessageToWX.Resp());

        // Three messages from five answers: 0 with the code X1, -2 and -4 with their texts.
        assertEquals(List.of("WeChatUnityObject.WXLoginCallback(0;X1)",
                "WeChatUnityObject.WXLoginCallback(-2;用户取消)",
                "WeChatUnityObject.WXLoginCallback(-4;用户拒绝)"), unity.all());
        assertTrue(entry.isFinishing());
    }

    /**
     * Builds a SendAuth answer; failures pass a null code, so only ERR_OK carries one.
     */
    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }
}
