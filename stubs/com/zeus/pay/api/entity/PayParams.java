/*
 * Stand-in for the Zeus SDK's pay request (billing): price and its unit, the product, the game's
 * order ID and a payload passed through to the paid order.
 */
package com.zeus.pay.api.entity;

public class PayParams {
    public enum UNIT {
        RMB_FEN
    }

    private int price;
    private UNIT unit;
    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private String developerPayload;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public UNIT getUnit() {
        return unit;
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
