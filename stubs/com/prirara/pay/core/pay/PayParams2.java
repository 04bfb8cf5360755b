/*
 * Stand-in for the QR pay SDK's order: the order id, carried in intents.
 */
package com.prirara.pay.core.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayParams2 implements Parcelable {
    public String orderId;

    public PayParams2(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
    }

    public static final Creator<PayParams2> CREATOR = new Creator<PayParams2>() {
        @Override
        public PayParams2 createFromParcel(Parcel in) {
            return new PayParams2(in.readString());
        }

        @Override
        public PayParams2[] newArray(int size) {
            return new PayParams2[size];
        }
    };
}
