/*
 * Gives subclasses a shared page transform: b(View, float) first puts a view back to a baseline in
 * c(View, float), then runs the subclass's a(View, float), then reports end positions in d(View,
 * float). When a helper is set with a(a_2), c(View, float) records up to two in-range positions
 * per view and compares them to call the helper's a or b, while d(View, float) calls its c at -1
 * or 1 and its d at 0. Once both end cases have been seen, the record and flags reset.
 */
package com.daimajia.slider.library.b;

import android.view.View;

import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class c implements ViewPagerEx.g {
   /**
    * Set when some view reaches position exactly 0; the flag below is set at exactly -1 or 1.
    */
   boolean b;
   boolean a;
   private a_2 c;
   /**
    * Per-view positions strictly inside (-1, 1); at most two are kept until the map is cleared.
    */
   private HashMap<View, ArrayList<Float>> d;

   public c() {
      this.d = new HashMap<>();
   }

   protected abstract void a(View view, float position);

   // Whether pages outside the visible range are faded out
   protected boolean a() {
      return true;
   }

   // Whether pages keep their place instead of being shifted back by their offset
   protected boolean b() {
      return false;
   }

   protected void c(View view, float position) {
      float width = view.getWidth();
      com.d.a.a_2.e(view, 0.0F);
      com.d.a.a_2.f(view, 0.0F);
      com.d.a.a_2.d(view, 0.0F);
      com.d.a.a_2.g(view, 1.0F);
      com.d.a.a_2.h(view, 1.0F);
      com.d.a.a_2.b(view, 0.0F);
      com.d.a.a_2.c(view, 0.0F);
      com.d.a.a_2.j(view, 0.0F);
      float translationX;
      if(this.b()) {
         translationX = 0.0F;
      } else {
         // Width 400 at position 0.5 gives -200, unless b() keeps pages in place.
         translationX = -width * position;
      }

      com.d.a.a_2.i(view, translationX);
      if(this.a()) {
         float alpha;
         if(!(position <= -1.0F) && !(position >= 1.0F)) {
            alpha = 1.0F;
         } else {
            alpha = 0.0F;
         }

         com.d.a.a_2.a(view, alpha);
      } else {
         com.d.a.a_2.a(view, 1.0F);
      }

      if(this.c != null && (!this.d.containsKey(view) || this.d.get(view).size() == 1) && position > -1.0F && position < 1.0F) {
         if(this.d.get(view) == null) {
            this.d.put(view, new ArrayList<>());
         }

         this.d.get(view).add(Float.valueOf(position));
         // First 0.8 then 0.6 gives delta -0.2 and calls b; 0.8 then 0.9 calls a; -0.3 then -0.5
         // calls a.
         if(this.d.get(view).size() == 2) {
            float firstPosition = this.d.get(view).get(0).floatValue();
            float delta = this.d.get(view).get(1).floatValue() - this.d.get(view).get(0).floatValue();
            if(firstPosition > 0.0F) {
               if(delta > -1.0F && delta < 0.0F) {
                  this.c.b(view);
               } else {
                  this.c.a(view);
               }
            } else if(delta > -1.0F && delta < 0.0F) {
               this.c.a(view);
            } else {
               this.c.b(view);
            }
         }
      }

   }

   protected void d(View view, float position) {
      if(this.c != null) {
         if(position != -1.0F && position != 1.0F) {
            if(position == 0.0F) {
               this.c.d(view);
               this.b = true;
            }
         } else {
            this.c.c(view);
            this.a = true;
         }

         // Both flags set means one page reached ±1 and one reached 0, so positions are recorded
         // afresh from here.
         if(this.a && this.b) {
            this.d.clear();
            this.a = false;
            this.b = false;
         }
      }

   }

   /**
    * A null helper turns off the position tracking in c(View, float) and every call in d(View,
    * float).
    */
   public void a(a_2 helper) {
      this.c = helper;
   }

   @Override
   public void b(View view, float position) {
      this.c(view, position);
      this.a(view, position);
      this.d(view, position);
   }
}
