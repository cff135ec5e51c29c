/*
 * Holds the settings for one sticker: a resource id or a file path as the image source, plus
 * angle, center, rotation, alpha and logo mode. All of them are fixed at construction and read
 * back through getters. It is Serializable, so the b center must also be serializable or null for
 * serialization to succeed.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import java.io.Serializable;

import org.rajawali3d.j.a.b;

public class StickerInfo implements Serializable {

    // -1 代表无效
    private int mResid = -1;
    private int mAngle;
    private b mCenter;
    private int mRotation;
    private float mAlpha;
    // file
    private String mFile;
    // logoMode
    private boolean mIsLogoMode;

    /**
     * Package-private, so instances come from same-package code such as StickerFactory. This
     * constructor leaves mFile null.
     */
    StickerInfo(int resid, int angle, b center, int rotation, float alpha, boolean isLogoMode) {
        mResid = resid;
        mAngle = angle;
        mCenter = center;
        mRotation = rotation;
        mAlpha = alpha;
        mIsLogoMode = isLogoMode;
    }

    /**
     * mResid keeps its -1 initializer here, marking that no resource is set.
     */
    StickerInfo(String file, int angle, b center, int rotation, float alpha, boolean isLogoMode) {
        mFile = file;
        mAngle = angle;
        mCenter = center;
        mRotation = rotation;
        mAlpha = alpha;
        mIsLogoMode = isLogoMode;
    }

    public int getResid() {
        return mResid;
    }

    public int getAngle() {
        return mAngle;
    }

    public b getCenter() {
        return mCenter;
    }

    public int getRotation() {
        return mRotation;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public String getFile() {
        return mFile;
    }

    public boolean isLogoMode() {
        return mIsLogoMode;
    }

    @Override
    public String toString() {
        return "StickerInfo{" +
                ", mResid=" + mResid +
                ", mAngle=" + mAngle +
                ", mCenter=" + mCenter +
                ", mRotation=" + mRotation +
                ", mRotation=" + mRotation +
                ", mAlpha=" + mAlpha +
                ", mFile=" + mFile +
                ", mIsLogoMode=" + mIsLogoMode +
                '}';
    }
}
