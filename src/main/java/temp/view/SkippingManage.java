package temp.view;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dravitro.vision.detect.data.SportMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import temp.encoder.Muxer;
import temp.encoder.TrackType;
import temp.geometry.PoseChecker;

/**
 * The session engine, one shared instance (holder.getInstance()).
 * Flow: configure → readyCheck (waits for the body in the frame, then onSportBegin) →
 * startRecording after the start countdown (the set runs: onStart, one tick a second, counts from
 * the VisionView's poses) → the set ends at its target (onCountdownEnd, onStop) or by stopSession;
 * pauseSession → requestResumeCheck (waits for the body, then onVisibilityChanged(true)) →
 * resumeSession after the countdown; reset prepares the next set (onRestart).
 * COUNT mode: left = target - count, the set ends at 0. TIME mode: left = target - seconds,
 * the set ends at 0. FREE mode: no target, the set runs until it is stopped.
 */
public final class SkippingManage implements ISkippingController {
    public static final Holder holder = new Holder();
    public static volatile SkippingManage instance;

    @Nullable
    public VisionView visionView;
    @Nullable
    public View layerView;
    @Nullable
    public View drawView;
    @Nullable
    public SkippingManageView manageView;

    public SportMode mode = SportMode.TIME;
    public int target;
    /**
     * What is left to the target: target - count in COUNT mode, target - seconds in TIME mode.
     */
    public int left;
    public int count;
    /**
     * Seconds the set has been counting, pauses excluded.
     */
    public int duration;
    public SkippingState state = SkippingState.STOPPED;
    /**
     * Epoch ms the per-second chart starts from; SkippingDrawView sets it when a set begins.
     */
    public long startTime;
    /**
     * Epoch ms of each counted rep.
     */
    public List<Long> timestamps = new ArrayList<>();
    /**
     * Whether the last pose was in the frame.
     */
    public boolean tracking;
    public boolean drawSkeleton = true;
    @Nullable
    public Muxer muxer;

    public final LinkedHashMap<String, SkippingStatusCallback> statusCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, SkippingStateCallback> stateCallbacks = new LinkedHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable secondTask = new Runnable() {
        @Override
        public void run() {
            onSecond();
        }
    };

    @Override
    public void initView(@NotNull VisionView visionView, @Nullable View layerView, @Nullable View drawView, @NotNull SkippingManageView manageView) {
        this.visionView = visionView;
        this.layerView = layerView;
        this.drawView = drawView;
        this.manageView = manageView;
        visionView.manage = this;
        visionView.setDrawSkeleton(drawSkeleton);
    }

    public void setDrawSkeleton(boolean drawSkeleton) {
        this.drawSkeleton = drawSkeleton;
        if (visionView != null) {
            visionView.setDrawSkeleton(drawSkeleton);
        }
    }

    public void registerCallback(@NotNull String key, @NotNull SkippingStatusCallback callback) {
        statusCallbacks.put(key, callback);
    }

    public void registerCallback(@NotNull String key, @NotNull SkippingStateCallback callback) {
        stateCallbacks.put(key, callback);
    }

    public void unregisterCallback(@NotNull String key) {
        statusCallbacks.remove(key);
        stateCallbacks.remove(key);
    }

    /**
     * Sets the mode and target of the sets to come and clears the counters.
     */
    public void configure(@NotNull SportMode mode, int target) {
        this.mode = mode;
        this.target = target;
        state = SkippingState.STOPPED;
        resetCounters();
    }

    /**
     * Starts the camera and waits until the whole body is in the frame.
     */
    public void readyCheck() {
        state = SkippingState.READY_CHECK_HUMAN;
        if (visionView != null) {
            visionView.startStream();
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onVisibilityChanged(false);
        }
    }

