/*
 * Abstract Rajawali renderer that draws a scene built from a layer list supplied by a BaseScreen,
 * through one render pass registered with a post-processing chain. The constructor creates the
 * scene through the overridden factory a(), wraps it in renderPass and registers that pass with
 * postProcessingManager. Each surface size change updates the viewport, the static sticker
 * viewport size, the screen and the chain, then starts rendering. Each frame, a(sceneTime, diff)
 * hands off to the chain, and the inner scene class draws the screen's layers in order. The screen
 * field must be assigned before the first surface size change, because initScene and the resize
 * path call it without a null check. onDestroy releases the worker, the model, the texture holder
 * and the download cache.
 */
package com.melsatra.insta360.sdk.render.renderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.MotionEvent;

import com.melsatra.insta360.arutils.utils.DownloadFileCache;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerManager;
import com.melsatra.insta360.sdk.render.renderer.screen.BaseScreen;
import com.melsatra.insta360.sdk.render.source.SourceManager;
import com.melsatra.insta360.sdk.render.target.PanoRenderTarget;
import com.melsatra.insta360.sdk.render.util.SeamlessWorker;
import com.melsatra.nativeutils.NativeGlUtils;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.rajawali3d.k.b.c;
import org.rajawali3d.k.e;
import org.rajawali3d.m.a_2;
import org.rajawali3d.renderer.RajawaliRenderer;

public abstract class BasePanoRenderer extends RajawaliRenderer {

    /**
     * Receives renderPass in the constructor and is driven once per frame by a(sceneTime, diff).
     * onDestroy sets it to null, which is why the per-frame call checks it.
     */
    protected e postProcessingManager;
    protected c renderPass;
    protected PanoRenderTarget renderTarget;
    protected RenderLayerScene renderModelScene;
    protected RenderModel renderModel;
    protected SeamlessWorker seamlessWorker;
    protected SourceManager sourceManager;
    protected String name;
    protected BaseScreen screen;
    protected TextureHolder textureHolder;
    protected EGLContext eglContext;
    protected long eglContextNativeHandle;
    protected boolean enabled = false;
    private static final String TAG = "BasePanoRenderer";


    /**
     * The order matters here: the scene must exist before renderPass wraps it, and the pass must
     * be registered before setLastComponentRenderToScreen configures the chain.
     */
    public BasePanoRenderer(Context context) {
        super(context, true);
        seamlessWorker = new SeamlessWorker();
        postProcessingManager = new e();
        // This cast holds only while the current scene is a RenderLayerScene, the type the a()
        // override below returns.
        renderModelScene = (RenderLayerScene) getCurrentScene();
        renderPass = new c(renderModelScene, 0);
        postProcessingManager.a(renderPass);
        setLastComponentRenderToScreen();
        renderTarget = new PanoRenderTarget(getId(), false);

        Insta360Log.i(TAG, "init renderer " + getId());
    }


    /**
     * Scene factory override. Returning any other scene type would break the constructor's cast
     * and the layer-by-layer drawing in RenderLayerScene.
     */
    @Override
    protected a_2 a() {
        return new RenderLayerScene(this);
    }

    public a_2 getRenderModelScene() {
        return renderModelScene;
    }

    public c getRenderPass() {
        return renderPass;
    }

    /**
     * Uses the model's camera only when a model is set. It then passes the current C and D, which
     * the size-change path has just assigned, to the screen and the chain.
     */
    @Override
    public void initScene() {
        if (renderModel != null) {
            renderModelScene.switchCamera(renderModel.getCamera());
        }

        screen.onSizeChanged(C, D);

        postProcessingManager.a(this, C, D);
    }

    public e getPostProcessingManager() {
        return postProcessingManager;
    }

    public void setLastComponentRenderToScreen() {
        postProcessingManager.a(0);
    }

    @Override
    protected void a(long sceneTime, double diff) {

        if (postProcessingManager != null)
            postProcessingManager.a(sceneTime, diff);
    }

    /**
     * The superclass teardown runs first. Each owned helper is then released and its field nulled,
     * so a repeated call skips the ones already cleared.
     */
    @Override
    public void onDestroy() {

        Insta360Log.i(TAG, "onDestroy " + getId());

        super.onDestroy();

        if (seamlessWorker != null) {
            seamlessWorker.release();
            seamlessWorker = null;
        }


        if (renderModel != null) {
            renderModel.deInit();
            renderModel = null;
        }

        if (textureHolder != null) {
            textureHolder.release();
            textureHolder = null;
        }

        setFPSUpdateListener(null);
        // Clearing this field turns later per-frame calls into no-ops through the null check in
        // a(sceneTime, diff).
        postProcessingManager = null;

        DownloadFileCache.getInstance().destroy();
    }


