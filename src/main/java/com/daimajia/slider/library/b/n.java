/*
 * Computes a rotation of up to 30 degrees, in proportion to the page's distance from centre,
 * passes it to f, and passes to i the horizontal offset that a Camera turn about the Y axis by
 * that angle gives the view's far corner.
 */
package com.daimajia.slider.library.b;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

public class n extends c {
   private static final Camera d = new Camera();
   private static final Matrix c = new Matrix();
   private static final float[] e = new float[2];

   @Override
   protected void a(View view, float position) {
      float maxRotation = 30.0F;
      // Position 0.5 gives -15; position -0.5 gives 15.
      if(position >= 0.0F) {
         maxRotation = -30.0F;
      }

      float rotation = maxRotation * Math.abs(position);
      com.d.a.a_2.i(view, a(rotation, view.getWidth(), view.getHeight()));
      com.d.a.a_2.b(view, view.getWidth() * 0.5F);
      com.d.a.a_2.c(view, 0.0F);
      com.d.a.a_2.f(view, rotation);
   }

   protected static final float a(float rotation, int width, int height) {
      // The static Camera, Matrix and array are shared by every instance and overwritten on each
      // call; save and restore leave the Camera as it was.
      c.reset();
      d.save();
      d.rotateY(Math.abs(rotation));
      d.getMatrix(c);
      d.restore();
      c.preTranslate(-0.5F * width, -0.5F * height);
      Matrix matrix = c;
      float widthValue = width;
      float heightValue = height;
      matrix.postTranslate(0.5F * widthValue, 0.5F * heightValue);
      e[0] = widthValue;
      e[1] = heightValue;
      c.mapPoints(e);
      // Width minus the mapped corner's x, given the sign of the rotation.
      float offset = widthValue - e[0];
      float sign;
      if(rotation > 0.0F) {
         sign = 1.0F;
      } else {
         sign = -1.0F;
      }

      return offset * sign;
   }
}
