/*
 * Lays the window out behind the status bar and paints that area with a plain View of status-bar
 * height tagged TAG_STATUS_BAR, placed in the content frame or the decor view. A later call finds
 * the tagged view and recolors it instead of adding another. setupStatusBar runs
 * makeStatusBarTransparent first, since the colored view only shows through a transparent bar. The
 * light status bar mode, which gives dark icons, is a separate flag toggled on the decor view.
 */
package com.dravitro.vision.detect.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public final class BarUtils {

    private static final String TAG_STATUS_BAR = "TAG_STATUS_BAR";

    /**
     * removeDecorFitsSystem chooses the decor view as parent instead of android.R.id.content; the
     * tag lookup searches only that parent, so switching parents between calls adds a second view.
     */
    public static View addStatusBarView(AppCompatActivity activity, int color, boolean removeDecorFitsSystem) {
        ViewGroup parent;
        if (removeDecorFitsSystem) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            parent = activity.findViewById(android.R.id.content);
        }
        View statusBarView = parent.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView != null) {
            // A GONE view is shown again; an INVISIBLE one is left as is.
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(color);
        } else {
            statusBarView = createStatusBarView(activity, color);
            parent.addView(statusBarView);
        }
        return statusBarView;
    }

    public static View createStatusBarView(AppCompatActivity activity, int color) {
        View statusBarView = new View(activity);
        // Width fills the parent; height is the system status bar height in pixels.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(color);
        statusBarView.setTag(TAG_STATUS_BAR);
        return statusBarView;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform dimen by name; if it is not found the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static View setStatusBarColor(AppCompatActivity activity, int color) {
        return setupStatusBar(activity, color, false);
    }

    public static View setupStatusBar(AppCompatActivity activity, int color, boolean removeDecorFitsSystem){
        makeStatusBarTransparent(activity);
        return addStatusBarView(activity, color,removeDecorFitsSystem);
    }

    public static void setLightStatusBar(Window window, boolean isLightStatusBar) {
        View decor = window.getDecorView();
        if (decor != null) {
            int vis = decor.getSystemUiVisibility();
            if (isLightStatusBar) {
                // Sets or clears only the light status bar bit, leaving every other flag as it
                // was; a null decor view skips the change.
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }
    }

    public static void setActivityLightStatusBar(AppCompatActivity activity, boolean isLightStatusBar) {
        setLightStatusBar(activity.getWindow(), isLightStatusBar);
    }

    public static void makeStatusBarTransparent(AppCompatActivity activity) {
        Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window's status bar color to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int vis = window.getDecorView().getSystemUiVisibility();
        // Keeps only the light status bar bit of the old flags, discarding the rest, and adds
        // LAYOUT_STABLE and LAYOUT_FULLSCREEN so content draws under the status bar with stable
        // insets.
        int exFlag = vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(exFlag | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
