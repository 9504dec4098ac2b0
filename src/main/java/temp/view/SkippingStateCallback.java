package temp.view;

/**
 * Session state callbacks of SkippingManage for the view that holds the controls
 * (SkippingManageView.StatusListener). The views that only show the session use
 * SkippingStatusCallback.
 */
public interface SkippingStateCallback {

    /** The set has started (after the start countdown). */
    void onStart();

    /** The set has stopped: its target was reached or stopSession was called. */
    void onStop();

    /** Counting runs (again): fired at the start of a set and on resume, before onStart/onResume. */
    void onActive();

    /** The ready check found the body in the frame; the start countdown follows. */
    void onReady();

    /** reset() prepared the next set. */
    void onReset();

    /** The count changed; the argument is what remains: target - count in COUNT mode, the seconds left in TIME mode, 0 in FREE mode. */
    void onCountChanged(int remaining);

    /** Once a second while counting: seconds counted so far and the target. */
    void onProgress(int seconds, int target);

    /** The body came into (true) or left (false) the frame. */
    void onTrackingChanged(boolean tracking);

    void onError(Exception exception);

    /** Recording was switched on (startRecording) or off (at the stop). */
    void onRecordingChanged(boolean enabled);

    void onPause();

    void onResume();
}
