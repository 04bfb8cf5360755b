/*
 * Stand-in for the Zeus SDK's login server connection (sign-in services). It answers from the
 * request as the server would, on the main thread. A user is made from the device id (automatic
 * login), the channel and third-party id (third login) or the phone number; each answer carries a
 * lasting token for the user and a new session token, which a refresh exchanges for another (an
 * unknown one fails). An SMS code is issued per phone number and shown in the log as the SMS (tag
 * "SMS"); a phone login succeeds only with that code, and binds the phone to the given user when
 * one is given. Requests present the app key and secret, or a session the server issued.
 */
package com.zeus.core.impl.internal.net;

import android.text.TextUtils;
import android.util.Log;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.codec.DataCodec;
import com.zeus.core.impl.internal.config.AppConfig;
import com.zeus.core.impl.internal.config.LoginConfig;
import com.zeus.core.impl.internal.crypto.ChecksumUtils;
import com.zeus.core.impl.internal.login.entity.LoginAccount;
import com.zeus.core.impl.internal.login.entity.LoginInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ApiClient {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * SMS codes, phone bindings, open ids and sessions live only in these in-memory maps, so a new
     * process forgets them, unlike a real login server, which keeps accounts between app starts.
     * User ids from idOf come out the same for the same key after a restart, but the open id and
     * phone binding tied to that user do not.
     */
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Long> phoneUsers = new HashMap<>();
    private static final Map<Long, String> accounts = new HashMap<>();
    private static final Map<String, Long> sessions = new HashMap<>();

    public static void requestSmsCode(String data, Callback<String> callback) {
        String phone = DataCodec.decode(data);
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        Log.i("SMS", "To " + phone + ": your login code is " + code);
        ZeusSDK.getInstance().runOnMainThread(() -> callback.onSuccess("验证码已发送"));
    }

    public static void phoneLogin(String data, Callback<LoginInfo> callback) {
        try {
            JSONObject request = new JSONObject(DataCodec.decode(data));
            String phone = request.getString("thirdId");
            JSONObject extension = request.getJSONObject("extension");
            String appKey = request.optString("appKey");
            if (!appKey.equals(LoginConfig.getAppKey()) && !(AppConfig.isPlatformAppKeyEnabled()
                    && appKey.equals(AppConfig.getPlatformAppKey()))) {
                fail(callback, 204, "app key is invalid");
            } else if (!extension.optString("captcha").equals(smsCodes.get(phone))) {
                fail(callback, 205, "验证码错误");
            } else {
                smsCodes.remove(phone);
                long bindUserId = extension.optLong("userId");
                if (bindUserId != 0 || !phoneUsers.containsKey(phone)) {
                    phoneUsers.put(phone, bindUserId != 0 ? bindUserId : idOf("phone:" + phone));
                }
                long userId = phoneUsers.get(phone);
                accounts.put(userId, openIdOf("phone:" + phone));
                answer(callback, userId);
            }
        } catch (JSONException e) {
            fail(callback, 201, "bad request");
        }
    }

    public static void login(String data, Callback<LoginInfo> callback) {
        String text = ChecksumUtils.open(data);
        try {
            if (text == null) {
                fail(callback, 201, "checksum error");
                return;
            }
            JSONObject request = new JSONObject(text);
            JSONArray params = request.getJSONArray("params");
            String first = params.optString(0);
            String second = params.optString(1);
            boolean allowed = sessions.containsKey(first) ? String.valueOf(sessions.get(first)).equals(second)
                    : first.equals(LoginConfig.getAppKey()) && second.equals(LoginConfig.getAppSecret());
            if (!allowed) {
                fail(callback, 204, "app key or session is invalid");
                return;
            }
            if ("THIRD".equals(request.getString("type"))) {
                String thirdId = request.optString("thirdId");
                String key = "third:" + request.optString("channel") + ":"
                        + (TextUtils.isEmpty(thirdId) ? request.optString("extraInfo") : thirdId);
                long userId = idOf(key);
                accounts.put(userId, openIdOf(key));
                answer(callback, userId);
            } else {
                answer(callback, idOf("device:" + request.getString("uuid")));
            }
        } catch (JSONException e) {
            fail(callback, 201, "bad request");
        }
    }

    public static void refreshToken(String sessionToken, Callback<LoginInfo> callback) {
        Long userId = sessions.remove(sessionToken);
        if (userId == null) {
            fail(callback, 203, "session token is invalid");
        } else {
            answer(callback, userId);
        }
    }

    private static void answer(Callback<LoginInfo> callback, long userId) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, userId);
        LoginConfig.setSession(session, String.valueOf(userId));
        String name = "player" + userId;
        LoginInfo info = new LoginInfo();
        info.setUserId(userId);
        info.setUserName("");
        info.setNickName(name);
        info.setDefaultName(name);
        info.setToken(openIdOf("user:" + userId));
        info.setSessionToken(session);
        String openId = accounts.get(userId);
        if (openId != null) {
            info.setAccount(new LoginAccount(userId, openId));
            info.setBindUser(new LoginAccount(userId, openId));
        }
        info.setDetail("{\"userId\":" + userId + ",\"openId\":" + JSONObject.quote(openId) + "}");
        ZeusSDK.getInstance().runOnMainThread(() -> callback.onSuccess(info));
    }

    private static <T> void fail(Callback<T> callback, int code, String msg) {
        ZeusSDK.getInstance().runOnMainThread(() -> callback.onFailed(code, msg));
    }

    private static long idOf(String key) {
        return 10_000_000L + (UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() >>> 36);
    }

    private static String openIdOf(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
