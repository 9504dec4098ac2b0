// Stand-in for Toaster's com.hjq.toast.Toaster: shows texts as android.widget.Toast from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int id) {
        // Returns quietly before init, as show does; Toaster itself throws IllegalStateException
        // when it is used before init.
        if (application == null) {
            return;
        }
        show(application.getText(id), Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence text, final int duration) {
        // Nothing to show before init, or for empty text.
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        Runnable showToast = () -> Toast.makeText(application, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            mainHandler.post(showToast);
        }
    }
}
