// Stand-in for ML Kit's com.google.mlkit.vision.pose.PoseDetector (ML Kit is not served here).
package com.google.mlkit.vision.pose;

import com.google.mlkit.vision.common.PointF3D;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in: there is no camera image to look at, so the poses come from the text file named
 * by the system property aijump.poseFrames. One frame a line: for each landmark, in landmark type
 * order (33 of them), x y z likelihood, then the frame's time in ms from the stream start.
 * Numbers are separated by spaces or commas; blank lines and lines starting with # are skipped, and
 * a line with only a time is a frame without a person. Without the property or the file the
 * detector finds nothing.
 */
public class PoseDetector {
    public static final String FRAMES_PROPERTY = "aijump.poseFrames";

    private final String path;
    private List<Long> times;
    private List<Pose> poses;
    private int next;

    PoseDetector(String path) {
        this.path = path;
    }

    /**
     * Returns the next frame of the file once the stream time has reached its time, frame after
     * frame; null when no frame is due (or the file has ended).
     */
    public Pose process(long frameTimeMs) {
        if (poses == null) {
            load();
        }
        if (next >= poses.size() || times.get(next) > frameTimeMs) {
            return null;
        }
        return poses.get(next++);
    }

    public void close() {
        next = poses == null ? 0 : poses.size();
    }

    private void load() {
        times = new ArrayList<>();
        poses = new ArrayList<>();
        if (path == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("[\\s,]+");
                List<PoseLandmark> landmarks = new ArrayList<>();
                for (int i = 0; i + 4 < parts.length; i += 4) {
                    landmarks.add(new PoseLandmark(i / 4,
                            PointF3D.from(Float.parseFloat(parts[i]), Float.parseFloat(parts[i + 1]), Float.parseFloat(parts[i + 2])),
                            Float.parseFloat(parts[i + 3])));
                }
                times.add((long) Double.parseDouble(parts[parts.length - 1]));
                poses.add(new Pose(landmarks));
            }
        } catch (IOException e) {
            // An unreadable file gives the frames read so far.
        }
    }
}
