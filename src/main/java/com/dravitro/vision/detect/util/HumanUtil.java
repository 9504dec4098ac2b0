/*
 * Geometry helpers over pose landmarks: a bounding box of the body without elbows, wrists or
 * fingers, a hit test of a point against an inset area of a VisionView, and the joint angle at a
 * middle landmark.
 */
package com.dravitro.vision.detect.util;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.List;

import temp.view.Landmark;
import temp.view.LandmarkType;
import temp.view.VisionView;

public final class HumanUtil {

    public static final HumanUtil instance = new HumanUtil();

    /**
     * @return RectF(contains headTop/toe)
     * */
    public RectF getLandmarkBounds(List<Landmark> landmarkList){
        // Min edges start at Integer.MAX_VALUE and max edges at 0, so an empty list, or one with
        // only skipped landmarks, returns the inverted box (MAX, MAX, 0, 0), and negative
        // coordinates never pull the right or bottom edge below 0.
        float x1 = Integer.MAX_VALUE;
        float x2 = 0f;
        float y1 = Integer.MAX_VALUE;
        float y2 = 0f;
        for (Landmark mark : landmarkList) {
            // Elbow, wrist and finger landmarks are left out, so the box spans head to toe and not
            // the reach of the arms.
            if( mark.getType() == LandmarkType.LEFT_ELBOW
                    || mark.getType() == LandmarkType.RIGHT_ELBOW
                    || mark.getType() == LandmarkType.LEFT_WRIST
                    || mark.getType() == LandmarkType.RIGHT_WRIST
                    || mark.getType() == LandmarkType.LEFT_PINKY
                    || mark.getType() == LandmarkType.RIGHT_PINKY
                    || mark.getType() == LandmarkType.LEFT_INDEX
                    || mark.getType() == LandmarkType.RIGHT_INDEX
                    || mark.getType() == LandmarkType.LEFT_THUMB
                    || mark.getType() == LandmarkType.RIGHT_THUMB
            ){
                //hands and elbows: skip
                continue;
            }
            if (x1 > mark.getX()) {
                x1 = mark.getX();
            }
            if (y1 > mark.getY()) {
                y1 = mark.getY();
            }
            if (x2 < mark.getX()) {
                x2 = mark.getX();
            }
            if (y2 < mark.getY()) {
                y2 = mark.getY();
            }
        }
        return new RectF(x1, y1, x2, y2);
    }

    public boolean isPointInView(VisionView displayView, int width, int height, float originLeft, float originTop, PointF point){
        // The top inset scales with both ratios; e.g. a 480x640 image gives 0.75 and a 1080x1920
        // view 0.5625, so originTop 100 gives top 42.19 and bottom 1877.81; left and right mirror
        // originLeft.
        final float imageRatio = (float) width/height;
        final float aspectRatio = displayView.getMeasuredWidth() / (float) displayView.getMeasuredHeight();
        final float top = originTop * imageRatio * aspectRatio;
        final float bottom = displayView.getMeasuredHeight()-top;
        final float left = originLeft;
        final float right = displayView.getMeasuredWidth()-left;

        // Edges pass through displayView's translateX and translateY and are truncated to int; min
        // and max keep left at or before right even if the x mapping reverses order.
        return isPointInRect(point, (int) Math.min(displayView.translateX(left), displayView.translateX(right)), (int) displayView.translateY(top),(int) Math.max(displayView.translateX(left), displayView.translateX(right)), (int) displayView.translateY(bottom));
    }

    public double calculateAngle(final Landmark firstPoint,
                                 final Landmark midPoint,
                                 final Landmark lastPoint) {
        // Takes the difference of the two arm directions from midPoint, each atan2 result cast to
        // float; e.g. first (1,0), mid (0,0), last (0,1) gives 90.
        double result =
                Math.toDegrees(
                        (float) Math.atan2(lastPoint.getY() - midPoint.getY(), lastPoint.getX() - midPoint.getX())
                                - (float) Math.atan2(firstPoint.getY() - midPoint.getY(), firstPoint.getX() - midPoint.getX()));
        result = Math.abs(result); // Angle should never be negative
        // A raw difference of -270 becomes 270 and then 90, so the result always lies in 0..180.
        if (result > 180) {
            result = (360.0 - result); // Always get the acute representation of the angle
        }
        return result;
    }

    public boolean isPointInRect(PointF point, int left, int top, int right, int bottom){
        // Point coordinates are truncated to int before the test.
        Region region = new Region(left, top, right, bottom);
        return region.contains((int) point.x, (int) point.y);
    }
}
