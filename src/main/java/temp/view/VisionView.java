package temp.view;

import android.content.Context;
import android.graphics.RectF;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.dravitro.vision.detect.data.SportType;
import com.google.mlkit.vision.pose.PoseDetection;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import temp.counting.SportCounter;
import temp.overlay.PoseOverlayView;

/**
 * The camera view: while the stream runs, each frame goes through pose detection, is converted
 * with convertPose and handed to SkippingManage (onPose), which counts with the heuristics
 * processor. The camera stand-in has frames of FRAME_WIDTH x FRAME_HEIGHT turned by
 * FRAME_ROTATION (480 x 640 upright), one every FRAME_INTERVAL_MS; the poses come from the ML Kit
 * stand-in, timed from the stream start. While a set is recorded, each frame also goes to
 * SkippingManage.onCameraFrame.
 */
public final class VisionView extends PoseOverlayView {
    public static final int FRAME_WIDTH = 640;
    public static final int FRAME_HEIGHT = 480;
    public static final int FRAME_ROTATION = 90;
    public static final long FRAME_INTERVAL_MS = 33L;
    /**
     * The stand-in has no image to encode, so every recorded frame is this blank sample.
     */
    public static final byte[] BLANK_FRAME = new byte[64];
    @NotNull
    public SportType sportType = SportType.JUMP_ROPE;
    public SportCounter heuristicsProcessor;
    @Nullable
    public SkippingManage manage;
    @Nullable
    public PoseDetector detector;
    public boolean running;
    public long streamStart;
    public boolean drawSkeleton = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    public VisionView(@NotNull Context context) {
        super(context);
        init();
    }

    public VisionView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisionView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        heuristicsProcessor = new SportCounter(getContext());
        setSourceInfo(FRAME_WIDTH, FRAME_HEIGHT, FRAME_ROTATION, false);
    }

    public void setSportType(@NotNull SportType sportType) {
        this.sportType = sportType;
    }

    @NotNull
    public SportCounter getHeuristicsProcessor() {
        return heuristicsProcessor;
    }

    public void setDrawSkeleton(boolean drawSkeleton) {
        this.drawSkeleton = drawSkeleton;
    }

    /**
     * Starts the frames; stream time 0 is now.
     */
    public void startStream() {
        if (running) {
            return;
        }
        if (detector == null) {
            detector = PoseDetection.getClient(new PoseDetectorOptions.Builder()
                    .setDetectorMode(PoseDetectorOptions.STREAM_MODE).build());
        }
        running = true;
        streamStart = SystemClock.uptimeMillis();
        handler.post(frameTask);
    }

    public void stopStream() {
        running = false;
        handler.removeCallbacks(frameTask);
        if (detector != null) {
            detector.close();
            detector = null;
        }
    }

    /**
     * The other camera: the stand-in only mirrors the image.
     */
    public void switchCamera() {
        mirrored = !mirrored;
    }

    public void onFrame() {
        long frameTime = SystemClock.uptimeMillis() - streamStart;
        com.google.mlkit.vision.pose.Pose detected;
        while (running && (detected = detector.process(frameTime)) != null) {
            if (manage != null) {
                manage.onPose(convertPose(detected));
            }
        }
        if (running && manage != null) {
            manage.onCameraFrame(frameTime);
        }
        if (running) {
            handler.postDelayed(frameTask, FRAME_INTERVAL_MS);
        }
    }

    /**
     * The format of the recorded video track: the camera's frame size, turned by FRAME_ROTATION
     * through the muxer's orientation hint.
     */
    @NotNull
    public static MediaFormat videoFormat() {
        return MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, FRAME_WIDTH, FRAME_HEIGHT);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopStream();
    }

    /**
     * convertPose leaves x in view pixels and y in image pixels; y is mapped to the view here.
     */
    public float translateY(float y) {
        return y * scale - offsetY;
    }

    public float translatePointY(float y) {
        return translateY(y);
    }

    /**
     * The visible part of the frame, in the units of convertPose's landmarks: x in view pixels
     * (PoseChecker shifts the frame and the landmarks alike with translateX), y in image pixels
     * (translateY maps it to the whole view).
     */
    @NotNull
    public RectF getFrameRect() {
        return new RectF(0, offsetY / scale, getWidth(), (getHeight() + offsetY) / scale);
    }
}
