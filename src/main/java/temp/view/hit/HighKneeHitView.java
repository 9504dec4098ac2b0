/*
 * Shows a floating "+1" near a point inside a ConstraintLayout. showScoreText adds a TextView
 * anchored to the parent's top-start at margins taken from position. It animates the text upward
 * while it fades, then removes it after one second.
 */
package temp.view.hit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.util.DisplayUtils;

public class HighKneeHitView {

    public ConstraintLayout container;
    public PointF position;

    public HighKneeHitView(ConstraintLayout container, PointF position) {
        this.container = container;
        this.position = position;
    }

    /**
     * Static accessor the delayed removal uses to reach the container from inside the anonymous
     * Runnable.
     */
    public static ConstraintLayout getContainer(HighKneeHitView view) {
        return view.container;
    }

    public void showScoreText() {
        final Context context = container.getContext();
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.hit_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        textView.setText("+1");
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // The text's top-left corner is placed 20 dp up and left of position.
        lp.topMargin = (int) position.y - DisplayUtils.dpToPx(20);
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.setMarginStart((int) position.x - DisplayUtils.dpToPx(20));
        textView.setLayoutParams(lp);
        AnimatorSet animatorSet = new AnimatorSet();
        // For the first 300 ms the text rises 15 dp.
        ObjectAnimator aniUp1 = ObjectAnimator.ofFloat(textView, "translationY", 0, -DisplayUtils.dpToPx(15));
        aniUp1.setDuration(300);
        animatorSet.play(aniUp1);
        ObjectAnimator aniUp2 = ObjectAnimator.ofFloat(textView, "translationY", -DisplayUtils.dpToPx(15), -DisplayUtils.dpToPx(45));
        aniUp2.setDuration(600);
        // Starts when the first move ends, taking the text from 15 to 45 dp up between 300 and 900
        // ms.
        animatorSet.play(aniUp2).after(300);
        ObjectAnimator aniAlpha = ObjectAnimator.ofFloat(textView, "alpha", 1, 0);
        aniAlpha.setDuration(600);
        // The fade runs alongside the second rise, so the text is fully transparent at 900 ms.
        animatorSet.play(aniAlpha).after(300);
        container.addView(textView);
        animatorSet.start();
        // Removal at 1000 ms comes after the 900 ms animation ends, so the finished text does not
        // stay in the container as an invisible child.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContainer(HighKneeHitView.this) != null && textView != null) {
                    getContainer(HighKneeHitView.this).removeView(textView);
                }
            }
        }, 1000);

    }


}
