/*
 * Keeps the process Application in a static field, filled either by setApplication or lazily
 * through reflection on the platform's ActivityThread when first requested.
 */
package com.dravitro.vision.detect.util;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

public class AppUtils {

    public static Application application;

    public static Application getApplication() {
        // A failed load leaves the field null, so each later call retries the reflection until a
        // value is obtained or set.
        if (application != null) {
            return application;
        }

        application = loadApplication();
        return application;
    }

    public static void setApplication(final Application app) {
        application = app;
    }

    /**
     * Obtains the current application through ActivityThread reflection; null on failure.
     */
    public static Application loadApplication() {
        try {
            // Calls the static currentActivityThread() and then getApplication() on its result;
            // any reflective or runtime failure is caught and yields null.
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            @SuppressLint("PrivateApi") final Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            @SuppressLint("DiscouragedPrivateApi") final Object activityThread = currentActivityThreadMethod.invoke(null);
            @SuppressLint("PrivateApi") final Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            return (Application) getApplicationMethod.invoke(activityThread);
        } catch (final Throwable throwable) {
            return null;
        }
    }
}
