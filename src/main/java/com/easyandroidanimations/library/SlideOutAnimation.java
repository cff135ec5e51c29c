package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideOutAnimation extends Animation {
   View a;
   long d;
   TimeInterpolator c;
   ValueAnimator f;
   int b;
   AnimationListener e;

   public SlideOutAnimation(View view) {
      this.a = view;
      this.b = 1;
      this.c = new AccelerateDecelerateInterpolator();
      this.d = 500L;
      this.e = null;
   }

   public void a() {
      this.b().start();
   }

   /**
    * Builds a new set on each call; a() starts it right away.
    */
   public AnimatorSet b() {
      ViewGroup parent = (ViewGroup)this.a.getParent();
      ViewGroup rootView = (ViewGroup)this.a.getRootView();
      // Turns off clipping on every ancestor up to the root, so the view stays drawn after leaving
      // its parents' bounds.
      for (; !parent.equals(rootView); parent = (ViewGroup) parent.getParent()) {
         parent.setClipChildren(false);
      }
      rootView.setClipChildren(false);

      int[] location = new int[2];
      this.a.getLocationOnScreen(location);
      // The direction must be 1 to 4; other values leave f unchanged.
      switch(this.b) {
         // 1.向左移动
         case 1:
            // For example, screen x 100 and width 200 give X = -300.
            this.f = ObjectAnimator.ofFloat(this.a, View.X, new float[]{-location[0] - this.a.getWidth()});
            break;
         // 2.向右移动
         case 2:
            this.f = ObjectAnimator.ofFloat(this.a, View.X, new float[]{rootView.getRight()});
            break;
         // 3.向上移动
         case 3:
            this.f = ObjectAnimator.ofFloat(this.a, View.Y, new float[]{-location[1] - this.a.getHeight()});
            break;
         // 4.向下移动
         case 4:
            this.f = ObjectAnimator.ofFloat(this.a, View.Y, new float[]{rootView.getBottom()});
      }

      AnimatorSet set = new AnimatorSet();
      set.play(this.f);
      set.setInterpolator(this.c);
      set.setDuration(this.d);
      set.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            // The view is hidden before f is reversed, so it returns to its start position unseen.
            SlideOutAnimation.this.a.setVisibility(View.INVISIBLE);
            SlideOutAnimation.this.f.reverse();
            if(SlideOutAnimation.this.c() != null) {
               SlideOutAnimation.this.c().onAnimationEnd(SlideOutAnimation.this);
            }
         }
      });
      return set;
   }

   public SlideOutAnimation a(int direction) {
      this.b = direction;
      return this;
   }

   public AnimationListener c() {
      return this.e;
   }
}
