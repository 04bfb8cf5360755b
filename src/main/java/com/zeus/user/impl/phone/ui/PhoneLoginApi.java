/*
 * Static request helpers for phone login: one asks the server to send an SMS code, and the other
 * submits the phone number and code to log in. Both reject bad input locally by calling the
 * callback with code 201 before any network work. Both then encode their payload with DataCodec
 * and pass it to ApiClient along with a wrapping callback.
 */
package com.zeus.user.impl.phone.ui;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.event.EventTracker;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.codec.DataCodec;
import com.zeus.core.impl.internal.config.AppConfig;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.net.ApiClient;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginApi {

    static final String TAG = "PhoneLoginApi";

    /**
     * The callback may be null; in that case input errors are dropped without any report.
     */
    public static void requestSmsCode(String phone, Callback<String> callback) {
        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onFailed(201, "请填写手机号码");
            }
            return;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        boolean checked = pattern.matcher(phone).matches();
        // Same rule as the dialog's click handler: digits only, and a length of exactly 11.
        if (!checked || phone.length() != 11) {
            if (callback != null) {
                callback.onFailed(201, "手机号码不正确");
            }
            return;
        }
        // Loss of network both shows a toast and reports code 201, whereas format errors only
        // report.
        if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            if (callback != null) {
                callback.onFailed(201, "网络异常，请检查网络连接");
            }
            return;
        }
        LogUtils.d(TAG, "[start get sms verify code] " + phone);
        EventTracker.getInstance().onEvent("phone_login_get_code_request");
        // Only the encoded phone number is sent; the result reaches the caller through
        // SmsRequestCallback.
        ApiClient.requestSmsCode(DataCodec.encode(phone), new SmsRequestCallback(callback));
    }

    public static void phoneLogin(String phone, String code, long userId, Callback<LoginInfo> callback) {
        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onFailed(201, "请填写手机号码");
            }
            return;
        }
        // Checks run in order, so phone "123" with an empty code reports the missing code before
        // the bad number.
        if (TextUtils.isEmpty(code)) {
            if (callback != null) {
                callback.onFailed(201, "请填写短信验证码");
            }
            return;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        if (!pattern.matcher(phone).matches() || phone.length() != 11) {
            if (callback != null) {
                callback.onFailed(201, "手机号码不正确");
            }
            return;
        }
        Context context = ZeusSDK.getInstance().getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            if (callback != null) {
                callback.onFailed(201, "网络异常，请检查网络连接");
            }
            return;
        }
        try {
            JSONObject json = new JSONObject();
            String platformAppKey = AppConfig.getPlatformAppKey();
            boolean isCustom = AppConfig.isPlatformAppKeyEnabled();
            // The platform key is used only when it is enabled and non-empty; otherwise the SDK's
            // own app key is sent.
            if (!isCustom || TextUtils.isEmpty(platformAppKey)) {
                json.put("appKey", ZeusSDK.getInstance().getAppKey());
            } else {
                json.put("appKey", platformAppKey);
            }
            json.put("deviceId", UUIDUtils.getUUID(context));
            JSONObject extension = new JSONObject();
            extension.put("captcha", code);
            extension.put("userId", userId);
            json.put("extension", extension);
            // The resulting JSON holds appKey, deviceId, thirdId (the phone number) and an
            // extension object with captcha and userId.
            json.put("thirdId", phone);
            LogUtils.d(TAG, "[phone login] " + json);
            // The whole JSON text is encoded into one string, and that string is what
            // ApiClient.phoneLogin receives.
            String data = DataCodec.encode(json.toString());
            LogUtils.d(TAG, "[checksum] " + data);
            ApiClient.phoneLogin(data, new PhoneLoginCallback(callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
