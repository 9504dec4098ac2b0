package temp.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravitro.vision.detect.util.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An ImageView that draws a rotating sweep-gradient rounded ring over its image, with 5dp padding
 * on every side.
 */
public final class LightView extends AppCompatImageView {
   @NotNull
   public final LightView.SweepRingDrawable sweepRing;

   public final void setSpinning(boolean enable) {
	  if (enable) this.sweepRing.startAnimation();
      else this.sweepRing.stopAnimation();
   }

   public void invalidateDrawable(@NotNull Drawable dr) {
      super.invalidateDrawable(dr);
	  // The ring is not the view's image or background, so its redraw requests need this explicit
	  // invalidate.
	  if (dr == this.sweepRing) this.invalidate();
   }

   public void onDetachedFromWindow() {
	   super.onDetachedFromWindow();
	   // Cancels the endlessly repeating animator when the view leaves the window.
	   this.sweepRing.stopAnimation();
   }

   public void onDraw(Canvas canvas) {
	   super.onDraw(canvas);
	   // The ring is drawn after the image, so it appears on top.
	   this.sweepRing.draw(canvas);
   }

   public void onSizeChanged(int w, int h, int oldw, int oldh) {
	   super.onSizeChanged(w, h, oldw, oldh);
	   // The ring bounds follow the full view size, not the padded content area.
	   this.sweepRing.setBounds(0, 0, w, h);
   }

   public LightView(@NotNull Context context) {
      super(context);
      sweepRing = (new LightView.SweepRingDrawable());
      int padding = DisplayUtils.dpToPx(5.0F);
      this.setPadding(padding, padding, padding, padding);
      // Routes the ring's invalidateSelf calls to invalidateDrawable above.
      this.sweepRing.setCallback(this);
   }

   public LightView(@NotNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
	  this.sweepRing = (new LightView.SweepRingDrawable());
	  int padding = DisplayUtils.dpToPx(5.0F);
      this.setPadding(padding, padding, padding, padding);
	  this.sweepRing.setCallback(this);
   }

   public LightView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
	  this.sweepRing = (new LightView.SweepRingDrawable());
	  int padding = DisplayUtils.dpToPx(5.0F);
      this.setPadding(padding, padding, padding, padding);
	  this.sweepRing.setCallback(this);
   }

   public final class SweepRingDrawable extends Drawable {
      @NotNull
      public final Paint paint;
      @NotNull
      public final RectF ringRect;
      public final float strokeWidth;
      public final int[] colors;
      public final float[] positions;
      public final float cornerRadius;
      @NotNull
      public final Matrix rotationMatrix;
      public float rotation;
      @Nullable
      public ObjectAnimator animator;
      @Nullable
      public RectF bounds;

      public final void stopAnimation() {
         if (this.animator != null) {
            this.animator.cancel();
         }

      }

      public final void setDegree(float degree) {
         this.rotation = degree;
         this.invalidateSelf();
      }

      public final void startAnimation() {
         this.stopAnimation();
         // Animates the "degree" property from 0 to 360 once every 900 ms.
         ObjectAnimator animator = ObjectAnimator.ofFloat(this, "degree", new float[]{0.0F, 360.0F});
         animator.setDuration(900L);
         animator.setInterpolator(new LinearInterpolator());
         // A repeat count of -1 repeats forever, so stopAnimation is the only way this animation
         // ends.
         animator.setRepeatCount(ValueAnimator.INFINITE);
         animator.start();
         this.animator = animator;
      }

      public void draw(@NotNull Canvas canvas) {
         // Rotating the shader's local matrix about the center spins the gradient while the ring
         // shape stays fixed.
         this.rotationMatrix.reset();
         // bounds stays null until setBounds runs, so draw must not be called before it.
         this.rotationMatrix.setRotate(this.rotation, this.bounds.centerX(), this.bounds.centerY());
         ((SweepGradient) this.paint.getShader()).setLocalMatrix(this.rotationMatrix);
         canvas.drawRoundRect(this.ringRect, this.cornerRadius, this.cornerRadius, this.paint);
      }

      public void setAlpha(int alpha) {
		    paint.setAlpha(alpha);
      }

      public void setColorFilter(@Nullable ColorFilter colorFilter) {
		    paint.setColorFilter(colorFilter);
      }

      public int getOpacity() {
         return PixelFormat.TRANSLUCENT;
      }

      public void setBounds(int left, int top, int right, int bottom) {
         super.setBounds(left, top, right, bottom);
         this.bounds = new RectF(left, top, right, bottom);
         // The ring is inset by half the 40px stroke so the stroke stays inside the bounds. For
         // example, a width of 200 gives a ring from 20 to 180.
         this.ringRect.top = this.ringRect.left = this.strokeWidth / 2;
         this.ringRect.right = this.bounds.width() - this.strokeWidth / 2;
         this.ringRect.bottom = this.bounds.height() - this.strokeWidth / 2;
		 // The gradient is rebuilt whenever the size changes because its center depends on the
		 // bounds.
		 this.paint.setShader(new SweepGradient(this.bounds.centerX(), this.bounds.centerY(), this.colors, this.positions));
      }

      public SweepRingDrawable() {
		  this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		  this.ringRect = new RectF();
		  this.strokeWidth = 40.0F;
		  this.colors = new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000")};
		  this.positions = new float[]{0.75F, 0.77F, 0.51F};
		  this.cornerRadius = 20.0F;
		  this.rotationMatrix = new Matrix();
		  this.paint.setStyle(Paint.Style.STROKE);
		  this.paint.setStrokeWidth(this.strokeWidth);
      }
   }
}
