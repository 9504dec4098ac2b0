/*
 * Click throttling stores the time of the last accepted click on the view under tag R.id.h0 and
 * runs the action only once the delay has passed. A separate helper plays haptic feedback,
 * choosing the constant by API level.
 */
package com.dravitro.vision.detect.util;

import android.os.Build;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.dravitro.vision.detect.R;

import java.util.function.Consumer;

public final class ViewUtils {

    private static final long DEFAULT_CLICK_DELAY = 300L;

    public static void setThrottledClickListener(View view, long clickDelay, Consumer action) {
        view.setOnClickListener(createThrottledClickListener(clickDelay, action));
    }

    // bit 0 of mask set: use the default click delay instead of clickDelay
    public static void setThrottledClickListenerDefault(View view, long clickDelay, Consumer action, int mask) {
        // E.g. mask 1 uses 300 ms whatever clickDelay is, while mask 0 or 2 uses clickDelay.
        setThrottledClickListener(view, (mask & 1) != 0 ? DEFAULT_CLICK_DELAY : clickDelay, action);
    }

    public static void performHapticFeedback(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // KEYBOARD_PRESS is used from API 27 on and VIRTUAL_KEY before; both ignore the user's
            // global haptic setting.
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        } else {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    public static View.OnClickListener createThrottledClickListener(long clickDelay, Consumer action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchThrottledClick(clickDelay, action, v);
            }
        };
    }

    public static void dispatchThrottledClick(long clickDelay, Consumer action, View view) {
        long currentTime = SystemClock.uptimeMillis();
        // A tag that is not a Long counts as no earlier click and is compared against time 0.
        // Rejected clicks leave the tag unchanged, so the delay runs from the last accepted click:
        // with 300 ms, clicks at 1000, 1200 and 1301 ms run the action at 1000 and 1301.
        Object tag = view.getTag(R.id.h0);
        Long lastClick = tag instanceof Long ? (Long) tag : null;
        if (currentTime - (lastClick != null ? lastClick : 0L) > clickDelay) {
            view.setTag(R.id.h0, currentTime);
            action.accept(view);
        }
    }
}
