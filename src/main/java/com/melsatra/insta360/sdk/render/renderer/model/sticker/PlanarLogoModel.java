/*
 * A logo variant of the planar sticker that shares its constructor, material and texture handling.
 * isLogoMode reports true. On its first initModel call only, it takes its pre and post matrices
 * from the given RenderModel (through h()) before building the mesh, so later calls leave those
 * matrices alone.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import org.rajawali3d.i.d.a_2;

public class PlanarLogoModel extends PlanarStickerModel {

    private static final String TAG = "PlanarLogoModel";

    public PlanarLogoModel(String name, int width, int height, int circleWidth, int circleHeight, float circleRadius, double mAngle, float rotation, float shaderAlpha, a_2 texture) {
        super(name, width, height, circleWidth, circleHeight, circleRadius, mAngle, rotation, shaderAlpha, texture);
    }


    @Override
    public void initModel(RenderModel renderModel) {
        if (!modelInitialized) {
            preMatrix = renderModel.getPreMatrix().h();
            postMatrix = renderModel.getPostMatrix().h();

            buildGeometry();
            modelInitialized = true;
        }
    }

    @Override
    public boolean isLogoMode() {
        return true;
    }



}
