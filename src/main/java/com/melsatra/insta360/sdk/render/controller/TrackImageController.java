/*
 * Renders the panorama scene into an offscreen framebuffer that is smaller than initRect by the
 * factor scale, then gives that frame to a KCFTracker and turns each tracked box into an
 * orientation for every holder. initTrack supplies the region that sizes the offscreen target and
 * the box to follow. The first tracked frame builds the tracker template and records
 * initialVector; later frames call update and rotate the holders by the movement away from that
 * start point. Results are scaled back up before onTrackResult is called, and failures use up a
 * retry budget before onFailed is called. The tracker object is also the lock shared by trackFrame
 * and releaseTrack.
 */
package com.melsatra.insta360.sdk.render.controller;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.algorithm.KCFTracker;
import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;

import java.util.Stack;

import org.rajawali3d.i.d.e;
import org.rajawali3d.j.a.b;
import org.rajawali3d.renderer.a_2;

/**
 * Enable object tracking
 */
public class TrackImageController extends PanoramaController {

    /**
     * Callback while object tracking
     */
    public interface OnTrackImageCallback {
        /**
         * Object tracking success
         * @param resultRect tracking result
         */
        void onTrackResult(Rect resultRect);

        /**
         * Object tracking failed
         */
        void onFailed();
    }


    Insta360PanoRenderer renderer;
    /**
     * Offscreen target, created lazily in trackFrame and rebuilt whenever getTargetWidth or
     * getTargetHeight changes.
     */
    a_2 renderTarget = null;

    /**
     * Also the monitor for trackFrame and releaseTrack, so a release on another thread cannot run
     * in the middle of a frame.
     */
    KCFTracker tracker = new KCFTracker();
    Rect initRect;//初始区域
    Rect targetRect;//目标区域
    /**
     * True once tracker.init has run on the current template; resetTracker clears it so that the
     * next frame initialises again.
     */
    boolean initialized;

    b initialVector;
    boolean rollEnabled;

    /**
     * Divisor from initRect size to offscreen size; with the default 6, a 1920x1080 initRect
     * renders at 320x180.
     */
    float scale = 6;
    int retryTime = 1;
    /**
     * Retries still available; only releaseTrack and setRetryTime refill it, and a successful
     * frame does not.
     */
    int remainingRetries = retryTime;

    OnTrackImageCallback callback;

    org.rajawali3d.m.a_2 scene;


    public TrackImageController(Insta360PanoRenderer renderer, OnTrackImageCallback callback) {
        this.renderer = renderer;
        this.callback = callback;

        this.scene = renderer.getRenderModelScene();

        // Sets the inherited targetRender so that onUpdate only tracks for render target 2.
        targetRender = 2;
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }


    /**
     * 初始化跟踪
     *
     * @param initRect   初始ROI区域,决定渲染目标的尺寸
     * @param targetRect 初始化目标区域
     */
    public void initTrack(Rect initRect, Rect targetRect) {
        // Only stores the rects; tracking starts on the next onUpdate, and the template is built
        // there while initialized is false.
        this.initRect = initRect;
        this.targetRect = targetRect;
    }

    /**
     * 释放跟踪
     */
    public void releaseTrack() {
        synchronized (tracker) {
            initRect = null;
            targetRect = null;
            remainingRetries = retryTime;
            // Clears initialized so that a later initTrack gets a fresh tracker.init instead of
            // updating the old template.
            resetTracker();
        }
    }

