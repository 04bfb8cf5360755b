/*
 * Stand-in for the Zeus SDK's paid order record (billing): the game's order ID, the Zeus and the
 * channel order IDs, and the product.
 */
package com.zeus.pay.api.entity;

public class PayOrderInfo {
    private String orderId;
    private String zeusOrderId;
    private String channelOrderId;
    private String productId;
    private String productName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "PayOrderInfo{orderId=" + orderId + ", zeusOrderId=" + zeusOrderId + ", channelOrderId="
                + channelOrderId + ", productId=" + productId + ", productName=" + productName + "}";
    }
}
