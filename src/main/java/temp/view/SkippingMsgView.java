/*
 * Shows the overlay around a skipping session: a loading spinner, spoken prompts, a 3-2-1
 * countdown animation and hint tips, driven by status events that SkippingManage delivers to the
 * inner StatusCallbackImpl. When a sport begins, onSportBegin reads the mode and target from
 * SkippingManage and calls startCountdown. That call runs through showMessageAsync, showMessage
 * and finishMessage (one second of spinner, then an announcement), then runPending, and finally
 * playCountdown. When a countdown plays through, the CountDownCallback hears onFinished for a
 * start or restart, or onSkipped for the countdown started by onVisibilityChanged(true). The
 * orientation listener is switched on and off with start, pause and resume, and detaching drops
 * the registration and this view's pending runnables.
 */
package temp.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.databinding.ViewSkippingManageMsgBinding;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import temp.holder.BooleanHolder;
import temp.holder.IntHolder;
import temp.bc.SoundSpeaker;

/**
 * 文件名: SkippingMsgView
 * 功能描述：倒计时初始化视图类，动画初始化
 */
public final class SkippingMsgView extends RelativeLayout {
    public ViewSkippingManageMsgBinding binding;
    /**
     * Set by onPause and cleared when a completed countdown reveals targetTip; it is one of the
     * conditions for showing that tip.
     */
    public boolean wasPaused;
    /**
     * Reset to 15 by onPause, by onRestart, and by onSportBegin when the hint layout is still
     * showing.
     */
    public int countdownSeconds = 15;
    /**
     * Cleared by onSportBegin; the end-of-countdown targetTip check requires it to be true.
     */
    public boolean awaitingStart;
    public OrientationEventListener orientationListener;
    /**
     * Hears onFinished or onSkipped only after a countdown reaches all three repeats; when null,
     * nothing is notified.
     */
    public CountDownCallback countDownCallback;
    /**
     * Built by the first startCountdown call and posted by finishMessage and runPending;
     * onDetachedFromWindow removes it from this view's queue.
     */
    public Runnable showRunnable;
    public SportMode sportMode;
    /**
     * True only for TIME and COUNT, computed in onSportBegin.
     */
    public boolean hasTarget;
    public int targetValue;
    public Runnable dismissRunnable;
    /**
     * Holds the value returned by announceStartCountdown in finishMessage; it is 3500 until then.
     */
    public long speakDelay = 3500;

    public SkippingMsgView(@NotNull Context context) {
        super(context);
        initBinding();
    }

