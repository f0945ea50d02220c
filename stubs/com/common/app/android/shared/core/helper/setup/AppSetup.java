// Stand-in for the maker's shared AppSetup (in-house, not published): the splash screen's set-up hook, which
// has nothing to set up in this build.
package com.common.app.android.shared.core.helper.setup;

import android.app.Activity;

public class AppSetup {
    public void init(Activity activity, Activity host) {
    }
}
