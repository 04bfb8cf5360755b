/*
 * Stand-in for the Zeus SDK's login request (sign-in services). buildParams writes it as the JSON
 * text the login server reads.
 */
package com.zeus.core.impl.internal.login.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LoginRequest {
    private final LoginType type;
    private final List<String> params = new ArrayList<>();
    private String uuid;
    private String remark;
    private String sign;
    private String channel;
    private String extraInfo;
    private ThirdLoginInfo thirdLoginInfo;

    public LoginRequest(LoginType type) {
        this.type = type;
    }

    public LoginType getType() { return type; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public void setSign(String sign) { this.sign = sign; }

    public void setChannel(String channel) { this.channel = channel; }

    public String getExtraInfo() { return extraInfo; }

    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }

    public ThirdLoginInfo getThirdLoginInfo() { return thirdLoginInfo; }

    public void setThirdLoginInfo(ThirdLoginInfo thirdLoginInfo) { this.thirdLoginInfo = thirdLoginInfo; }

    public void addParam(String param) {
        params.add(param);
    }

    public String buildParams() {
        try {
            JSONObject json = new JSONObject().put("type", type.name()).put("uuid", uuid).put("remark", remark)
                    .put("sign", sign).put("channel", channel).put("extraInfo", extraInfo)
                    .put("params", new JSONArray(params));
            if (thirdLoginInfo != null) {
                json.put("thirdId", thirdLoginInfo.getUserId()).put("thirdToken", thirdLoginInfo.getToken());
            }
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