    public SkippingMsgView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public SkippingMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    /**
     * Inflates the layout attached to this view and registers status callbacks under the key
     * "SkippingMsgView". onDetachedFromWindow unregisters the same key, so the strings must
     * stay equal.
     */
    public final void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_skipping_manage_msg, this, true);
        SkippingManage.holder.getInstance().registerCallback("SkippingMsgView", new StatusCallbackImpl());
    }

    /**
     * Shows the content layout. Only when SkippingManage reports STOPPED does it pick one of two
     * start hints at random (nextInt(2) gives 0 or 1) and start a looping bounce on startTip.
     */
    public final void showStartHint() {
        binding.contentLayout.setVisibility(VISIBLE);
        SkippingState state = SkippingManage.holder.getInstance().getState();
        if (state == SkippingState.STOPPED) {
            int idx = new Random().nextInt(2);
            String hint;
            if (idx == 0) {
                hint = getContext().getString(R.string.skipping_start_hint_1);
            } else {
                hint = getContext().getString(R.string.skipping_start_hint_2);
            }
            binding.hintText.setText(hint);
            // Keyframe fractions of the 2000 ms cycle: the scale grows from 1 to 1.13 in the first
            // 200 ms, holds until 1200 ms, and returns to 1 at 2000 ms.
            Keyframe kf0 = Keyframe.ofFloat(0.0f, 1.0f);
            Keyframe kf1 = Keyframe.ofFloat(0.1f, 1.13f);
            Keyframe kf2 = Keyframe.ofFloat(0.6f, 1.13f);
            Keyframe kf3 = Keyframe.ofFloat(1.0f, 1.0f);
            PropertyValuesHolder ph1 = PropertyValuesHolder.ofKeyframe("ScaleX", kf0, kf1, kf2, kf3);
            Keyframe kf4 = Keyframe.ofFloat(0.0f, 1.0f);
            Keyframe kf5 = Keyframe.ofFloat(0.1f, 1.13f);
            Keyframe kf6 = Keyframe.ofFloat(0.6f, 1.13f);
            Keyframe kf7 = Keyframe.ofFloat(1.0f, 1.0f);
            PropertyValuesHolder ph2 = PropertyValuesHolder.ofKeyframe("ScaleY", kf4, kf5, kf6, kf7);
            // Both axes use the same keyframes, so the tip scales uniformly.
            ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(binding.startTip, ph1, ph2);
            bounce.setDuration(2000);
            // The bounce loops until the animator is cancelled.
            bounce.setRepeatCount(ObjectAnimator.INFINITE);
            bounce.start();
            // Five seconds after the hint appears, hideCountdown is posted on hintLayout.
            binding.hintLayout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SkippingMsgView.hideCountdown(SkippingMsgView.this);
                }
            }, 5000);
        }
    }

    public final void handleStatus(boolean isFinish, boolean reset) {
    }

    /**
     * The visibility check guards against double scheduling. While loadingView is already visible,
     * a second call and its isStart value are ignored. Posting defers showMessage to a later pass
     * of the message queue.
     */
    public final void showMessageAsync(final boolean isStart) {
        if (binding.loadingView.getVisibility() != View.VISIBLE) {
            binding.loadingView.setVisibility(View.VISIBLE);
            post(new Runnable() {
                @Override
                public final void run() {
                    SkippingMsgView.showMessage(SkippingMsgView.this, isStart);
                }
            });
        }
    }

    /**
     * The flag, mode and target are captured only by the first call, because showRunnable is built
     * only while it is null. Later calls reuse that runnable, whose flag is already false after
     * its first run, so runPending then goes straight to the countdown.
     */
    public final void startCountdown(final SportMode mode, final int target) {
        final BooleanHolder notTriggered = new BooleanHolder();
        notTriggered.boolValue = true;
        if (showRunnable == null) {
            showRunnable = new Runnable() {
                @Override
                public final void run() {
                    SkippingMsgView.runPending(notTriggered, mode, target, SkippingMsgView.this);
                }
            };
        }
        showMessageAsync(true);
    }

    /**
     * Runs four one-second plays of a combined fade (1 to 0) and scale (0.1 to 1.3 about the
     * centre) on countdownText. With repeatCount 3, the scale listener sees three repeats and
     * changes the label from 3 to 2, then 1, then the countdown_start string. Both listeners share
     * the count holder, so the end listener can tell whether every repeat happened.
     */
    public final void playCountdown(final boolean isStart) {
        binding.countdownLayout.setVisibility(VISIBLE);
        binding.messageLayout.setVisibility(INVISIBLE);
        final IntHolder remaining = new IntHolder();
        remaining.intValue = 3;
        binding.countdownText.setText(String.valueOf(3));
        AlphaAnimation fade = new AlphaAnimation(1.f, 0.f);
        ScaleAnimation scale = new ScaleAnimation(0.1f, 1.3f, 0.1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatCount(3);
        fade.setRepeatCount(3);
        fade.setDuration(1000);
        scale.setDuration(1000);
        // Passing true makes the fade and scale share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fade);
        set.addAnimation(scale);
        scale.setAnimationListener(new RepeatAnimationListener(remaining, this));
        set.setAnimationListener(new EndAnimationListener(remaining, isStart));
        binding.countdownText.startAnimation(set);
    }

    @NotNull
    public final String getModeText() {
        return binding.modeText.getText().toString();
    }

    /**
     * Runs when the animation set ends and decides between notifying the callback and only hiding
     * the layout.
     */
    public final class EndAnimationListener implements Animation.AnimationListener {
        public final IntHolder count;
        public final boolean isStart;

        public EndAnimationListener(@NotNull IntHolder count, boolean isStart) {
            this.count = count;
            this.isStart = isStart;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            binding.countdownText.setText("");
            // A nonzero count means fewer than three repeats were seen, so the layout is only made
            // invisible and no callback fires. Example: the count starts at 3, three repeats bring
            // it to 0, and the else branch runs.
            if (count.intValue != 0) {
                binding.countdownLayout.setVisibility(View.INVISIBLE);
            } else {
                // isStart selects onFinished for a start or restart countdown, and onSkipped for
                // one played from finishMessage with false.
                if (isStart) {
                    if (countDownCallback != null) {
                        countDownCallback.onFinished();
                    }
                } else {
                    if (countDownCallback != null) {
                        countDownCallback.onSkipped();
                    }
                }
                binding.countdownLayout.setVisibility(View.GONE);
                // targetTip appears once per pause, because clearing wasPaused stops the next
                // completed countdown from showing it again until onPause sets the flag.
                if (hasTarget && wasPaused && awaitingStart && binding.targetTip.getVisibility() != View.VISIBLE) {
                    wasPaused = false;
                    binding.targetTip.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Lowers the shared count on each repeat of the scale animation and writes the new label; at
     * zero it shows the countdown_start string instead of a number.
     */
    public static final class RepeatAnimationListener implements Animation.AnimationListener {
        public final IntHolder count;
        public final SkippingMsgView view;

        public RepeatAnimationListener(@NotNull IntHolder count, @NotNull SkippingMsgView viewRef) {
            this.count = count;
            view = viewRef;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            int left = count.intValue - 1;
            count.intValue = left;
            if (left == 0) {
                view.binding.countdownText.setText(view.getContext().getString(R.string.countdown_start));
            } else {
                view.binding.countdownText.setText(String.valueOf(left));
            }
        }

    }

    /**
     * Announces the start prompt and re-posts itself on startTip every 10 seconds. The loop ends
     * at the first run that finds startTip not visible or this view not shown, so hiding the tip
     * is what stops the speech.
     */
    public void repeatSpeech() {
        if (!(binding.startTip.getVisibility() == View.VISIBLE) || !isShown()) {
            return;
        }
        SoundSpeaker.Companion.getInstance().announceStartSkippingOne();
        binding.startTip.postDelayed(new Runnable() {
            @Override
            public final void run() {
                repeatSpeech();
            }
        }, 10000L);
    }

    /**
     * Registers under the same key that onDetachedFromWindow removes, so a view that is detached
     * and then reattached keeps receiving status events.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkippingManage.holder.getInstance().registerCallback("SkippingMsgView", new StatusCallbackImpl());
    }

    /**
     * Unregisters, drops the pending show and dismiss runnables from this view's queue, and
     * disables the orientation listener.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkippingManage.holder.getInstance().unregisterCallback("SkippingMsgView");
        removeCallbacks(dismissRunnable);
        removeCallbacks(showRunnable);
        setOrientation(false);
    }

    public final void setCountDownCallback(@NotNull CountDownCallback callback) {
        this.countDownCallback = callback;
    }

    /**
     * Maps a SportMode ordinal to 1 for TIME, 2 for COUNT and 0 for any other mode. Each store is
     * wrapped, so a NoSuchFieldError for a constant absent at run time leaves that slot at 0
     * instead of failing class initialisation.
     */
    public static class SportModeIndex {
        public static final int[] modeToIndex;

        static {
            int[] table = new int[SportMode.values().length];
            try {
                table[SportMode.TIME.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                table[SportMode.COUNT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            modeToIndex = table;
        }
    }

    /**
     * Turns SkippingManage status events into view changes; as an inner class, it writes this
     * view's fields directly.
     */
    public final class StatusCallbackImpl implements SkippingStatusCallback {
        @Override
        public void onStart() {
            binding.contentLayout.setVisibility(View.VISIBLE);
            setOrientation(true);
        }

        @Override
        public void onError(Exception error) {
        }

        @Override
        public void onSportStop(boolean early) {
            handleStatus(false, early);
        }

        @Override
        public void onCountUpdate(int current, int total) {
        }

        @Override
        public void onCount(int current) {
        }

        @Override
        public void onPause() {
            // Pausing stops orientation tracking and sets wasPaused, which lets the next completed
            // countdown show targetTip.
            setOrientation(false);
            binding.pauseTip.setVisibility(View.INVISIBLE);
            countdownSeconds = 15;
            wasPaused = true;
        }

        @Override
        public void onResume() {
            binding.statusLayout.setVisibility(View.INVISIBLE);
            binding.startTip.setVisibility(View.INVISIBLE);
            setOrientation(true);
        }

        @Override
        public void onCountdownEnd() {
            handleStatus(true, false);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Each visibility is checked before it is set, so repeated events do not re-apply the
            // same state. When visible is true, the tips are hidden and the spinner path starts
            // with isStart false. When it is false, the status layout and start tip are shown and
            // targetTip is removed.
            if (visible) {
                if (binding.statusLayout.getVisibility() != View.INVISIBLE) {
                    binding.statusLayout.setVisibility(View.INVISIBLE);
                }
                if (binding.startTip.getVisibility() != View.INVISIBLE) {
                    binding.startTip.setVisibility(View.INVISIBLE);
                }
                showMessageAsync(false);
            } else {
                if (binding.statusLayout.getVisibility() != View.VISIBLE) {
                    binding.statusLayout.setVisibility(View.VISIBLE);
                }
                if (binding.startTip.getVisibility() != View.VISIBLE) {
                    binding.startTip.setVisibility(View.VISIBLE);
                }
                if (binding.targetTip.getVisibility() != View.GONE) {
                    binding.targetTip.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onSportBegin() {
            // The hint block and its tips are cleared only when the hint layout is still showing;
            // the status layout and start tip are hidden either way.
            if (binding.hintLayout.getVisibility() == View.VISIBLE) {
                binding.hintImage.setVisibility(View.INVISIBLE);
                binding.hintLayout.setVisibility(View.INVISIBLE);
                binding.startTip.setVisibility(View.INVISIBLE);
                binding.pauseTip.setVisibility(View.INVISIBLE);
                countdownSeconds = 15;
            }
            binding.statusLayout.setVisibility(View.INVISIBLE);
            binding.startTip.setVisibility(View.INVISIBLE);
            sportMode = SkippingManage.holder.getInstance().getMode();
            // Any mode other than TIME or COUNT leaves hasTarget false, which keeps targetTip
            // hidden after the countdown.
            hasTarget = (sportMode == SportMode.TIME || sportMode == SportMode.COUNT);
            awaitingStart = false;
            targetValue = SkippingManage.holder.getInstance().getTarget();
            startCountdown(sportMode, SkippingManage.holder.getInstance().getTarget());
        }

        @Override
        public void onRestart() {
            binding.pauseTip.setVisibility(View.INVISIBLE);
            binding.statusLayout.setVisibility(View.INVISIBLE);
            binding.startTip.setVisibility(View.INVISIBLE);
            countdownSeconds = 15;
            // Skips the spinner and the delayed runnable: it announces and plays the countdown at
            // once, with isStart true so the end notifies onFinished.
            SoundSpeaker.Companion.getInstance().announceCountdown();
            playCountdown(true);
        }
    }

    /**
     * onFinished follows a countdown played with isStart true, and onSkipped one played with
     * false.
     */
    public interface CountDownCallback {
        void onFinished();
        void onSkipped();
    }

    /**
     * Receives orientation updates while enabled and ignores each one.
     */
    public final class OrientationListener extends OrientationEventListener {

        @Override
        public void onOrientationChanged(int orientation) {
        }

        public OrientationListener(Context context) {
            super(context);
        }
    }

    /**
     * Creates the listener on first use, whether the call enables or disables. Enabling is skipped
     * when the device cannot detect orientation; disabling is not conditional.
     */
    public final void setOrientation(boolean enable) {
        if (orientationListener == null) {
            orientationListener = new OrientationListener(getContext());
        }
        if (enable) {
            if (orientationListener != null && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } else {
            if (orientationListener != null) {
                orientationListener.disable();
            }
        }
    }

    // The first run only re-posts itself after a short delay; the second starts the countdown.
    public static void runPending(BooleanHolder firstRun, SportMode mode, int target, SkippingMsgView view) {
        if (firstRun.boolValue) {
            // Re-posting the same runnable makes the countdown begin 500 ms after finishMessage
            // first posted it.
            view.postDelayed(view.showRunnable, 500);
            firstRun.boolValue = false;
            return;
        }
        // The second run hides the message layout and starts the countdown with isStart true, so
        // its end reports onFinished.
        view.binding.messageLayout.setVisibility(View.INVISIBLE);
        view.playCountdown(true);
        firstRun.boolValue = false;
    }

    public static void hideCountdown(SkippingMsgView view) {
    }

    public static void showMessage(final SkippingMsgView view, final boolean isStart) {
        // The spinner runs for 1000 ms before finishMessage.
        view.binding.loadingView.setVisibility(View.VISIBLE);
        view.binding.loadingView.setSpinning(true);
        view.binding.loadingView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                SkippingMsgView.finishMessage(view, isStart);
            }
        }, 1000);
    }

    /**
     * Stops and hides the spinner, then branches. A start speaks the mode-and-target announcement,
     * keeps its returned value in speakDelay and posts showRunnable. Otherwise it speaks the
     * generic countdown prompt and plays the countdown with isStart false.
     */
    public static void finishMessage(SkippingMsgView view, boolean isStart) {
        view.binding.loadingView.setSpinning(false);
        view.binding.loadingView.setVisibility(View.INVISIBLE);
        if (isStart) {
            SoundSpeaker speaker = SoundSpeaker.Companion.getInstance();
            SkippingManage.Holder manage = SkippingManage.holder;
            view.speakDelay = speaker.announceStartCountdown(manage.getInstance().getMode(), manage.getInstance().getTarget());
            // showRunnable is non-null here because startCountdown, the caller that passes true,
            // builds it before calling showMessageAsync.
            view.post(view.showRunnable);
            return;
        }
        SoundSpeaker.Companion.getInstance().announceCountdown();
        view.playCountdown(false);
    }
}
