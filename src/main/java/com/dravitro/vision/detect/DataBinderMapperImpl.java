/*
 * Maps layout resource IDs to binding objects for six layouts. getDataBinder looks the resource ID
 * up in INTERNAL_LAYOUT_ID_LOOKUP to get a local index from 1 to 6. It then checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId
 * goes the other way, from tag to resource ID, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a BR index into its name through InnerBrLookup. The three tables are
 * filled in static initializers when the class loads.
 */
package com.dravitro.vision.detect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravitro.vision.detect.databinding.ActivitySportBindingImpl;
import com.dravitro.vision.detect.databinding.ActivitySportStatisticsBindingImpl;
import com.dravitro.vision.detect.databinding.ViewSkippingManageBindingImpl;
import com.dravitro.vision.detect.databinding.ViewSkippingManageDrawBindingImpl;
import com.dravitro.vision.detect.databinding.ViewSkippingManageMsgBindingImpl;
import com.dravitro.vision.detect.databinding.ViewSkippingManageRestMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so the > 0
   * checks in getDataBinder treat 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYSPORT = 1;

  private static final int LAYOUT_ACTIVITYSPORTSTATISTICS = 2;

  private static final int LAYOUT_VIEWSKIPPINGMANAGE = 3;

  private static final int LAYOUT_VIEWSKIPPINGMANAGEDRAW = 4;

  private static final int LAYOUT_VIEWSKIPPINGMANAGEMSG = 5;

  private static final int LAYOUT_VIEWSKIPPINGMANAGERESTMSG = 6;

  /**
   * Keys are R.layout resource IDs and values are the local indices above; the capacity of 6
   * matches the six entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dravitro.vision.detect.R.layout.activity_sport, LAYOUT_ACTIVITYSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dravitro.vision.detect.R.layout.activity_sport_statistics, LAYOUT_ACTIVITYSPORTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dravitro.vision.detect.R.layout.view_skipping_manage, LAYOUT_VIEWSKIPPINGMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dravitro.vision.detect.R.layout.view_skipping_manage_draw, LAYOUT_VIEWSKIPPINGMANAGEDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dravitro.vision.detect.R.layout.view_skipping_manage_msg, LAYOUT_VIEWSKIPPINGMANAGEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dravitro.vision.detect.R.layout.view_skipping_manage_rest_msg, LAYOUT_VIEWSKIPPINGMANAGERESTMSG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the switch and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what identifies the inflated layout variant, so a view without one cannot be
      // matched and fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPORT: {
          // Only the "_0" tag is accepted: for R.layout.activity_sport the lookup gives 1, a tag
          // of "layout/activity_sport_0" yields ActivitySportBindingImpl, and any other tag throws
          // IllegalArgumentException.
          if("layout/activity_sport_0".equals(tag)) {
            return new ActivitySportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTSTATISTICS: {
          if("layout/activity_sport_statistics_0".equals(tag)) {
            return new ActivitySportStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSKIPPINGMANAGE: {
          if("layout/view_skipping_manage_0".equals(tag)) {
            return new ViewSkippingManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_skipping_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSKIPPINGMANAGEDRAW: {
          if("layout/view_skipping_manage_draw_0".equals(tag)) {
            return new ViewSkippingManageDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_skipping_manage_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSKIPPINGMANAGEMSG: {
          if("layout/view_skipping_manage_msg_0".equals(tag)) {
            return new ViewSkippingManageMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_skipping_manage_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSKIPPINGMANAGERESTMSG: {
          if("layout/view_skipping_manage_rest_msg_0".equals(tag)) {
            return new ViewSkippingManageRestMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_skipping_manage_rest_msg is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is only read when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag on the first view still throws; otherwise the method
    // returns null in every case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers read 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and that null is turned into 0 here rather than
    // unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any index outside 0, 1 and 2; index 0 maps to "_all", while the matching BR
    // field is named all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency, the androidx base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the BR constants, from index to property name; the entries must stay in step with
   * BR.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so adding a layout means
     * changing both places and INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_sport_0", com.dravitro.vision.detect.R.layout.activity_sport);
      sKeys.put("layout/activity_sport_statistics_0", com.dravitro.vision.detect.R.layout.activity_sport_statistics);
      sKeys.put("layout/view_skipping_manage_0", com.dravitro.vision.detect.R.layout.view_skipping_manage);
      sKeys.put("layout/view_skipping_manage_draw_0", com.dravitro.vision.detect.R.layout.view_skipping_manage_draw);
      sKeys.put("layout/view_skipping_manage_msg_0", com.dravitro.vision.detect.R.layout.view_skipping_manage_msg);
      sKeys.put("layout/view_skipping_manage_rest_msg_0", com.dravitro.vision.detect.R.layout.view_skipping_manage_rest_msg);
    }
  }
}
