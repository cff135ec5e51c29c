/*
 * Base for sphere-based render models that owns a StickerManager, created in either constructor
 * with this model. It forwards changes of the pre and post matrices to stickers. After the
 * superclass stores a new matrix, each setter walks the direct children of the last entry in
 * layers. Every child that implements ISticker gets the matrix and has its vertices marked dirty
 * so they are rebuilt. uvTo3DPosition returns null here, and SphericalStitchModel overrides it.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.sdk.render.renderer.model.sticker.ISticker;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerManager;

import org.rajawali3d.Object3D;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;

public abstract class SphericalRenderModel extends RenderModel {

    private StickerManager stickerManager;

    public SphericalRenderModel(String mContext) {
        super(mContext);
        stickerManager = new StickerManager(this);
    }

    public SphericalRenderModel(String mContext, int mWidth) {
        super(mContext, mWidth);
        stickerManager = new StickerManager(this);
    }

    @Override
    public void setPreMatrix(Matrix4 pre) {
        super.setPreMatrix(pre);
        // Only the last layer's direct children are visited, so deeper stickers are not reached.
        // layers must be non-empty, or get(-1) throws.
        Object3D copy = layers.get(layers.size() - 1);
        int numChildren = copy.getNumChildren();
        for (int i = 0; i < numChildren; i++) {
            Object3D child = copy.getChildAt(i);
            if (child instanceof ISticker) {
                ((ISticker) child).setPreMatrix(pre);
                ((ISticker) child).setVerticesDirty(true);
            }
        }
    }

    @Override
    public void setPostMatrix(Matrix4 pre) {
        super.setPostMatrix(pre);
        Object3D copy = layers.get(layers.size() - 1);
        int numChildren = copy.getNumChildren();
        for (int i = 0; i < numChildren; i++) {
            Object3D child = copy.getChildAt(i);
            if (child instanceof ISticker) {
                ((ISticker) child).setPostMatrix(pre);
                ((ISticker) child).setVerticesDirty(true);
            }
        }
    }

    @Override
    public StickerManager getStickerManager() {
        return stickerManager;
    }

    public synchronized Vector3 uvTo3DPosition(final float u, final float v) {
        return null;
    }

}
