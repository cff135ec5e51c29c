/*
 * Slides a view off one edge of the screen, then hides it and moves it back. getAnimatorSet
 * computes the target from the view's current screen location when it is built, so setDirection
 * has to be called before it; animate only builds the set and starts it. When the slide ends, the
 * shared slideAnim field is reversed while the view is invisible, and the listener from
 * getListener is told that the animation ended.
 */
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
   View view;
   long duration;
   TimeInterpolator interpolator;
   /**
    * Holds the last animator built. The end listener reverses this field, so building a second set
    * before the first one ends changes which animator gets reversed.
    */
   ValueAnimator slideAnim;
   int direction;
   AnimationListener listener;

   /**
    * The defaults are a slide to the left, accelerate-decelerate easing, 500 ms and no listener.
    */
   public SlideOutAnimation(View view) {
      this.view = view;
      this.direction = Animation.DIRECTION_LEFT;
      this.interpolator = new AccelerateDecelerateInterpolator();
      this.duration = 500L;
      this.listener = null;
   }

   public void animate() {
      this.getAnimatorSet().start();
   }

   /**
    * Builds a new set on each call; animate() starts it right away.
    */
   public AnimatorSet getAnimatorSet() {
      ViewGroup parent = (ViewGroup)this.view.getParent();
      ViewGroup rootView = (ViewGroup)this.view.getRootView();
      // Turns off clipping on every ancestor up to the root, so the view stays drawn after leaving
      // its parents' bounds.
      for (; !parent.equals(rootView); parent = (ViewGroup) parent.getParent()) {
         parent.setClipChildren(false);
      }
      rootView.setClipChildren(false);

      int[] location = new int[2];
      this.view.getLocationOnScreen(location);
      // The direction must be one of the four DIRECTION_ values; other values leave slideAnim unchanged.
      switch(this.direction) {
         // 1.向左移动
         case Animation.DIRECTION_LEFT:
            // For example, screen x 100 and width 200 give X = -300.
            this.slideAnim = ObjectAnimator.ofFloat(this.view, View.X, -location[0] - this.view.getWidth());
            break;
         // 2.向右移动
         case Animation.DIRECTION_RIGHT:
            // Sets X to the root view's right coordinate, for example 1080, which puts the view's
            // left edge on the root's right edge.
            this.slideAnim = ObjectAnimator.ofFloat(this.view, View.X, rootView.getRight());
            break;
         // 3.向上移动
         case Animation.DIRECTION_UP:
            this.slideAnim = ObjectAnimator.ofFloat(this.view, View.Y, -location[1] - this.view.getHeight());
            break;
         // 4.向下移动
         case Animation.DIRECTION_DOWN:
            // Sets Y to the root view's bottom coordinate. This is the downward counterpart of the
            // right slide.
            this.slideAnim = ObjectAnimator.ofFloat(this.view, View.Y, rootView.getBottom());
      }

      AnimatorSet set = new AnimatorSet();
      set.play(this.slideAnim);
      // An AnimatorSet passes its interpolator and duration on to slideAnim, so the later reverse
      // also takes the same 500 ms by default.
      set.setInterpolator(this.interpolator);
      set.setDuration(this.duration);
      set.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            // The view is hidden before slideAnim is reversed, so it returns to its start position unseen.
            SlideOutAnimation.this.view.setVisibility(View.INVISIBLE);
            SlideOutAnimation.this.slideAnim.reverse();
            // The listener hears about the end as soon as the reverse starts, not when the reverse
            // finishes.
            if(SlideOutAnimation.this.getListener() != null) {
               SlideOutAnimation.this.getListener().onAnimationEnd(SlideOutAnimation.this);
            }
         }
      });
      return set;
   }

   public SlideOutAnimation setDirection(int direction) {
      this.direction = direction;
      return this;
   }

   public AnimationListener getListener() {
      return this.listener;
   }
}
