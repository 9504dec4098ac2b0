package temp.view;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISkippingController {
   void initView(@NotNull VisionView visionView, @Nullable View layerView, @Nullable View drawView, @NotNull SkippingManageView manageView);

   final class Defaults {
      // Calls initView, passing null for drawView when bit 4 of the mask is set
      public static void initViewWithDefaults(ISkippingController controller, VisionView visionView, View layerView,
            View drawView, SkippingManageView manageView, int mask, Object handler) {
         // A non-null handler is rejected, so this path cannot stand in for a super call.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initView");
         }
         // Only the mask bit with value 4 is read. Other bits never change any argument.
         controller.initView(visionView, layerView, (mask & 4) != 0 ? null : drawView, manageView);
      }
   }
}
