package temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.SportType;
import com.dravitro.vision.detect.databinding.ViewSkippingManageDrawBinding;
import com.dravitro.vision.detect.util.CommonUtils;
import com.dravitro.vision.detect.util.FormatUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An overlay showing the sport title, count, elapsed time, app name, clock and date. The counter
 * updates come from callbacks registered with SkippingManage.
 */
public final class SkippingDrawView extends RelativeLayout {
	public ViewSkippingManageDrawBinding binding;

	public void setTitleView(int res) {
		this.binding.tvTitle.setText(res);
		this.binding.tvTitle.setVisibility(View.VISIBLE);
	}

	public void setTitleView(String title) {
		this.binding.tvTitle.setText(title);
		this.binding.tvTitle.setVisibility(View.VISIBLE);
	}

	public final void initBinding() {
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_skipping_manage_draw, this, true);
		// Registers under the key "SkippingDrawView". onDetachedFromWindow unregisters the same
		// key, so the strings must match.
		SkippingManage.holder.getInstance().registerCallback("SkippingDrawView", new SkippingDrawView.SkippingStatusListener());
	}

	public void resetDisplay() {
		this.setSecondText(0);
		this.setMinuteText(0);
		if (SkippingManage.holder.getInstance().visionView.sportType == SportType.JUMP_ROPE) {
			this.setTitleView(R.string.sport_jump_rope);
		} else if (SkippingManage.holder.getInstance().visionView.sportType == SportType.HULA_LOPE) {
			setTitleView(R.string.sport_hula_hoop);
		} else if (SkippingManage.holder.getInstance().visionView.sportType == SportType.JUMP_JACK) {
			setTitleView(R.string.sport_jumping_jack);
		} else if (SkippingManage.holder.getInstance().visionView.sportType == SportType.HIGH_KNEE) {
			setTitleView(R.string.sport_high_knee);
		} else {
			// Unlisted sport types get an empty title, but the title view is still made visible.
			setTitleView("");
		}

		// In COUNT mode the display counts down, so it starts at the target. Other modes start at
		// 0.
		if (SkippingManage.holder.getInstance().getMode() == SportMode.COUNT) {
			binding.tvCount.setText(String.valueOf(SkippingManage.holder.getInstance().getTarget()));
		} else {
			binding.tvCount.setText("0");
		}

		binding.layoutShowDraw.setVisibility(View.VISIBLE);
		binding.tvAppName.setText(this.getContext().getPackageManager().getApplicationLabel(
				this.getContext().getApplicationInfo()));
		long currentTimeMillis = System.currentTimeMillis();
		// The start time is stamped 4 s after now, while the clock and date labels show the
		// current time itself.
		SkippingManage.holder.getInstance().setStartTime(currentTimeMillis + 4000L);
		binding.tvTime.setText(FormatUtil.instance.formatHourMinute(currentTimeMillis));

		binding.tvDate.setText(FormatUtil.instance.formatDotDate(currentTimeMillis));
		// The layout stays hidden until the onStart callback shows it again.
		binding.layoutShowDraw.setVisibility(View.INVISIBLE);
	}

	@NotNull
	public final View getGoneDrawLayout() {
		return binding.layoutGoneDraw;
	}

	@NotNull
	public final View getShowDrawLayout() {
		return binding.layoutShowDraw;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		SkippingManage.holder.getInstance().registerCallback("SkippingDrawView", new SkippingDrawView.SkippingStatusListener());
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		SkippingManage.holder.getInstance().unregisterCallback("SkippingDrawView");
	}

	// Shows the minutes of the given seconds as two digits
	public final void setMinuteText(int seconds) {
		String minuteStr;
		// Values under 60 show 00. For example, 754 gives "12", so the tens digit is 1 and the
		// ones digit is 2. Three-digit minute values show only their first two digits.
		if (seconds > 59) {
			minuteStr = String.valueOf(seconds / 60);
			if (minuteStr.length() > 1) {
				char firstChar = minuteStr.charAt(0);
				char secondChar = minuteStr.charAt(1);
				String firstDigit = String.valueOf(firstChar);
				String secondDigit = String.valueOf(secondChar);
				// Text is set only when it differs, avoiding needless TextView updates.
				if (!CommonUtils.isEqual(binding.tvMinuteTens.getText(), firstDigit)) {
					binding.tvMinuteTens.setText(firstDigit);
				}

				if (!CommonUtils.isEqual(binding.tvMinuteOnes.getText(), secondDigit)) {
					binding.tvMinuteOnes.setText(secondDigit);
				}
			} else {
				if (!CommonUtils.isEqual(binding.tvMinuteTens.getText(), "0")) {
					binding.tvMinuteTens.setText("0");
				}
				if (!CommonUtils.isEqual(binding.tvMinuteOnes.getText(), minuteStr)) {
					binding.tvMinuteOnes.setText(minuteStr);
				}
			}
		} else {
			if (!CommonUtils.isEqual(binding.tvMinuteTens.getText(), "0")) {
				binding.tvMinuteTens.setText("0");
			}
			if (!CommonUtils.isEqual(binding.tvMinuteOnes.getText(), "0")) {
				binding.tvMinuteOnes.setText("0");
			}
		}
	}

	// Shows the seconds as two digits
	public final void setSecondText(int seconds) {
		String secondsStr;
		// Values of 60 or more show 00. For example, 7 gives tens 0 and ones 7, and 45 gives 4 and
		// 5.
		if (seconds < 60) {
			secondsStr = String.valueOf(seconds);
			if (secondsStr.length() > 1) {
				char firstChar = secondsStr.charAt(0);
				char secondChar = secondsStr.charAt(1);
				String firstDigit = String.valueOf(firstChar);
				String secondDigit = String.valueOf(secondChar);
				if (!CommonUtils.isEqual(binding.tvSecondTens.getText(), firstDigit)) {
					binding.tvSecondTens.setText(firstDigit);
				}
				if (!CommonUtils.isEqual(binding.tvSecondOnes.getText(), secondDigit)) {
					binding.tvSecondOnes.setText(secondDigit);
				}
			} else {
				if(!CommonUtils.isEqual(binding.tvSecondTens.getText(), "0")) {
					binding.tvSecondTens.setText("0");
				}
				binding.tvSecondOnes.setText(secondsStr);
			}
		} else {
			binding.tvSecondTens.setText("0");
			binding.tvSecondOnes.setText("0");
		}
	}

	public SkippingDrawView(@NotNull Context context, @Nullable AttributeSet attrs,
							int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initBinding();
	}

	public SkippingDrawView(@NotNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.initBinding();
	}

	public SkippingDrawView(@NotNull Context context) {
		super(context);
		this.initBinding();
	}

	public final class SkippingStatusListener implements SkippingStatusCallback {
		@Override
		public void onStart() {
			binding.layoutShowDraw.setVisibility(View.VISIBLE);
		}

		@Override
		public void onStop() {}

		@Override
		public void onResume() {}

		@Override
		public void onRestart() {
			resetDisplay();
		}

		@Override
		public void onPause() {}

		@Override
		public void onSportBegin() {
			resetDisplay();
		}

		@Override
		public void onSportStop(boolean early) {}

		@Override
		public void onCount(int count) {
			SkippingManage instance = SkippingManage.holder.getInstance();
			if (instance.getMode() == SportMode.COUNT) {
				int target = SkippingManage.holder.getInstance().getTarget();
				// In COUNT mode this shows the remaining reps as target minus count. For example,
				// target 100 and count 30 shows 70. The value goes negative once the count passes
				// the target.
				count = target - count;
				binding.tvCount.setText(String.valueOf(count));
			} else {
				binding.tvCount.setText(String.valueOf(count));
			}

		}

		@Override
		public void onCountdownEnd() {}

		@Override
		public void onCountUpdate(int seconds, int total) {
			setSecondText(seconds);
			setMinuteText(total);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {}

		@Override
		public void onError(@NotNull Exception e) {
			// The exception is only null-checked; the view takes no other action on errors.
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
		}
	}
}
