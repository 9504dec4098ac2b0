package next.smart.aijump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host (not a test: surefire runs it only when named, see README). AppTest starts the
 * app-server stand-in (before any app code reads BASE_URL); Robolectric creates BasicApplication from
 * the manifest; this launches the manifest's launcher activity, lets the main looper run for a few
 * seconds and prints the texts that the screen and its dialogs show. With -Dstart.agree=true it then
 * taps Agree, runs the looper until the next screen starts, launches that and prints it too.
 */
public class AppHost extends AppTest {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Activity activity = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    if (Boolean.getBoolean("start.agree")) {
      ShadowDialog.getLatestDialog().findViewById(R.id.t1).performClick();
      Intent next = null;
      for (int i = 0; i < 500 && next == null; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
        next = shadowOf(activity).getNextStartedActivity();
      }
      if (next != null) {
        show(next);
      } else {
        printDialogs();
      }
    }
  }

  private static Activity show(Intent intent) throws Exception {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    System.out.println("== " + activity.getClass().getSimpleName());
    print(activity.getWindow().getDecorView());
    printDialogs();
    return activity;
  }

  private static void printDialogs() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        System.out.println("== dialog " + dialog.getClass().getSimpleName());
        print(dialog.getWindow().getDecorView());
      }
    }
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
