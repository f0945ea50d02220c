/*
 * Exposes RingdroidEditActivity.ConnectivityChangeReceiver.returnNullUnitB as a shared, stateless
 * Kotlin no-argument function that returns null.
 */
package app.editor.callback;

import com.example.audiotrimmer.RingdroidEditActivity;

import kotlin.jvm.functions.Function0;

public final class ConnectivityReceiverBInvoker implements Function0 {

    /**
     * One instance is reused because the callback holds no state.
     */
    public static final ConnectivityReceiverBInvoker INSTANCE = new ConnectivityReceiverBInvoker();

    @Override
    public final Object invoke() {

        RingdroidEditActivity.ConnectivityChangeReceiver.returnNullUnitB();
        return null;

    }

}
