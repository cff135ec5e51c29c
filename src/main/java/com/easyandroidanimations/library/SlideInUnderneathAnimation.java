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
   View a;
   // 移动的时长
   long d;
   // 移动的插值类
   TimeInterpolator c;
   // 移动的方向
   int b;
   AnimationListener e;

   public SlideInUnderneathAnimation(View view) {
      this.a = view;
      this.b = 1;
      this.c = new AccelerateDecelerateInterpolator();
      this.d = 500L;
      this.e = null;
   }
   /**
    * Wraps the view in a clipping FrameLayout at its old index, using its layout params, so the
    * view is cut off while it slides in from outside the frame.
    */
   public void a() {
      final ViewGroup parent = (ViewGroup)this.a.getParent();
      // 创建FrameLayout，用于平移
      final FrameLayout frame = new FrameLayout(this.a.getContext());
      // The index must be read before the view is removed.
      int index = parent.indexOfChild(this.a);
      frame.setLayoutParams(this.a.getLayoutParams());
      frame.setClipChildren(true);
      parent.removeView(this.a);
      frame.addView(this.a);
      parent.addView(frame, index);
      ObjectAnimator animator;
      float width = this.a.getWidth();
      float height = this.a.getHeight();
      // 根据不同的移动动画展示方式来移动
      switch(this.b) {
      // The direction must be 1 to 4; other values build no animator.
      case 1:
         // 1.左往右移动
         this.a.setTranslationX(-width);
         animator = ObjectAnimator.ofFloat(this.a, View.TRANSLATION_X, new float[]{frame.getX()});
         break;
      case 2:
         // 2.右往左移动
         this.a.setTranslationX(width);
         animator = ObjectAnimator.ofFloat(this.a, View.TRANSLATION_X, new float[]{frame.getX()});
         break;
      case 3:
         // 3.上往下移动
         this.a.setTranslationY(-height);
         animator = ObjectAnimator.ofFloat(this.a, View.TRANSLATION_Y, new float[]{frame.getY()});
         break;
      case 4:
         // 4.下往上移动
         this.a.setTranslationY(height);
         animator = ObjectAnimator.ofFloat(this.a, View.TRANSLATION_Y, new float[]{frame.getY()});
         break;
      default:
         animator = null;
      }

      // 设置动画属性
      animator.setInterpolator(this.c);
      animator.setDuration(this.d);
      animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            // A view hidden before the start becomes visible once sliding begins.
            SlideInUnderneathAnimation.this.a.setVisibility(View.VISIBLE);
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            // The view leaves the frame and goes back into the parent at the old index, with the
            // frame's layout params.
            frame.removeAllViews();
            parent.removeView(frame);
            SlideInUnderneathAnimation.this.a.setLayoutParams(frame.getLayoutParams());
            parent.addView(SlideInUnderneathAnimation.this.a, index);
            if(SlideInUnderneathAnimation.this.b() != null) {
               SlideInUnderneathAnimation.this.b().onAnimationEnd(SlideInUnderneathAnimation.this);
            }

         }
      });
      animator.start();
   }
   // 设置移动的方向
   public SlideInUnderneathAnimation a(int direction) {
      this.b = direction;
      return this;
   }

   public AnimationListener b() {
      return this.e;
   }
}
