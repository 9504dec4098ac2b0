/*
 * Runs a rest countdown in whole seconds. start shows the count and posts tickRunnable one second
 * later, and tick lowers the count each second until it reaches zero and reports onFinished.
 * Tapping the container shows two buttons and pauses the ticks; tapping again hides them and
 * resumes. The primary button reports onFinished and the secondary reports onSkipped. Both set
 * remaining to 0 and cancel the pending tick, so the countdown cannot resume or report a second
 * time.
 */
package temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.databinding.ViewSkippingManageRestMsgBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文件名: SkippingRestMsgView
 * 功能描述：休息时间倒计时
 */
public final class SkippingRestMsgView extends RelativeLayout {
    public ViewSkippingManageRestMsgBinding binding;
    /**
     * Seconds still to count; it is 0 after a finish or a button press, which stops a container
     * tap from resuming.
     */
    public int remaining;
    public RestCountDownCallback callback;
    /**
     * Created once by start and reused, so removeCallbacks with this reference cancels whichever
     * tick is pending.
     */
    public Runnable tickRunnable;

    public SkippingRestMsgView(@NotNull Context context) {
        super(context);
        initClicks();
    }

    public SkippingRestMsgView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initClicks();
    }

    public SkippingRestMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClicks();
    }

    /**
     * Inflates the layout into this view and wires the three click targets; each constructor calls
     * it, so binding is set before start can run.
     */
    public final void initClicks() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_skipping_manage_rest_msg, this, true);
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                SkippingRestMsgView.onFinishClick(SkippingRestMsgView.this, it);
            }
        });
        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                SkippingRestMsgView.onSkipClick(SkippingRestMsgView.this);
            }
        });
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Tapping the container toggles the buttons. Showing them pauses the countdown;
                // hiding them resumes it one second later with the remaining count unchanged,
                // unless the countdown is over.
                if (binding.primaryButton.getVisibility() != View.VISIBLE) {
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    binding.secondaryButton.setVisibility(View.VISIBLE);
                    removeCallbacks(tickRunnable);
                } else {
                    binding.primaryButton.setVisibility(View.INVISIBLE);
                    binding.secondaryButton.setVisibility(View.INVISIBLE);
                    if (remaining > 0) {
                        postDelayed(tickRunnable, 1000L);
                    }
                }
            }
        });
    }

    /**
     * The first tick comes one second after the call and shows seconds minus one. Example: with
     * seconds 3, the view shows 3, then 2 after 1 s and 1 after 2 s; at 3 s tick reaches 0 and
     * calls onFinished, leaving 1 on screen. The zero test is exact, so seconds should be at least
     * 1.
     */
    public void start(String title, int current, int total, int seconds, RestCountDownCallback callback) {
        this.callback = callback;
        this.remaining = seconds;
        binding.titleText.setText(String.valueOf(seconds));
        // A rest starts counting, so the buttons left shown by the last rest's pause are hidden.
        binding.primaryButton.setVisibility(View.INVISIBLE);
        binding.secondaryButton.setVisibility(View.INVISIBLE);
        if (tickRunnable == null) {
            tickRunnable = new Runnable() {
                @Override
                public final void run() {
                    tick(SkippingRestMsgView.this);
                }
            };
        }
        postDelayed(tickRunnable, 1000L);
    }

    /**
     * Reschedules itself only while the count is above zero; at zero it notifies the callback and
     * then removes any pending tick.
     */
    public static void tick(SkippingRestMsgView view) {
        int left = view.remaining - 1;
        view.remaining = left;
        if (left == 0) {
            RestCountDownCallback listener = view.callback;
            if (listener != null) {
                listener.onFinished();
            }
            view.removeCallbacks(view.tickRunnable);
        } else {
            view.binding.titleText.setText(String.valueOf(left));
            view.postDelayed(view.tickRunnable, 1000);
        }
    }

    /**
     * Each button reports to the callback, then ends the countdown and drops the pending tick so
     * onFinished cannot follow later.
     */
    public static void onSkipClick(SkippingRestMsgView view) {
        RestCountDownCallback listener = view.callback;
        if (listener != null) {
            listener.onSkipped();
        }
        // Zeroing remaining keeps a later container tap from re-posting the tick.
        view.remaining = 0;
        view.removeCallbacks(view.tickRunnable);
    }

    public static void onFinishClick(SkippingRestMsgView view, View it) {
        RestCountDownCallback listener = view.callback;
        if (listener != null) {
            listener.onFinished();
        }
        view.remaining = 0;
        view.removeCallbacks(view.tickRunnable);
    }

    /**
     * onFinished comes from the count reaching zero or from the primary button; onSkipped comes
     * only from the secondary button.
     */
    public interface RestCountDownCallback {
        void onFinished();
        void onSkipped();
    }

}
