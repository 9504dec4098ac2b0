// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.MdidSdkHelper (plain): no identifier service is available
// here, so every device is reported as not supported.
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 0;

    /** The result code for a device the SDK does not support. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** Takes the app's certificate; accepted when one is given. */
    public static boolean InitCert(Context context, String cert) {
        return !TextUtils.isEmpty(cert);
    }

    /** Nothing is waited for: InitSdk answers at once. */
    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /** Answers "device not supported"; the listener is not called (the caller handles that code itself). */
    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
