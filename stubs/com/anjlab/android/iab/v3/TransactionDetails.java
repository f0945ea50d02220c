// Stand-in for anjlab android-inapp-billing-v3 (obfuscated member names as the app calls them): no store; nothing is owned.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {
    public final PurchaseInfo purchaseInfo;

    /**
     * Keeps only purchaseInfo; the library's constructor also copies productId, orderId,
     * purchaseToken and purchaseTime into fields.
     */
    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public static class PurchaseInfo {
        public final String signature;
        public final PurchaseData purchaseData;

        public PurchaseInfo(PurchaseData purchaseData, String signature) {
            this.purchaseData = purchaseData;
            this.signature = signature;
        }
    }

    public static class PurchaseData {
        public String orderId;
        public String packageName;
        public String productId;
        public Date purchaseTime;
        public int purchaseState;
        public String developerPayload;
        public String purchaseToken;
        public boolean autoRenewing;

        public int describeContents() {
            return 0;
        }
    }
}
