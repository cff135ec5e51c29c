/*
 * Defines what a sticker drawn in the render scene must offer. It has a name and a caller-owned
 * tag, and pre and post matrices plus a rotation center that place it. Its texture can be replaced
 * from a resource, a file path, or an existing texture with a given circle size. It also has
 * blending, transparency and dirty flags, and two set-up steps, initModel and initMaterial, that
 * take or prepare the render model.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.content.Context;

import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import org.rajawali3d.i.d.a_2;
import org.rajawali3d.j.a.b;

public interface ISticker {

    String getName();

    void setTag(Object tag);

    Object getTag();

    void setPreMatrix(org.rajawali3d.j.a_2 mat);

    void setPostMatrix(org.rajawali3d.j.a_2 mat);

    void setRotationCenter(b center);

    a_2 getTexture();

    a_2 updateTexture(Context context, int resId);

    a_2 updateTexture(String imagePath);

    a_2 updateTexture(a_2 textureNew, int circleW, int circleH);

    boolean isLogoMode();

    void setVerticesDirty(boolean dirty);

    void setUVsDirty(boolean dirty);

    void setBlendFunc(int sFactor, int dFactor);

    void setBlendingEnabled(boolean enable);

    void setTransparent(boolean enable);

    void initModel(RenderModel renderModel);

    void initMaterial();

}
