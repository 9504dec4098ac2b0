// Stand-in for ML Kit's com.google.mlkit.vision.pose.defaults.PoseDetectorOptions (ML Kit is not served here).
package com.google.mlkit.vision.pose.defaults;

/**
 * Detector options; only the detector mode is kept.
 */
public class PoseDetectorOptions {
    public static final int STREAM_MODE = 1;

    private final int detectorMode;

    private PoseDetectorOptions(int detectorMode) {
        this.detectorMode = detectorMode;
    }

    public static class Builder {
        private int detectorMode = STREAM_MODE;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        public PoseDetectorOptions build() {
            return new PoseDetectorOptions(detectorMode);
        }
    }
}
