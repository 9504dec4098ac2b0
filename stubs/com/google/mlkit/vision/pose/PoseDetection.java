// Stand-in for ML Kit's com.google.mlkit.vision.pose.PoseDetection (ML Kit is not served here).
package com.google.mlkit.vision.pose;

import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions;

/**
 * Creates pose detectors.
 */
public final class PoseDetection {

    private PoseDetection() {
    }

    public static PoseDetector getClient(PoseDetectorOptions options) {
        return new PoseDetector(System.getProperty(PoseDetector.FRAMES_PROPERTY));
    }
}
