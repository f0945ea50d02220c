// Stand-in for the legacy Play billing AIDL (IInAppBillingService): every call answers
// BILLING_UNAVAILABLE, so nothing is listed or owned.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        /** No Play service here: whatever binder is given, the answer is "billing unavailable". */
        public static IInAppBillingService asInterface(IBinder obj) {
            return new Stub() {
                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
                    return b;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
