/*
 * Exposes RingdroidEditActivity.ConnectivityChangeReceiver.returnNullUnitA as a shared, stateless
 * Kotlin no-argument function that returns null.
 */
package app.editor.callback;

import com.example.audiotrimmer.RingdroidEditActivity;

import kotlin.jvm.functions.Function0;

public final class ConnectivityReceiverAInvoker implements Function0 {

    /**
     * One instance is reused because the callback holds no state.
     */
    public static final ConnectivityReceiverAInvoker INSTANCE = new ConnectivityReceiverAInvoker();

    @Override
    public final Object invoke() {

        RingdroidEditActivity.ConnectivityChangeReceiver.returnNullUnitA();
        return null;

    }

}
