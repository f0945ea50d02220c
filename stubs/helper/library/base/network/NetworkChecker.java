// Replacement for the in-house helper library's NetworkChecker (not published): whether a network is connected.
package helper.library.base.network;

import android.content.Context;

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper;

public class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return NetworkHelper.isOnline(context);
    }
}
