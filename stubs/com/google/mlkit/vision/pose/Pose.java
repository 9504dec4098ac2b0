// Stand-in for ML Kit's com.google.mlkit.vision.pose.Pose (ML Kit is not served here).
package com.google.mlkit.vision.pose;

import java.util.List;

/**
 * The landmarks found in one frame, in landmark type order; empty when no person was found.
 */
public class Pose {
    private final List<PoseLandmark> landmarks;

    public Pose(List<PoseLandmark> landmarks) {
        this.landmarks = landmarks;
    }

    public List<PoseLandmark> getAllPoseLandmarks() {
        return landmarks;
    }
}
