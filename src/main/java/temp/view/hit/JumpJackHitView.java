/*
 * Shows a jump-jack indicator. The constructor inflates a layout with hand and foot images and
 * pins it as a full-width, 100 dp tall strip 100 dp above the parent's bottom. It then starts a
 * looping pulse on the left hand and left foot. spreadLegs shifts the feet through their start
 * margins, then after 50 ms bursts effects at the centres of the right hand and right foot.
 * showHitEffect adds an 80 dp image centred on a point in parent coordinates; the image grows and
 * fades over 250 ms and is then removed.
 */
package temp.view.hit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.util.DisplayUtils;

public class JumpJackHitView {

    public final Context context;
    public final ViewGroup parent;
    public final ConstraintLayout container;
    public final ImageView leftHand;
    public final ImageView leftFoot;
    public final ImageView rightHand;
    public final ImageView rightFoot;
    public AnimatorSet pulseSet;

    public JumpJackHitView(ConstraintLayout parent) {
        this.parent = parent;
        context = parent.getContext();
        // With a null root, the layout's own root layout parameters are not applied, so the params
        // built below decide the strip's size and placement.
        container = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.jump_jack_hit, null, false);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(100));
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomMargin = DisplayUtils.dpToPx(100);
        container.setLayoutParams(lp);
        parent.addView(container);

        // Looked up inside the inflated container, so these ids must exist in that layout.
        leftHand = container.findViewById(R.id.left_hand);
        leftFoot = container.findViewById(R.id.left_foot);
        rightHand = container.findViewById(R.id.right_hand);
        rightFoot = container.findViewById(R.id.right_foot);

        // 循环缩放动画
        ObjectAnimator leftHandAnimatorScaleUpX = ObjectAnimator.ofFloat(leftHand, "scaleX", 1f, 1.2f);
        // A 500 ms run that reverses and repeats forever takes the scale from 1 to 1.2 and back
        // every second, until the set is cancelled.
        leftHandAnimatorScaleUpX.setDuration(500);
        leftHandAnimatorScaleUpX.setRepeatMode(ObjectAnimator.REVERSE);
        leftHandAnimatorScaleUpX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator leftHandAnimatorScaleUpY = ObjectAnimator.ofFloat(leftHand, "scaleY", 1f, 1.2f);
        leftHandAnimatorScaleUpY.setDuration(500);
        leftHandAnimatorScaleUpY.setRepeatMode(ObjectAnimator.REVERSE);
        leftHandAnimatorScaleUpY.setRepeatCount(ValueAnimator.INFINITE);


        ObjectAnimator leftFootAnimatorScaleUpX = ObjectAnimator.ofFloat(leftFoot, "scaleX", 1f, 1.2f);
        leftFootAnimatorScaleUpX.setDuration(500);
        leftFootAnimatorScaleUpX.setRepeatMode(ObjectAnimator.REVERSE);
        leftFootAnimatorScaleUpX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator leftFootAnimatorScaleUpY = ObjectAnimator.ofFloat(leftFoot, "scaleY", 1f, 1.2f);
        leftFootAnimatorScaleUpY.setDuration(500);
        leftFootAnimatorScaleUpY.setRepeatMode(ObjectAnimator.REVERSE);
        leftFootAnimatorScaleUpY.setRepeatCount(ValueAnimator.INFINITE);

        // after(0) on each play starts all four animators together, keeping both axes of both
        // images in step.
        pulseSet = new AnimatorSet();
        pulseSet.play(leftHandAnimatorScaleUpX).after(0);
        pulseSet.play(leftHandAnimatorScaleUpY).after(0);
        pulseSet.play(leftFootAnimatorScaleUpX).after(0);
        pulseSet.play(leftFootAnimatorScaleUpY).after(0);
        pulseSet.start();
    }

    /**
     * With isLeft true the left foot gets margin 0 and the right foot 100 dp; with false the
     * margins swap.
     */
    public final void spreadLegs(boolean isLeft) {
        ConstraintLayout.LayoutParams lpLF = (ConstraintLayout.LayoutParams) leftFoot.getLayoutParams();
        lpLF.setMarginStart(DisplayUtils.dpToPx(isLeft ? 0 : 100));
        leftFoot.setLayoutParams(lpLF);
        ConstraintLayout.LayoutParams lpRF = (ConstraintLayout.LayoutParams) rightFoot.getLayoutParams();
        lpRF.setMarginStart(DisplayUtils.dpToPx(isLeft ? 100 : 0));
        rightFoot.setLayoutParams(lpRF);
        // The 50 ms delay gives the requested layout pass time to apply the new margins before
        // positions are read.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View rightHand = JumpJackHitView.this.rightHand;
                final View rightFoot = JumpJackHitView.this.rightFoot;
                if (rightHand != null && rightFoot != null) {
                    // The centre in parent coordinates is the child's x within the container, plus
                    // the container's x, plus half the width. For example, 40 + 0 + 60/2 gives 70.
                    showHitEffect(rightHand.getX() + container.getX() + rightHand.getWidth() / 2f, rightHand.getY() + container.getY() + rightHand.getHeight() / 2f);
                    showHitEffect(rightFoot.getX() + container.getX() + rightFoot.getWidth() / 2f, rightFoot.getY() + container.getY() + rightFoot.getHeight() / 2f);
                }
            }
        }, 50);
    }

    public final void showHitEffect(float x, float y) {
        final ImageView hitView = new ImageView(context);
        int size = DisplayUtils.dpToPx(80);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(size, size);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Subtracting half the size centres the image on (x, y); with a size of 240 px and x of
        // 500 the start margin is 380.
        lp.topMargin = (int) (y - size / 2f);
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.setMarginStart((int) (x - size / 2f));
        hitView.setLayoutParams(lp);
        hitView.setBackgroundResource(R.drawable.hit_effect);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(hitView, "scaleX", 1, 2f);
        scaleUpX.setDuration(250);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(hitView, "scaleY", 1, 2f);
        scaleUpY.setDuration(250);
        ObjectAnimator aniAlpha = ObjectAnimator.ofFloat(hitView, "alpha", 0.5f, 0);
        aniAlpha.setDuration(250);
        AnimatorSet set = new AnimatorSet();
        // Alpha and both scales start together and all last 250 ms, so the burst doubles in size
        // while fading from half opacity.
        set.play(aniAlpha).after(0);
        set.play(scaleUpX).after(0);
        set.play(scaleUpY).after(0);

        parent.addView(hitView);
        set.start();
        // Removal is timed to the 250 ms animation length, so each burst leaves no view behind.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (parent != null && hitView != null) {
                    parent.removeView(hitView);
                }
            }
        }, 250);
    }

}
