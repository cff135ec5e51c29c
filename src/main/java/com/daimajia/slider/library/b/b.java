/*
 * Computes, for each page position, a scale passed to g and h and a translationX passed to i, on
 * top of the baseline set in c: positions below zero keep scale 1 and translationX position*width,
 * while positions from zero up shrink toward 0.5 and move a quarter as far the other way.
 */
package com.daimajia.slider.library.b;

import android.view.View;

public class b extends c {

   /**
    * Runs after the baseline step c(View, float) inside b(View, float), so the values passed here
    * follow the ones passed there.
    */
   @Override
   protected void a(View view, float position) {
      float height = view.getHeight();
      float width = view.getWidth();
      float scaleBase;
      if(position < 0.0F) {
         scaleBase = 1.0F;
      } else {
         // Position 0.25 gives 0.75; position 0.6 gives 0.4, which a(...) below raises to 0.5.
         scaleBase = Math.abs(1.0F - position);
      }

      float scale = a(scaleBase, 0.5F);
      com.d.a.a_2.g(view, scale);
      com.d.a.a_2.h(view, scale);
      com.d.a.a_2.b(view, width * 0.5F);
      com.d.a.a_2.c(view, 0.5F * height);
      float translationX;
      if(position < 0.0F) {
         translationX = position * width;
      } else {
         // Width 400 at position 0.5 gives -0.5*400*0.25 = -50, against -200 at position -0.5.
         translationX = -position * width * 0.25F;
      }

      com.d.a.a_2.i(view, translationX);
   }

   /**
    * Returns value, raised to min when it is smaller; a(0.3, 0.5) gives 0.5.
    */
   private static final float a(float value, float min) {
      float result;
      if(value < min) {
         result = min;
      } else {
         result = value;
      }

      return result;
   }
}
