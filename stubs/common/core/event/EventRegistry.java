// Replacement for the in-house common.core event registry (not published): keeps one listener per activity and
// tells it, on the main thread, that it is registered and ready.
package common.core.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public class EventRegistry {

    public interface Listener {
        void onReady();

        void onRefresh();

        void onFinish();
    }

    private static final EventRegistry INSTANCE = new EventRegistry();
    private final Map<Activity, Listener> listeners = new WeakHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers (or replaces) the activity's listener; onReady follows on the main thread unless the activity is finishing. */
    public synchronized void register(Activity activity, Listener listener) {
        listeners.put(activity, listener);
        main.post(() -> {
            if (!activity.isFinishing() && listeners.get(activity) == listener) listener.onReady();
        });
    }
}
