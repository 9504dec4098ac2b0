// Stand-in for Kuaishou Turbo's com.kwai.monitor.payload.TurboHelper (plain): no Kuaishou channel is written into
// this build, so there is none to read.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {

    private TurboHelper() {
    }

    /** The Kuaishou channel of this APK, or null when it carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
