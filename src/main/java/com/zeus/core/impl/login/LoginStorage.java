/*
 * Keeps the login in the app's preferences, so that it survives a restart: the server token and
 * session token, the last login type, the info of the last automatic login (the guest account a
 * phone login may bind) and of the last login of any kind, and the last automatic and third-party
 * requests, which automatic login reuses. Entities are kept as JSON; what does not load reads as
 * null.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.internal.login.entity.LoginAccount;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.login.entity.LoginRequest;
import com.zeus.core.impl.internal.login.entity.LoginType;
import com.zeus.core.impl.internal.login.entity.ThirdLoginInfo;
import com.zeus.core.impl.utils.UUIDUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginStorage {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zeus_login", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveToken(Context context, String token) {
        put(context, "token", token);
    }

    public static void saveSessionToken(Context context, String sessionToken) {
        put(context, "session_token", sessionToken);
    }

    public static String getSessionToken(Context context) {
        return prefs(context).getString("session_token", null);
    }

    public static void saveLoginType(Context context, LoginType type) {
        put(context, "login_type", type.name());
    }

    public static LoginType getLoginType(Context context) {
        String type = prefs(context).getString("login_type", null);
        return type == null ? null : LoginType.valueOf(type);
    }

    /**
     * The info of a login whose user id is not dependable; it is also the last login.
     */
    public static void saveLoginInfo(Context context, LoginInfo info) {
        String json = toJson(info);
        prefs(context).edit().putString("login_info", json).putString("last_login_info", json).apply();
    }

    public static LoginInfo loadLoginInfo(Context context) {
        return parseInfo(prefs(context).getString("login_info", null));
    }

    /**
     * A dependable login's info is kept as the last login only.
     */
    public static void saveThirdLoginInfo(Context context, LoginInfo info) {
        put(context, "last_login_info", toJson(info));
    }

    public static LoginInfo loadLastLoginInfo(Context context) {
        return parseInfo(prefs(context).getString("last_login_info", null));
    }

    /**
     * Drops what automatic login cached: its info and its request.
     */
    public static void clearLoginCache(Context context) {
        prefs(context).edit().remove("login_info").remove("auto_request").apply();
    }

    public static void saveAutoLoginRequest(Context context, LoginRequest request) {
        put(context, "auto_request", toJson(request));
    }

    public static void saveThirdLoginRequest(Context context, LoginRequest request) {
        put(context, "third_request", toJson(request));
    }

    /**
     * The kept third-party request, else the automatic one, else null.
     */
    public static LoginRequest loadLoginRequest(Context context) {
        String json = prefs(context).getString("third_request", prefs(context).getString("auto_request", null));
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            LoginRequest request = new LoginRequest(LoginType.valueOf(object.getString("type")));
            request.setUuid(object.optString("uuid", null));
            request.setRemark(object.optString("remark", null));
            request.setExtraInfo(object.optString("extraInfo", null));
            JSONObject third = object.optJSONObject("third");
            if (third != null) {
                request.setThirdLoginInfo(new ThirdLoginInfo(third.optString("userId", null), third.optString("token", null)));
            }
            return request;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The id standing for this device: the token of the last server login, the device id before any.
     */
    public static String loadDeviceId(Context context) {
        String token = prefs(context).getString("token", "");
        return token.isEmpty() ? UUIDUtils.getUUID(context) : token;
    }

    private static String toJson(LoginRequest request) {
        try {
            JSONObject object = new JSONObject().put("type", request.getType().name()).put("uuid", request.getUuid())
                    .put("remark", request.getRemark()).put("extraInfo", request.getExtraInfo());
            ThirdLoginInfo third = request.getThirdLoginInfo();
            if (third != null) {
                object.put("third", new JSONObject().put("userId", third.getUserId()).put("token", third.getToken()));
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static String toJson(LoginInfo info) {
        try {
            return new JSONObject().put("userId", info.getUserId()).put("userName", info.getUserName())
                    .put("nickName", info.getNickName()).put("defaultName", info.getDefaultName())
                    .put("token", info.getToken()).put("sessionToken", info.getSessionToken())
                    .put("detail", info.getDetail()).put("account", toJson(info.getAccount()))
                    .put("bindUser", toJson(info.getBindUser())).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject toJson(LoginAccount account) throws JSONException {
        return account == null ? null : new JSONObject().put("userId", account.getUserId()).put("openId", account.getOpenId());
    }

    private static LoginInfo parseInfo(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            LoginInfo info = new LoginInfo();
            info.setUserId(object.has("userId") ? object.getLong("userId") : null);
            info.setUserName(object.optString("userName", null));
            info.setNickName(object.optString("nickName", null));
            info.setDefaultName(object.optString("defaultName", null));
            info.setToken(object.optString("token", null));
            info.setSessionToken(object.optString("sessionToken", null));
            info.setDetail(object.optString("detail", null));
            info.setAccount(parseAccount(object.optJSONObject("account")));
            info.setBindUser(parseAccount(object.optJSONObject("bindUser")));
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    private static LoginAccount parseAccount(JSONObject object) {
        return object == null ? null : new LoginAccount(object.has("userId") ? object.optLong("userId") : null,
                object.optString("openId", null));
    }
}
