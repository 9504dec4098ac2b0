package temp.view;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hjq.permissions.XXPermissions;
import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.bean.SportConfig;
import com.dravitro.vision.detect.databinding.ViewSkippingManageBinding;
import com.dravitro.vision.detect.util.DataStoreUtils;
import com.dravitro.vision.detect.util.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import temp.bc.SoundSpeaker;

public final class SkippingManageView extends ConstraintLayout {
    public ViewSkippingManageBinding binding;

    public int target; // 目标时间或个数
    public SportMode sportMode;

    /**
     * 0 means a single run; otherwise the number of sets, with restSeconds between them.
     */
    public int setCount = 0;
    public int restSeconds = 0;
    /**
     * Sets finished so far; onStop increments it, and applyConfig and onError reset it.
     */
    public int completedCount = 0;
    public ResultCallback callback;


    public Handler handler = new Handler(Looper.getMainLooper()); // 主线程 Handler
    public Runnable hideTask;               // 自动隐藏任务
    /**
     * True between onStart and onStop or onError; ExitListener uses it to choose between exiting
     * at once and stopping the session.
     */
    public boolean running;
    public boolean stopRequested; // 是否提前停止

    public SkippingManageView(@NotNull Context context) {
        super(context);
        initView();
    }

    public SkippingManageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SkippingManageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_skipping_manage, this, true);
        // The layout preview stops here, so it never reaches SkippingManage, DataStoreUtils or
        // SoundSpeaker.
        if (isInEditMode()) {
            return;
        }
        // 切换前后摄像头
        ViewUtils.setThrottledClickListenerDefault(binding.flipButton, 0L, new FlipListener(), 1);
        // 暂停
        ViewUtils.setThrottledClickListenerDefault(binding.pauseButton, 0L, new PauseListener(), 1);
        // 继续
        ViewUtils.setThrottledClickListenerDefault(binding.resumeButton, 0L, new ResumeListener(), 1);
        // 退出
        ViewUtils.setThrottledClickListenerDefault(binding.exitButton, 0L, new ExitListener(), 1);
        // 完成
        ViewUtils.setThrottledClickListenerDefault(binding.finishButton, 0L, new FinishListener(), 1);
        // 关闭或开启语音播报
        ViewUtils.setThrottledClickListenerDefault(binding.musicButton, 0L, new MusicModeListener(), 1);
        // 播报语音是否打开
        setMusicIcon();
        // 初始化语音
        SoundSpeaker.Companion.getInstance().setPlayImmediately(true);

        // 绑定到页面
        ISkippingController.Defaults.initViewWithDefaults(SkippingManage.holder.getInstance(), binding.detectView, binding.titleBar.getShowDrawLayout(), null, this, 4, null);
        // 不画线
        SkippingManage.holder.getInstance().setDrawSkeleton(false);
        // 设置回调用于消息显示
        binding.msgView.setCountDownCallback(new MsgListener());
        // 注册状态监听
        SkippingManage.holder.getInstance().registerCallback("SkippingManageView", new StatusListener());
        if (hideTask == null) {
            hideTask = new Runnable() {
                @Override
                public void run() {
                    binding.controlPanel.setVisibility(View.INVISIBLE);
                }
            };
        }
        // 延迟 1 秒开始
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startSession();
            }
        }, 1000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkippingManage.holder.getInstance().registerCallback("SkippingManageView", new StatusListener());
    }

    /**
     * 当视图从窗口移除时移除倒计时任务
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending auto-hide so it can't run after the view is gone.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }
        // The key must match the one passed to registerCallback in initView, or this view stays
        // registered.
        SkippingManage.holder.getInstance().unregisterCallback("SkippingManageView");
    }

    public final void setMusicIcon() {
        boolean isPlayMusic = DataStoreUtils.getDefault().getBoolean("key_is_play_music", true);
        if (isPlayMusic) {
            binding.musicButton.setImageResource(R.drawable.drawableRes3);
        } else {
            binding.musicButton.setImageResource(R.drawable.drawableRes4);
        }
    }


    public final void startSession() {
        setControlsVisible(true);
        binding.exitButton.setVisibility(View.VISIBLE);
        hideSetProgress();
        binding.msgView.showStartHint();
        // 开启准备
        SkippingManage.holder.getInstance().readyCheck();
    }

    public final class MusicModeListener implements Consumer<View> {
        @Override
        public void accept(View view) {
            //通知硬件设备振动
            ViewUtils.performHapticFeedback(view);
            // The key and the default of true must match setMusicIcon, or the icon and the stored
            // setting disagree.
            boolean isPlayMusic = DataStoreUtils.getDefault().getBoolean("key_is_play_music", true);
            isPlayMusic = !isPlayMusic;
            DataStoreUtils.getDefault().putBoolean("key_is_play_music", isPlayMusic);
            // The speaker is reset so the changed setting applies from the next announcement.
            SoundSpeaker.Companion.getInstance().reset();
            // 修改图片显示
            setMusicIcon();
        }
    }


    // 状态监听处理
    public final class StatusListener implements SkippingStateCallback {
        @Override
        public void onStart() {
            showSetProgress(completedCount, setCount);
            running = true;
            // Title bar, pause button and tap-to-show controls appear only 1.5 seconds after the
            // start.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    new StatusListener().showAfterStart(SkippingManageView.this);
                }
            }, 1500);
        }

        public final void showAfterStart(SkippingManageView manageView) {
            binding.titleBar.setVisibility(View.VISIBLE);
            binding.pauseButton.setVisibility(View.VISIBLE);
            SoundSpeaker.Companion.getInstance().onRelease();
            manageView.showControls();
            manageView.enableTouchToggle();
        }

        @Override
        public void onStop() {
            running = false;
            // Re-enables the exit button that ExitListener disables on tap; onError does the same.
            binding.exitButton.setEnabled(true);
            // Zero or negative setCount means a single run with no sets, so the stop is reported
            // with 0 remaining and completedCount is left alone.
            if (setCount <= 0) {
                if (callback != null) {
                    callback.onFinish(0, SkippingManage.holder.getInstance().getCount(), stopRequested);
                }
                return;
            }
            // Each stop in a multi-set session counts one finished set; with setCount 3, the first
            // stop leaves completedCount 1 and reports 2 sets remaining.
            completedCount++;
            int remaining = setCount - completedCount;
            if (remaining <= 0) {
                Bundle bundle = new Bundle();
                bundle.putString("type", setCount + "-" + restSeconds);
            }
            if (callback != null) {
                callback.onFinish(remaining, SkippingManage.holder.getInstance().getCount(), stopRequested);
            }
        }

        @Override
        public void onActive() {
            // While active, the pause panel and its buttons are hidden and only the pause button
            // stays usable.
            binding.controlPanel.setVisibility(View.INVISIBLE);
            binding.resumeButton.setVisibility(View.INVISIBLE);
            binding.finishButton.setVisibility(View.INVISIBLE);
            binding.pauseLayout.setVisibility(View.GONE);
            binding.pauseButton.setVisibility(View.VISIBLE);
            binding.pauseButton.setEnabled(true);
            setControlsVisible(false);
            hideSetProgress();
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onReset() {
            // Clearing the flag keeps an early stop from carrying over into the next set.
            stopRequested = false;
            binding.controlPanel.setVisibility(View.INVISIBLE);
            hideSetProgress();
            setControlsVisible(false);

        }

        @Override
        public void onCountChanged(int remaining) {
            // Only COUNT mode announces, and only at multiples of 10 above 1; with target 50,
            // remaining 30 announces 20 done. Every other positive remaining, and every positive
            // value in TIME mode, plays the generic cue.
            if (SkippingManage.holder.getInstance().getMode() == SportMode.COUNT && remaining > 1 && remaining % 10 == 0) {
                SoundSpeaker.Companion.getInstance().announceCount(SkippingManage.holder.getInstance().getTarget() - remaining);
            } else if (remaining > 0) {
                SoundSpeaker.Companion.getInstance().onUnknownCount();
            }
        }

        @Override
        public void onProgress(int seconds, int target) {

        }

        @Override
        public void onTrackingChanged(boolean tracking) {

        }

        @Override
        public void onError(Exception exception) {
            running = false;
            binding.exitButton.setEnabled(true);
            // Clearing the set state makes a later stop take the single-run path until applyConfig
            // runs again.
            setCount = completedCount = restSeconds = 0;
            exception.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }

        @Override
        public void onRecordingChanged(boolean enabled) {

        }

        @Override
        public void onPause() {
            binding.pauseButton.setVisibility(View.GONE);
            binding.resumeButton.setVisibility(View.VISIBLE);
            binding.finishButton.setVisibility(View.VISIBLE);
            binding.pauseLayout.setVisibility(View.VISIBLE);
            binding.resumeButton.setEnabled(true);
            binding.finishButton.setEnabled(true);
        }

        @Override
        public void onResume() {
            binding.pauseButton.setVisibility(View.VISIBLE);
            binding.pauseButton.setEnabled(true);
        }
    }

    public final class RestListener implements SkippingRestMsgView.RestCountDownCallback {
        @Override
        public void onSkipped() {
            if (callback != null) {
                // Skipping rest reports 0 sets remaining, like FinishListener.
                callback.onSkipRest(0, SkippingManage.holder.getInstance().getCount(), stopRequested);
            }
        }

        @Override
        public void onFinished() {
            binding.restMsgView.setVisibility(View.INVISIBLE);
            // Resetting the manager after rest prepares the next set on the same configuration.
            SkippingManage.holder.getInstance().reset();
        }
    }

    public interface ResultCallback {
        void onFinish(int setRemaining, int count, boolean stopRequested);

        void onSkipRest(int setRemaining, int count, boolean stopRequested);

        void onError();

        void onExit();
    }

    public final class FinishListener implements Consumer<View> {
        @Override
        public void accept(View view) {
            //通知硬件设备振动
            ViewUtils.performHapticFeedback(view);
            //禁用按钮
            view.setEnabled(false);
            // Finishing from the pause screen always reports 0 sets remaining, whatever
            // completedCount is.
            if (callback != null) {
                callback.onFinish(0, SkippingManage.holder.getInstance().getCount(), stopRequested);
            }
        }
    }

    public final class ExitListener implements Consumer<View> {
        @Override
        public void accept(View view) {
            //通知硬件设备振动
            ViewUtils.performHapticFeedback(view);
            view.setEnabled(false);
            // Outside a session, exit is reported at once; during one, the exit goes through
            // stopSession and ends up in onStop.
            if (!running) {
                if (callback != null) {
                    callback.onExit();
                }
                return;
            }
            // Must be set before stopSession so the resulting onStop reports the stop as early.
            stopRequested = true;
            SkippingManage.holder.getInstance().stopSession();
        }
    }


    public final class ResumeListener implements Consumer<View> {
        @Override
        public void accept(View view) {
            //通知硬件设备振动
            ViewUtils.performHapticFeedback(view);
            String mode = SkippingManage.holder.getInstance().getMode().name();
            Bundle bundle = new Bundle();
            bundle.putString("mode", mode);
            binding.resumeButton.setVisibility(View.GONE);
            binding.finishButton.setVisibility(View.GONE);
            binding.pauseLayout.setVisibility(View.GONE);
            binding.pauseButton.setVisibility(View.VISIBLE);
            SkippingManage.holder.getInstance().requestResumeCheck();
        }
    }


    /**
     * Static, so it uses only the shared SkippingManage instance and no state of this view.
     */
    public static final class PauseListener implements Consumer<View> {
        @Override
        public void accept(View view) {
            //通知硬件设备振动
            ViewUtils.performHapticFeedback(view);
            String mode = SkippingManage.holder.getInstance().getMode().name();
            Bundle bundle = new Bundle();
            bundle.putString("mode", mode);
            SkippingManage.holder.getInstance().pauseSession();

        }
    }

    public static final class FlipListener implements Consumer<View> {
        @Override
        public void accept(View view) {
            //通知硬件设备振动
            ViewUtils.performHapticFeedback(view);
            SkippingManage.holder.getInstance().switchCamera();
        }
    }


    public final class MsgListener implements SkippingMsgView.CountDownCallback {
        @Override
        public void onFinished() {
            // 倒计时结束后开始录制
            startRecording();
        }

        @Override
        public void onSkipped() {
            // 倒计时结束后继续
            SkippingManage.holder.getInstance().resumeSession();
        }
    }

    // 以当前时间命名开始录制视频
    public void startRecording() {
        // File names have one-second resolution, so two recordings started within the same second
        // get the same path.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
        String path = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        path = path + File.separator + format.format(System.currentTimeMillis()) + ".mp4";
        // The second argument is true when RECORD_AUDIO has not been granted.
        SkippingManage.holder.getInstance().startRecording(path, !XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO));
    }

    public void enableTouchToggle() {
        setOnClickListener(view -> {
            // Taps do nothing while the session is stopped or still getting ready.
            if (SkippingManage.holder.getInstance().getState() == SkippingState.STOPPED || SkippingManage.holder.getInstance().getState() == SkippingState.READY) {
                return;
            }
            showControls();
        });
    }


    public void showControls() {
        if (binding.controlPanel.getVisibility() != View.VISIBLE) {
            binding.controlPanel.setVisibility(VISIBLE);
        }
        // Removing before reposting keeps one pending hide, so each touch restarts the full
        // HIDE_DELAY_MS wait instead of queuing several.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, HIDE_DELAY_MS);
        }
    }

    public void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.flipButton.setVisibility(visibility);
        binding.exitButton.setVisibility(visibility);
    }

    public final void showSetProgress(int completedSets, int totalSets) {
        // A session without sets shows no set progress.
        if (totalSets == 0) {
            return;
        }
        binding.setProgressLayout.setVisibility(View.VISIBLE);
        // The text shows the set in progress, not the sets finished: 0 completed shows set 1.
        binding.setProgressText.setText(getContext().getString(R.string.stringRes6, completedSets + 1));
    }

    public void hideSetProgress() {
        binding.setProgressLayout.setVisibility(View.INVISIBLE);
    }

    public void continueRest() {
        // Resumes rest using the current set counters and rest length.
        showRest(completedCount, setCount, restSeconds);
    }

    public void showRest(int completedSets, int totalSets, int restSeconds) {
        if (totalSets == 0) {
            return;
        }
        binding.restMsgView.setVisibility(VISIBLE);
        binding.restMsgView.start(binding.msgView.getModeText(), completedSets, totalSets, restSeconds, new RestListener());
        binding.titleBar.setTitleView("Countdown");
        // Clears the detector's heuristics before the next set starts.
        binding.detectView.getHeuristicsProcessor().clear();
    }

    public void applyConfig(SportConfig config) {
        if (config == null) {
            return;
        }
        binding.detectView.setSportType(config.getType());
        setCount = config.getSet();
        restSeconds = config.getRest();
        this.sportMode = config.getMode();
        // Modes are compared by code; target is a time for TIME, a count for COUNT and 0 for any
        // other mode.
        if (sportMode.getCode() == SportMode.TIME.getCode()) {
            this.target = config.getTime();
        } else if (sportMode.getCode() == SportMode.COUNT.getCode()) {
            this.target = config.getCount();
        } else {
            this.target = 0;
        }
        // A new config always starts its set sequence from zero.
        completedCount = 0;
        if (setCount != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", sportMode.name() + "-" + setCount + "-" + restSeconds);
        }
        // 应用配置
        SkippingManage.holder.getInstance().configure(sportMode, target);
    }

    public final void setCallback(@Nullable SkippingManageView.ResultCallback callback) {
        // A null callback is ignored, so an existing callback is kept and cannot be cleared this
        // way.
        if (callback == null) {
            return;
        }
        this.callback = callback;
    }

    /**
     * How long the control panel stays visible after showControls.
     */
    private static final long HIDE_DELAY_MS = 3000L; // 3 秒


}
