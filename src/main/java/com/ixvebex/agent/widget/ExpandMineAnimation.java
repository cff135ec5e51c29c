/*
 * Collapses or expands a view inside a LinearLayout by animating its bottom margin between 0 and
 * minus its height, and swaps the right-hand arrow drawable on a TextView. The constructor picks
 * the direction from the current margin, so the view must already be laid out, with a real height
 * and LinearLayout.LayoutParams. For a 200px view at margin 0, start is 0 and end is -200; at time
 * 0.5 the margin is -100.
 */
package com.ixvebex.agent.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.util.ResourceUtils;

public class ExpandMineAnimation extends Animation {
    private Context context;
    private TextView arrow;
    private View mAnimatedView;
    private LinearLayout.LayoutParams mViewLayoutParams;
    private int mMarginStart, mMarginEnd;
    private boolean mIsVisibleAfter = false;
    /**
     * Guards the final step, so that repeated calls at time 1.0 set the end margin, hide the view
     * and swap the arrow just once.
     */
    private boolean mWasEndedAlready = false;

    public ExpandMineAnimation(Context context, final TextView open, View view, int duration) {
        this.context = context;
        setDuration(duration);

        /* view 就是我们所需要展开和伸缩的整体layout*/
        arrow = open;
        mAnimatedView = view;
        mViewLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

        /* 这里判断 view当前layout的状态 是GONE 还是 VISIBLE*/
        mIsVisibleAfter = (mViewLayoutParams.bottomMargin == 0);

        /* 这里两个数值，就是要移动的View 高度的实际像素值，因为是由负到0或者0到负，所以结果一正一负*/
        mMarginStart = mIsVisibleAfter ? 0 : 0 - view.getHeight();
        mMarginEnd = (mMarginStart == 0 ? 0 - view.getHeight() : 0);

        // The closing arrow is set on every construction; only a finished collapse puts back the
        // opening arrow.
        setArrow(R.drawable.ic_expand_close);

        /* 这里需要 先把 layout显示到界面上*/
        view.setVisibility(View.VISIBLE);

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            /* 这里计算 当间隔时间变化时，view应该移动的位置*/
            mViewLayoutParams.bottomMargin = mMarginStart + (int) ((mMarginEnd - mMarginStart) * interpolatedTime);
            /* 记得告诉view 重绘 不然不会有动画效果*/
            mAnimatedView.requestLayout();
        }
        else {
            if (!mWasEndedAlready) {
                /* 当动画结束之后，应该设置view到最终的位置*/
                mViewLayoutParams.bottomMargin = mMarginEnd;
                mAnimatedView.requestLayout();

                if (mIsVisibleAfter) {
                    /* 当动画结束之后，view应该设置为GONE*/
                    mAnimatedView.setVisibility(View.GONE);
                    setArrow(R.drawable.ic_expand_open);
                }
                mWasEndedAlready = true;
            }
        }
    }

    private void setArrow(int drawableId){
        Drawable drawable = ResourceUtils.getDrawable2(context, drawableId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The existing left drawable is kept and the new arrow goes on the right; top and bottom
        // drawables are cleared.
        Drawable drawableLeft = arrow.getCompoundDrawables()[0];
        arrow.setCompoundDrawables(drawableLeft, null, drawable, null);
    }
}
