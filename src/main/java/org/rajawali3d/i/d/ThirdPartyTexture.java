/*
 * Subclass of h for a GL_TEXTURE_2D whose size is fixed at construction. It never uploads pixels:
 * add only logs and unbinds, and the resize, remove and reset hooks are empty.
 */
package org.rajawali3d.i.d;

import android.opengl.GLES20;

import com.melsatra.insta360.sdk.render.util.LogUtil;

public class ThirdPartyTexture extends h {

    @Override
    public h B() {
        return copy();
    }

    @Override
    public a_2 b() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ThirdPartyTexture(final String textureName, final String url, final int width, final int height) {
        super(textureName, a_2.c.DIFFUSE, url);
        // Width and height come from the caller through c and d, because no pixel data is loaded
        // here to supply them.
        c(width);
        d(height);
        f(GLES20.GL_TEXTURE_2D);
    }

    public ThirdPartyTexture(ThirdPartyTexture clone) {
        super(clone);
    }

    public ThirdPartyTexture copy() {
        return new ThirdPartyTexture(this);
    }

    @Override
    void v() throws a_2.b {
        LogUtil.log("ThirdPartyTexture", "add");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    void z() throws a_2.b {
    }

    @Override
    void w() throws a_2.b {
    }

    @Override
    void y() throws a_2.b {
    }

    /**
     * Binds the id in a to GL_TEXTURE_2D, then unbinds at once, so no 2D texture stays bound
     * afterwards.
     */
    @Override
    public void x() throws a_2.b {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, a);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
