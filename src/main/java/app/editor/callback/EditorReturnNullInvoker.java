/*
 * Wraps the static RingdroidEditActivity.returnNullUnit in a shared Kotlin no-argument function
 * that returns null.
 */
package app.editor.callback;

import com.example.audiotrimmer.RingdroidEditActivity;

import kotlin.jvm.functions.Function0;

public final class EditorReturnNullInvoker implements Function0 {

    /**
     * Holds no state, so one instance serves all callers.
     */
    public static final EditorReturnNullInvoker INSTANCE = new EditorReturnNullInvoker();

    @Override
    public final Object invoke() {

        RingdroidEditActivity.returnNullUnit();
        return null;

    }

}