    @Override
    public void onRenderSurfaceCreated(EGLConfig config, GL10 gl, int width,
                                       int height) {
        super.onRenderSurfaceCreated(config, gl, width, height);
        Insta360Log.i(TAG, " surface created  id:" + getId());
        Insta360Log.i("xym_test", "onRenderSurfaceCreated:" + Thread.currentThread().getName());

        // Records the EGL context that is current on the thread running this callback, exposed
        // through getEGLContext. The native handle is read separately for
        // getEGLContextNativeHandle.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        eglContext = egl.eglGetCurrentContext();
        try {
            eglContextNativeHandle = NativeGlUtils.getCurrentEglContextNativeHandle();
        } catch (NoClassDefFoundError ex) {
            Log.e(TAG, "no class def found ARCompose JniUtils!!!!");
        }
    }

    @Override
    public void onRenderSurfaceDestroyed(SurfaceTexture surface) {
        super.onRenderSurfaceDestroyed(surface);
        Insta360Log.i("xym_test", "onRenderSurfaceDestroyed:" + Thread.currentThread().getName() + ", " + getId());
    }


    @Override
    public synchronized void onRenderSurfaceSizeChanged(GL10 gl, int width,
                                                        int height) {
        Insta360Log.i("xym_test", "onRenderSurfaceSizeChanged start width:" + width + " height:" + height + " " + Thread.currentThread().getName());
        Insta360Log.i(TAG, "onRenderSurfaceSizeChanged w:" + width + " height:" + height + " id:" + getId());
        Insta360Log.i("Insta", "onRenderSurfaceSizeChanged w:" + width + " height:" + height);

        // initScene and the caching branch below read the new size from C and D.
        C = width;
        D = height;

        // These are static, so every renderer instance overwrites them with its own size, and the
        // last resize wins.
        StickerManager.sViewPortWidth = C;
        StickerManager.sViewPortHeight = D;

        // E and F replace the surface size whenever they are above -1. For example, E = -1 and F =
        // 720 on a 1920x1080 surface give a 1920x720 viewport.
        setViewPort(E > -1 ? E : C, F > -1 ? F : D);

        // This block runs only while Q is false. Because Q is set to true further down, a later
        // call with Q unchanged skips the full scene setup.
        if (!Q) { //首次用
            getCurrentScene().resetGLState();
            initScene();
            getCurrentScene().initScene();
        }

        // Without scene caching, G.c(), H.c() and c() run on every size change. With caching, the
        // first pass is already covered by initScene above, so only later passes resize the screen
        // and the chain.
        if (!getSceneCachingEnabled()) {
            G.c();
            H.c();
            c();
        } else if (getSceneCachingEnabled() && Q) {

            screen.onSizeChanged(C, D);

            if (postProcessingManager != null) {
                postProcessingManager.a(C, D);
            }
        }
        Q = true;

        // Rendering starts only after the viewport and scene have been sized for this surface.
        startRendering();
        Insta360Log.i("xym_test", "onRenderSurfaceSizeChanged end ");
    }

    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                                 float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public EGLContext getEGLContext() {
        return eglContext;
    }

    public long getEGLContextNativeHandle() {
        return eglContextNativeHandle;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public SourceManager getSourceManager() {
        return sourceManager;
    }

    public TextureHolder getTextureHolder() {
        return textureHolder;
    }

    public SeamlessWorker getSeamlessWorker() {
        return seamlessWorker;
    }

    /**
     * An inner class, not a static nested one, so it can reach the outer renderer's screen field
     * on every draw.
     */
    public class RenderLayerScene extends a_2 {

        public RenderLayerScene(RajawaliRenderer renderer) {
            super(renderer);
        }

        @Override
        protected void a(org.rajawali3d.i.a_2 target) {
            // The layer list is fetched once per draw. For each index, before, render and after
            // run strictly in that order, and every layer finishes before the next one starts.
            List<BaseScreen.RenderLayer> layers = screen.getRenderLayers();
            for (int i = 0; i < layers.size(); i++) {
                screen.onRenderBefore(i, BasePanoRenderer.this, layers.get(i), getCamera());
                screen.onRender(i, BasePanoRenderer.this, layers.get(i), target);
                screen.onRenderAfter(i);
            }
        }
    }

}
