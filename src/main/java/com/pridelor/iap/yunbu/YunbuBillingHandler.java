/*
 * Bridges in-app payments between Unity and the Zeus payment SDK. startPurchase sends an order to
 * ZeusPlatform. The pay listener turns a success into a Unity OnPurchaseSuccess message and a
 * cancel or failure into OnPurchaseFail, while queryPayOrderInfo reports each order it recovers as
 * OnReceiveLostTransaction. Each reported order waits in one of two maps keyed by order ID until
 * Unity calls consume with the packed optionArg, which reports completion back to ZeusPlatform.
 * setup must run first so messages have a target object and payments have an Activity.
 */
package com.pridelor.iap.yunbu;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YunbuBillingHandler {

  private static final String TAG = "YunbuBillingHandler";
  private static YunbuBillingHandler m_instance;
  private Activity m_activity;
  /**
   * A cancel is mapped to the fixed failure code "Cancelled". On success the SDK is told the game
   * received the payment before Unity is messaged.
   */
  private OnPayListener mOnPayListener = new OnPayListener() {

    @Override
    public void onPayCancel() {
      Log.d(TAG, "onPayCancel");
      purchaseFailed("Cancelled");
    }

    @Override
    public void onPayFailed(int code, String msg) {
      Log.e(TAG, "onPayFailed: code=" + code + ",msg=" + msg);
      purchaseFailed(msg);
    }

    @Override
    public void onPaySuccess(PayOrderInfo payOrderInfo) {
      Log.d(TAG, "onPaySuccess: " +payOrderInfo);
      ZeusPlatform.getInstance().gameReceivePaySuccess(payOrderInfo);
      purchaseSuccess(payOrderInfo);
    }

  };

  /**
   * Orders delivered through purchaseSuccess that are waiting for consume.
   */
  private Map<String, PayOrderInfo> m_orderIDToInfoNotReorder = new HashMap<>();
  /**
   * Orders recovered through purchaseLost that are waiting for consume. In both maps a repeated
   * order ID overwrites the earlier entry.
   */
  private Map<String, PayOrderInfo> m_orderIDToInfoReorder = new HashMap<>();
  private String m_unityObjName;

  public static YunbuBillingHandler GetInstance() {
    if (m_instance == null) {
      m_instance = new YunbuBillingHandler();
    }

    return m_instance;
  }

  /**
   * Serialises five order fields into the string Unity gets back as optionArg. Null input gives
   * null, and a JSONException returns whatever fields were already added.
   */
  private String packPayOrderInfo(PayOrderInfo payOrderInfo) {
    if (payOrderInfo != null) {
      JSONObject json = new JSONObject();
      try {
        json.put("orderID", payOrderInfo.getOrderId());
        json.put("zOrderID", payOrderInfo.getZeusOrderId());
        json.put("channel", payOrderInfo.getChannelOrderId());
        json.put("productID", payOrderInfo.getProductId());
        json.put("name", payOrderInfo.getProductName());
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      return json.toString();
    }

    return null;
  }

  /**
   * Inverse of packPayOrderInfo: an absent key leaves its field unset, and unparseable text yields
   * null.
   */
  private PayOrderInfo unPackPayOrderInfo(String packedInfo) {
    try {
      JSONObject json = new JSONObject(packedInfo);
      PayOrderInfo info = new PayOrderInfo();
      if (json.has("orderID")) {
        info.setOrderId(json.getString("orderID"));
      }
      if (json.has("zOrderID")) {
        info.setZeusOrderId(json.getString("zOrderID"));
      }
      if (json.has("channel")) {
        info.setChannelOrderId(json.getString("channel"));
      }
      if (json.has("productID")) {
        info.setProductId(json.getString("productID"));
      }
      if (json.has("name")) {
        info.setProductName(json.getString("name"));
      }
      return info;
    }
    catch (JSONException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * The order ID inside optionArg selects the stored entry. One from the success map is reported
   * with false, and one from the lost-order map with true. An order in neither map is still
   * reported with true, using the unpacked copy. Because the entry is removed, a second consume of
   * the same ID falls into that last case.
   */
  public void consume(String sorderID, String optionArg) {
    PayOrderInfo info = unPackPayOrderInfo(optionArg);
    boolean reorder = true;
    if (info != null) {
      if (m_orderIDToInfoNotReorder.containsKey(info.getOrderId())) {
        info = m_orderIDToInfoNotReorder.remove(info.getOrderId());
        reorder = false;
      }
      else if (m_orderIDToInfoReorder.containsKey(info.getOrderId())) {
        info = m_orderIDToInfoReorder.remove(info.getOrderId());
      }
    }

    if (info != null) {
      ZeusPlatform.getInstance().reportOrderComplete(info, reorder);
    }
  }

  /**
   * Unity always gets OnPurchaseFail; if building the JSON throws, the payload is an empty string.
   */
  public void purchaseFailed(final String failCode) {
    String message = "";
    try {
      final JSONObject json = new JSONObject();
      json.put("failCode", failCode);

      message = json.toString();
      Log.d(TAG, "[IAP] JsonString: " + message);
    }
    catch (final JSONException ex) {
      ex.printStackTrace();
    }

    UnityPlayer.UnitySendMessage(this.m_unityObjName, "OnPurchaseFail", message);
  }

  /**
   * The payload holds productionID, sorderId (the Zeus order ID), receipt (the order ID) and
   * optionArg, which is the packed order Unity passes back to consume.
   */
  public void purchaseLost(final PayOrderInfo payOrderInfo) {
    final String optionArg = packPayOrderInfo(payOrderInfo);
    String message = "";
    try {
      final JSONObject json = new JSONObject();
      json.put("productionID", payOrderInfo.getProductId());
      json.put("sorderId", payOrderInfo.getZeusOrderId());
      json.put("receipt", payOrderInfo.getOrderId());
      json.put("optionArg", optionArg);
      message = json.toString();
    }
    catch (final JSONException ex) {
      ex.printStackTrace();
    }

    m_orderIDToInfoReorder.put(payOrderInfo.getOrderId(), payOrderInfo);
    UnityPlayer.UnitySendMessage(this.m_unityObjName, "OnReceiveLostTransaction", message);
  }

  /**
   * Same payload as purchaseLost, but the order is stored so consume reports it as not reordered.
   */
  public void purchaseSuccess(final PayOrderInfo payOrderInfo) {
    String optionArg = packPayOrderInfo(payOrderInfo);
    String message = "";
    try {
      final JSONObject json = new JSONObject();
      json.put("productionID", payOrderInfo.getProductId());
      json.put("sorderId", payOrderInfo.getZeusOrderId());
      json.put("receipt", payOrderInfo.getOrderId());
      json.put("optionArg", optionArg);
      message = json.toString();
    }
    catch (final JSONException ex) {
      ex.printStackTrace();
    }

    m_orderIDToInfoNotReorder.put(payOrderInfo.getOrderId(), payOrderInfo);
    UnityPlayer.UnitySendMessage(this.m_unityObjName, "OnPurchaseSuccess", message);
  }

  /**
   * Results arrive later through the listener, so the return value is always null. A failed query
   * sends nothing to Unity.
   */
  public String queryPayOrderInfo() {
    ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
      @Override
      public void onQueryFailed(int code, String msg) {
      }

      @Override
      public void onQuerySuccess(List<PayOrderInfo> list) {
        for (PayOrderInfo info : list) {
          YunbuBillingHandler.this.purchaseLost(info);
        }
      }
    });

    return null;
  }

  public void setup(String unityObjName, Activity activity) {
    this.m_unityObjName = unityObjName;
    this.m_activity = activity;
  }

  /**
   * price is counted in fen, the hundredth of a yuan, so 600 charges 6.00 yuan.
   */
  public void startPurchase(int price, String productID, String name, String desc, String gorderID, String payLoad) {
    PayParams params = new PayParams();
    params.setPrice(price);
    params.setUnit(PayParams.UNIT.RMB_FEN);
    params.setProductId(productID); //商品编号
    params.setProductName(name); //商品名称
    params.setProductDesc(desc); //商品描述
    params.setOrderId(gorderID);
    params.setDeveloperPayload(payLoad); //透传参数
    ZeusPlatform.getInstance().pay(m_activity, params, mOnPayListener);
  }
}