    /**
     * 设置跟踪的缩放比例
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * 设置重试次数,目标跟踪丢失时重试
     */
    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
        // Also refills the budget in use, so the new count takes effect at once.
        this.remainingRetries = retryTime;
    }

    /**
     * 设置是否考虑roll角度的跟踪
     */
    public void setRollEnabled(boolean rollEnabled) {
        this.rollEnabled = rollEnabled;
    }

    @Override
    public void onUpdate(int targetRender, Object... params) {
        if (!enabled) {
            return;
        }
        if (getHolders() == null) {
            return;
        }
        if (!isTargetRender(targetRender)) {
            return;
        }

        trackFrame();
    }

    private void trackFrame() {
        synchronized (tracker) {
            // There is nothing to track until initTrack has supplied both rects.
            if (initRect == null || targetRect == null) {
                return;
            }

            try {
                // A size change from initTrack or setScale is handled here: the old target is
                // released and the tracker is reset, because a template built at one frame size is
                // not updated with frames of another size.
                if (renderTarget == null || renderTarget.c() != getTargetWidth() || renderTarget.b() != getTargetHeight()) {
                    if (renderTarget != null) {
                        e.a(renderer.getId()).f(renderTarget.k());
                        renderTarget.k().b(true);
                        e.a(renderer.getId()).g(renderTarget.k());
                        renderTarget.n();
                    }
                    resetTracker();
                    // The millisecond suffix gives each rebuilt target its own name.
                    renderTarget = new a_2(renderer.getId(), "fc_rt_" + System.currentTimeMillis(),
                            getTargetWidth(), getTargetHeight());
                    renderTarget.e();
                }

                //Change the viewport to accommodate the new fbo size
                GLES20.glViewport(0, 0, getTargetWidth(), getTargetHeight());
                //Send the render screen the new size
                renderer.getRenderScreen().onSizeChanged(getTargetWidth(), getTargetHeight());
                //Render the scene into the fbo
                scene.render(0, 0d, renderTarget, null);
                // Switch to fbo
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderTarget.l());
                //Send frame data for dataTracking
                KCFTracker.TrackerImage trackerImage = new KCFTracker.TrackerImage();
                trackerImage.width = getTargetWidth();
                trackerImage.height = getTargetHeight();
                // Called while renderTarget's framebuffer is bound from the line above, covering
                // the full offscreen width and height.
                trackerImage.data = org.rajawali3d.o.b.c(0, 0, trackerImage.width, trackerImage.height);

                if (!initialized) {//初始化模板
                    // Works on a copy so targetRect keeps its caller coordinates; for example,
                    // targetRect (600,300,900,600) with scale 6 becomes (100,50,150,100) in
                    // offscreen pixels.
                    Rect toTrack = new Rect(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom);
                    scaleRect(toTrack, 1 / scale);
                    Log.i("TrackImageController", "init: " + toTrack.toString());
                    tracker.init(trackerImage, toTrack);
                    initialized = true;

                    // The box centre, (125,75) in that example, is the reference that later
                    // results are measured against.
                    initialVector = screenPointToVector(toTrack.centerX(), toTrack.centerY());
                } else {//跟踪
                    Rect result = new Rect();
                    // result is filled in offscreen pixel coordinates, the same space as toTrack
                    // above.
                    boolean success = tracker.update(trackerImage, result);
                    if (success) {
                        b touchVector = screenPointToVector(result.centerX(), result.centerY());
                        // rotation is derived from the reference centre and the new centre, both
                        // passed through screenPointToVector.
                        org.rajawali3d.j.b rotation = org.rajawali3d.j.b.b(initialVector, touchVector);
                        //转换为opengl世界空间上的四元数
                        rotation = getHolderQuaternion().l().b(rotation);
                        if (!rollEnabled) {
                            //禁用roll角度
                            rotation.a(Math.toDegrees(rotation.j()), Math.toDegrees(rotation.i()), 0d);
                        }
                        applyOrientation(rotation);
                        Log.i("TrackImageController", "success:" + remainingRetries + " result: " + result.toString());
                        // Converts back to caller coordinates: offscreen (110,55,160,105) at scale
                        // 6 is reported as (660,330,960,630).
                        scaleRect(result, scale);
                        if (callback != null) {
                            callback.onTrackResult(result);
                        }

                    } else {//重新检测
                        // Post-decrement: with retryTime 1, the first failure sees 1, drops to 0
                        // and retries. The next failure sees 0 and calls onFailed, and every later
                        // failure keeps going below 0 and fails at once until the budget is
                        // refilled.
                        if (remainingRetries-- > 0) {
                            Log.i("TrackImageController", "retry time:" + remainingRetries);
                            // The retry renders again and runs update on a new frame; Java
                            // monitors are reentrant, so the nested call can take the tracker lock
                            // it already holds.
                            trackFrame();
                        } else {
                            Log.i("TrackImageController", "failed:" + remainingRetries);
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                }

            } catch (Throwable throwable) {
                // Any error, including one thrown inside a callback, is logged and the frame is
                // dropped, so the render loop keeps running.
                Log.e("TrackImageController", String.valueOf(throwable.getMessage()));
            } finally {
                // Always restores the default framebuffer, viewport and screen size so the normal
                // pass draws on screen; the nested retry also runs this block.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glViewport(0, 0, renderer.getDefaultViewportWidth(), renderer.getDefaultViewportHeight());
                renderer.getRenderScreen().onSizeChanged(renderer.getDefaultViewportWidth(), renderer.getDefaultViewportHeight());
            }
        }///end sync

    }


    /**
     * Maps an offscreen pixel to the second entry of the screenPointTo3D result. The viewport is
     * the size of the offscreen target because x and y are in that space. Returns null unless
     * exactly two entries come back.
     */
    private b screenPointToVector(int x, int y) {
        int[] viewport = {0, 0, getTargetWidth(), getTargetHeight()};
        Stack<b> stack = renderer.getRenderModel().screenPointTo3D(x, y, viewport);
        if (stack != null && stack.size() == 2) {

            b lookat = stack.get(1);
            b direction = lookat.f();
            direction.a();
            return direction;
        }
        return null;
    }

    /**
     * Changes v in place and returns the same instance.
     */
    public b transformVector(b v) {
        renderer.getRenderModel().getChildByName("sphere").getParentMatrix().h().b().b(v);
        v.a();
        return v;
    }

    /**
     * Gives every non-null holder the same orientation.
     */
    private void applyOrientation(org.rajawali3d.j.b orientation) {
        org.rajawali3d.a_2[] holders = getHolders();
        if (holders != null) {
            for (org.rajawali3d.a_2 holder : holders) {
                if (holder != null) {
                    holder.setOrientation(orientation);
                }
            }
        }
    }

    /**
     * Reads holder 0 only; returns null when it is absent.
     */
    public org.rajawali3d.j.b getHolderQuaternion() {
        if (getHolder(0) != null) {
            return getHolder(0).getOrientation();
        }
        return null;
    }

    public int getTargetWidth() {
        // Rounds to the nearest pixel: 1920 / 6 + 0.5 = 320.5, truncated to 320. initRect must be
        // set, which trackFrame checks before calling this.
        return (int) (initRect.width() / scale + 0.5f);
    }

    public int getTargetHeight() {
        return (int) (initRect.height() / scale + 0.5f);
    }

    /**
     * Edits rect in place, rounding each edge to the nearest pixel. The guard tests the field
     * scale, not scaleFactor; because callers pass scale or 1 / scale, both are 1 together.
     */
    public void scaleRect(Rect rect, float scaleFactor) {
        if (scale != 1) {
            rect.left = (int) (rect.left * scaleFactor + 0.5f);
            rect.top = (int) (rect.top * scaleFactor + 0.5f);
            rect.right = (int) (rect.right * scaleFactor + 0.5f);
            rect.bottom = (int) (rect.bottom * scaleFactor + 0.5f);
        }
    }

    private void resetTracker() {
        // deinit is skipped when init never ran.
        if (initialized) {
            tracker.deinit();
        }
        initialized = false;
    }

    @Override
    public void destroy() {
        // Releases the offscreen target with the same steps trackFrame uses before rebuilding it.
        if (renderTarget != null) {
            e.a(renderer.getId()).f(renderTarget.k());
            renderTarget.k().b(true);
            e.a(renderer.getId()).g(renderTarget.k());
            renderTarget.n();
            renderTarget = null;
        }
        resetTracker();
        renderer = null;
        callback = null;
        super.destroy();
    }
}
