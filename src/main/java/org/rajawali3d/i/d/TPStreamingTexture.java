/*
 * Video texture on the external OES target whose hooks only log or unbind. None of them generates,
 * fills or deletes the texture id held in a.
 */
package org.rajawali3d.i.d;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.insta360.sdk.render.util.LogUtil;

public class TPStreamingTexture extends a_2 {

    /**
     * Passed to f() in the constructor and used for the unbind in v(), so both use the same
     * target.
     */
    private final int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

    @Override
    public a_2 b() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public TPStreamingTexture(final String textureName, final String url) {
        super(textureName, a_2.c.VIDEO_TEXTURE, url);
        f(textureTarget);
    }
    public TPStreamingTexture(TPStreamingTexture clone) {
        super(clone);
    }
    public TPStreamingTexture copy() {
        return new TPStreamingTexture(this);
    }
    @Override
    void v() throws a_2.b {
        LogUtil.log("TPStreamingTexture", "add :" + j());
        // Binding 0 leaves no external texture bound after add.
        GLES20.glBindTexture(textureTarget, 0);
        Log.d("TPStreamingTexture", "add: mTextureId " + a);
    }

    @Override
    void z() throws a_2.b {
        LogUtil.log("TPStreamingTexture", "resize " + j());
    }

    @Override
    public void w() {
        LogUtil.log("TPStreamingTexture", "remove " + j());
        Log.d("TPStreamingTexture", "remove: mTextureId " + a);
    }

    @Override
    public void y() throws a_2.b {
        LogUtil.log("TPStreamingTexture", "reset " + j());
    }

    @Override
    public void x() throws a_2.b {
    }
}
