/*
 * Texture that shows frames handed to it from a GlTarget rather than loading its own pixels. v()
 * tears down any earlier target, builds a new GlTarget with the frame callback, passes it to the
 * TargetListener and opens the texture to frames. setValues then takes each incoming
 * ShadowTexture, releasing the previous one, acquiring the new texture id into a and copying its
 * size. y() releases the frame and target, tells the listener and closes the texture again; x and
 * z do nothing and w only logs.
 */
package org.rajawali3d.i.d;

import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.arplayer.GlTarget;
import com.melsatra.arplayer.ShadowTexture;
import com.melsatra.insta360.sdk.render.util.LogUtil;

public class GLStreamingTexture extends a_2 {
    /**
     * Shared matrix applied through a() by both constructors, so copies get the same transform as
     * the original.
     */
    private static final org.rajawali3d.j.a_2 FLIP_Y = new org.rajawali3d.j.a_2(new float[] { 1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1 });

    private GlTarget.OnFrameRenderCallback frameRenderCallback;
    private TargetListener targetListener;
    /**
     * Starts true so setValues ignores frames until v() has run; y() sets it back to true.
     */
    private boolean released = true;
    private GlTarget glTarget;
    private ShadowTexture shadowTexture;
    private int updateCount;
    @Override
    public a_2 b() {
        return (a_2) copy();
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public GLStreamingTexture(String name, String url, TargetListener targetListener, GlTarget.OnFrameRenderCallback callback) {
        super(name, a_2.c.DIFFUSE, url);
        this.targetListener = targetListener;
        this.frameRenderCallback = callback;
        f(GLES20.GL_TEXTURE_2D);
        a(FLIP_Y);
    }
    public GLStreamingTexture(GLStreamingTexture clone) {
        super(clone);
        this.targetListener = clone.targetListener;
        this.frameRenderCallback = clone.frameRenderCallback;
        f(GLES20.GL_TEXTURE_2D);
        a(FLIP_Y);
    }
    public GLStreamingTexture copy() {
        return new GLStreamingTexture(this);
    }
    @Override
    void v() throws a_2.b {
        // Releasing first means a repeated v() detaches and frees the old target before replacing
        // it.
        y();
        glTarget = new GlTarget();
        glTarget.setOnFrameRenderCallback(frameRenderCallback);

        if (targetListener != null)
            targetListener.onAttach(glTarget);
        // Counts frames accepted by setValues since the last attach.
        updateCount = 0;
        released = false;
        Log.i("GLStreamingTexture", "use GLTarget to add!!");
    }
    @Override
    public void x() throws a_2.b {
    }

    @Override
    void z() throws a_2.b {
    }

    @Override
    public void w() {
        LogUtil.log("GLStreamingTexture", "use GLTarget to remove " + j());
    }

    @Override
    public void y() throws a_2.b {
        if (glTarget != null) {
            if (shadowTexture != null) {
                shadowTexture.directRelease();
                shadowTexture = null;
                // -1 marks that no frame texture id is held.
                a = -1;
            }
            Log.i("GLStreamingTexture", "onReleaseGLTarget:" + glTarget);
            if (targetListener != null)
                targetListener.onDetach(glTarget);
            glTarget.release();
            glTarget = null;
        }
        released = true;
    }

    /**
     * The previous frame is released before the released check, so no stale frame is held once the
     * texture is closed. Only values[0] is used, and it must be a ShadowTexture or the cast
     * throws.
     */
    public void setValues(Object... values) {
        if (values == null || values.length <= 0)
            return;
        if (shadowTexture != null) {
            shadowTexture.directRelease();
            shadowTexture = null;
            a = -1;
        }
        if (released)
            return;
        shadowTexture = (ShadowTexture)values[0];
        a = shadowTexture.acquire();
        c_3 = shadowTexture.getWidth();
        d_3 = shadowTexture.getHeight();
        updateCount++;
    }

    /**
     * Lets the owner hook the GlTarget up to its frame source when the texture is added and unhook
     * it on reset.
     */
    public static interface TargetListener {
        void onAttach(GlTarget target);
        void onDetach(GlTarget target);
    }
}
