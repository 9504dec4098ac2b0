// Stand-in for ByteDance Hume's com.bytedance.hume.readapk.HumeSDK (plain): no Hume channel is written into this
// build, so there is none to read.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    /** The Hume channel of this APK, or null when it carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
