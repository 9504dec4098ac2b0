package temp.geometry;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;

public final class RegionHelper {
  public static boolean isPointInBounds(PointF point, int left, int top, int right, int bottom) {
    return isPointInRect(point, new Rect(left, top, right, bottom));
  }

  /**
   * The region is built from the rect's edges as given.
   */
  public static boolean isPointInRect(PointF point, Rect rect) {
    // ROI
    Region pointReg = new Region(rect.left, rect.top, rect.right, rect.bottom);
    // The point is cast to int, which truncates toward zero before the test.
    return pointReg.contains((int) point.x, (int) point.y);
  }
}
