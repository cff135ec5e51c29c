/*
 * Slides a view into place from one side while a FrameLayout, put temporarily where the view was,
 * clips away the part still outside. animate moves the view into the frame, shifts its translation
 * one full width or height off, and animates the translation to frame.getX() or frame.getY(). When
 * the animation ends, the view goes back into its parent and the frame is dropped. Defaults are
 * from the left, 500 ms, accelerate-decelerate and no listener; call setDirection before animate
 * to change the side.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class SlideInUnderneathAnimation extends Animation {
   View view;
   // 移动的时长
   long duration;
   // 移动的插值类
   TimeInterpolator interpolator;
   // 移动的方向
   int direction;
   /**
    * Called at the end, after the view is back in its parent; when null, that call is skipped.
    */
   AnimationListener listener;

   public SlideInUnderneathAnimation(View view) {
      this.view = view;
      this.direction = Animation.DIRECTION_LEFT;
      this.interpolator = new AccelerateDecelerateInterpolator();
      this.duration = 500L;
      this.listener = null;
   }
   /**
    * Wraps the view in a clipping FrameLayout at its old index, using its layout params, so the
    * view is cut off while it slides in from outside the frame.
    */
   public void animate() {
      final ViewGroup parent = (ViewGroup)this.view.getParent();
      // 创建FrameLayout，用于平移
      final FrameLayout frame = new FrameLayout(this.view.getContext());
      // The index must be read before the view is removed.
      int index = parent.indexOfChild(this.view);
      // The frame takes the view's layout params so it fills the view's slot in the parent.
      frame.setLayoutParams(this.view.getLayoutParams());
      frame.setClipChildren(true);
      parent.removeView(this.view);
      frame.addView(this.view);
      parent.addView(frame, index);
      ObjectAnimator animator;
      // Width and height come from the last layout, so the view should already be laid out; at
      // zero size the slide has no distance.
      float width = this.view.getWidth();
      float height = this.view.getHeight();
      // 根据不同的移动动画展示方式来移动
      switch(this.direction) {
      // The direction must be one of the four DIRECTION_ values; other values build no animator.
      case Animation.DIRECTION_LEFT:
         // 1.左往右移动
         this.view.setTranslationX(-width);
         // Example from the left with width 200: the translation starts at -200 and animates to
         // frame.getX(), the frame's left edge in the parent.
         animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, frame.getX());
         break;
      case Animation.DIRECTION_RIGHT:
         // 2.右往左移动
         this.view.setTranslationX(width);
         animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, frame.getX());
         break;
      case Animation.DIRECTION_UP:
         // 3.上往下移动
         this.view.setTranslationY(-height);
         animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, frame.getY());
         break;
      case Animation.DIRECTION_DOWN:
         // 4.下往上移动
         this.view.setTranslationY(height);
         animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, frame.getY());
         break;
      default:
         animator = null;
      }

      // 设置动画属性
      animator.setInterpolator(this.interpolator);
      animator.setDuration(this.duration);
      animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            // A view hidden before the start becomes visible once sliding begins.
            SlideInUnderneathAnimation.this.view.setVisibility(View.VISIBLE);
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            // The view leaves the frame and goes back into the parent at the old index, with the
            // frame's layout params.
            frame.removeAllViews();
            parent.removeView(frame);
            // The view gets the frame's params, which were its own before, so the parent lays it
            // out as it was.
            SlideInUnderneathAnimation.this.view.setLayoutParams(frame.getLayoutParams());
            parent.addView(SlideInUnderneathAnimation.this.view, index);
            if(SlideInUnderneathAnimation.this.getListener() != null) {
               SlideInUnderneathAnimation.this.getListener().onAnimationEnd(SlideInUnderneathAnimation.this);
            }

         }
      });
      animator.start();
   }
   // 设置移动的方向
   public SlideInUnderneathAnimation setDirection(int direction) {
      this.direction = direction;
      return this;
   }

   public AnimationListener getListener() {
      return this.listener;
   }
}