    /**
     * Starts the set once the start countdown is over, recording to path (never with sound, see
     * onCameraFrame).
     */
    public void startRecording(@NotNull String path, boolean noAudio) {
        if (state == SkippingState.STARTING) {
            return;
        }
        try {
            muxer = new Muxer(VisionView.FRAME_ROTATION, new File(path));
            for (SkippingStateCallback callback : stateCallbacks()) {
                callback.onRecordingChanged(true);
            }
        } catch (RuntimeException e) {
            // Without a writable file the set runs unrecorded.
            muxer = null;
        }
        state = SkippingState.STARTING;
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onActive();
            callback.onStart();
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onStart();
        }
        handler.removeCallbacks(secondTask);
        handler.postDelayed(secondTask, 1000L);
    }

    public void pauseSession() {
        if (state != SkippingState.STARTING) {
            return;
        }
        state = SkippingState.PAUSED;
        handler.removeCallbacks(secondTask);
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onPause();
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onPause();
        }
    }

    /**
     * After a pause: waits until the body is in the frame again, then reports
     * onVisibilityChanged(true); the view's countdown then calls resumeSession.
     */
    public void requestResumeCheck() {
        state = SkippingState.RESUME_CHECK_HUMAN;
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onVisibilityChanged(false);
        }
    }

    public void resumeSession() {
        if (state == SkippingState.STARTING || state == SkippingState.STOPPED) {
            return;
        }
        state = SkippingState.STARTING;
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onActive();
            callback.onResume();
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onResume();
        }
        handler.removeCallbacks(secondTask);
        handler.postDelayed(secondTask, 1000L);
    }

    /**
     * Ends the set before its target.
     */
    public void stopSession() {
        stop(true);
    }

    public void switchCamera() {
        if (visionView != null) {
            visionView.switchCamera();
        }
    }

    /**
     * Prepares the next set with the same mode and target; the view's countdown then calls
     * startRecording.
     */
    public void reset() {
        resetCounters();
        state = SkippingState.READY;
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onReset();
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onRestart();
        }
    }

    /**
     * Stops everything when the screen goes away; the counters stay readable.
     */
    public void release() {
        handler.removeCallbacks(secondTask);
        closeRecording();
        state = SkippingState.STOPPED;
        if (visionView != null) {
            visionView.stopStream();
            visionView.manage = null;
        }
        visionView = null;
        layerView = null;
        drawView = null;
        manageView = null;
    }

    /**
     * One pose from the VisionView: checks whether the body is in the frame and, while the set
     * runs, counts.
     */
    public void onPose(@NotNull Pose pose) {
        VisionView view = visionView;
        if (view == null) {
            return;
        }
        try {
            boolean inFrame = PoseChecker.isPoseInFrame(view, pose, view.getFrameRect());
            if (inFrame != tracking) {
                tracking = inFrame;
                for (SkippingStateCallback callback : stateCallbacks()) {
                    callback.onTrackingChanged(inFrame);
                }
            }
            if (state == SkippingState.READY_CHECK_HUMAN && inFrame) {
                state = SkippingState.READY;
                for (SkippingStateCallback callback : stateCallbacks()) {
                    callback.onReady();
                }
                for (SkippingStatusCallback callback : statusCallbacks()) {
                    callback.onSportBegin();
                }
            } else if (state == SkippingState.RESUME_CHECK_HUMAN && inFrame) {
                state = SkippingState.READY;
                for (SkippingStatusCallback callback : statusCallbacks()) {
                    callback.onVisibilityChanged(true);
                }
            } else if (state == SkippingState.STARTING) {
                countPose(view, pose);
            }
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    public void countPose(VisionView view, Pose pose) {
        int newCount = view.getHeuristicsProcessor().updateCount(pose, view.sportType);
        if (newCount <= count) {
            return;
        }
        long now = System.currentTimeMillis();
        for (int i = count; i < newCount; i++) {
            timestamps.add(now);
        }
        count = newCount;
        if (mode == SportMode.COUNT) {
            left = target - count;
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onCount(count);
        }
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onCountChanged(left);
        }
        if (mode == SportMode.COUNT && left <= 0) {
            finishSet();
        }
    }

    public void onSecond() {
        if (state != SkippingState.STARTING) {
            return;
        }
        duration++;
        if (mode == SportMode.TIME) {
            left = target - duration;
        }
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onCountUpdate(duration % 60, duration);
        }
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onProgress(duration, target);
        }
        if (mode == SportMode.TIME && left <= 0) {
            finishSet();
        } else {
            handler.postDelayed(secondTask, 1000L);
        }
    }

    /**
     * The target is reached.
     */
    public void finishSet() {
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onCountdownEnd();
        }
        stop(false);
    }

    public void stop(boolean early) {
        handler.removeCallbacks(secondTask);
        state = SkippingState.STOPPED;
        closeRecording();
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onSportStop(early);
            callback.onStop();
        }
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onStop();
        }
    }

    public void fail(Exception e) {
        handler.removeCallbacks(secondTask);
        state = SkippingState.STOPPED;
        closeRecording();
        for (SkippingStatusCallback callback : statusCallbacks()) {
            callback.onError(e);
        }
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onError(e);
        }
    }

    /**
     * One camera frame while the set runs goes into the recording as a video sample timed from the
     * stream start; the first one adds the video track and starts the muxer. The camera stand-in
     * has no microphone, so the recording has no audio track.
     */
    public void onCameraFrame(long frameTimeMs) {
        Muxer recording = muxer;
        if (recording == null || state != SkippingState.STARTING) {
            return;
        }
        boolean first = recording.getTrackIndex(TrackType.VIDEO) == -1;
        if (first) {
            recording.addTrack(VisionView.videoFormat(), TrackType.VIDEO);
            recording.start();
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, VisionView.BLANK_FRAME.length, frameTimeMs * 1000L, first ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        recording.writeSampleData(TrackType.VIDEO, ByteBuffer.wrap(VisionView.BLANK_FRAME), info);
    }

    /**
     * Finishes the recording. A recording that got no frame (the set stopped before the first
     * one) has no tracks: it is released and its empty file removed.
     */
    public void closeRecording() {
        Muxer recording = muxer;
        if (recording == null) {
            return;
        }
        muxer = null;
        boolean empty = recording.getTrackIndex(TrackType.VIDEO) == -1 && recording.getAudioTrackIndex() == -1;
        try {
            if (recording.started) {
                recording.getMuxer().stop();
            }
            recording.release();
        } catch (RuntimeException ignored) {
        }
        if (empty) {
            recording.file.delete();
        }
        for (SkippingStateCallback callback : stateCallbacks()) {
            callback.onRecordingChanged(false);
        }
    }

    public void resetCounters() {
        count = 0;
        duration = 0;
        left = mode == SportMode.FREE ? 0 : target;
        timestamps = new ArrayList<>();
        if (visionView != null) {
            visionView.getHeuristicsProcessor().reset();
        }
    }

    // Copies, so a callback may register or unregister while being called.
    public List<SkippingStatusCallback> statusCallbacks() {
        return new ArrayList<>(statusCallbacks.values());
    }

    public List<SkippingStateCallback> stateCallbacks() {
        return new ArrayList<>(stateCallbacks.values());
    }

    @NotNull
    public SportMode getMode() {
        return mode;
    }

    public int getTarget() {
        return target;
    }

    /**
     * The seconds the set has run, pauses excluded; SportActivity keeps them as the record's
     * duration.
     */
    public int getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    @NotNull
    public SkippingState getState() {
        return state;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @NotNull
    public List<Long> getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(@NotNull List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * Creates the shared instance on first use. The outer null check skips locking once it exists.
     */
    public static final class Holder {

        @NotNull
        public SkippingManage getInstance() {
            if (instance == null) {
                synchronized (SkippingManage.class) {
                    if (instance == null) {
                        instance = new SkippingManage();
                    }
                }
            }
            return instance;
        }
    }
}
