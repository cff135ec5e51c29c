/*
 * Stitches a dual-fisheye source entirely in shaders and draws it on three planes laid side by
 * side, so panning past one edge shows the next copy. initModel reads the fisheye mode, derives
 * the mirror flag, two per-lens offset matrices and a packed parameter matrix, and then places the
 * planes. initMaterial gives each plane its own image and video material, whose fragment shaders
 * upload those values on every applyParams. The shaders read the model's fields rather than
 * captured copies, so updateModel can refresh the mode, the flag and the matrices without
 * rebuilding any material.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.renderer.BasePanoRenderer;
import com.melsatra.insta360.sdk.render.util.ShaderUtils;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.FragmentShader;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Plane;
import org.rajawali3d.util.RawShaderLoader;

public class ShaderPlanarStitchLoopModel extends PlanarRenderModel {

    private FishEyeMode fishEyeMode;

    /**
     * Packs lens data into 16 floats: 0–4 are lens 0's map params, 5–8 are its field of view,
     * blend width and origin size, 9–11 are lens 1's centre x, y and r, and 12–14 are lens 0's;
     * entry 15 stays 0.
     */
    private Matrix4 mapParams;

    /**
     * These stay null until initModel has run initOffsetMatrices.
     */
    private Matrix4 leftOffsetMatrix = null;
    private Matrix4 rightOffsetMatrix = null;

    protected boolean leftCircleMirror = false;

    public ShaderPlanarStitchLoopModel(String taskId, float radius) {
        super(taskId, radius);
    }

    @Override
    public void initModel(BasePanoRenderer renderer, ISource task) {
        // task must be non-null, and its mode must provide lenses 0 and 1, since both are read
        // here and in initOffsetMatrices.
        fishEyeMode = task.getTextureVO();
        // Offset version 5 turns on left-circle mirroring; any other version turns it off.
        leftCircleMirror = fishEyeMode.getLens(0).getOffsetVersion() == 5;
        initOffsetMatrices();
        // Three holders, so initMaterial also sizes both material arrays to 3.
        holders = new Object3D[3];
        // Three planes side by side so the image loops horizontally
        for (int i = 0; i < holders.length; ++i) {
            holders[i] = new Plane(width, height, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
            holders[i].setTransparent(true);
            // The tags are "plane.0" to "plane.2", all under the deepest layer.
            addChildByTag("plane." + i, holders[i]);
            holders[i].setBackSided(mBackSided);
            // x = (i-1)·width: with width 2, the planes sit at -2, 0 and 2, so the middle plane is
            // centred on the origin.
            holders[i].setX((i - 1) * width);
            holders[i].setDoubleSided(mDoubleSided);
        }
    }

    private void initOffsetMatrices() {
        // The left matrix uses lens 1 and the right matrix uses lens 0; each applies a fixed -90
        // step and then that lens's pitch, yaw and roll, negated, in the same order as
        // PlanarStitchModel's lens matrix.
        leftOffsetMatrix = new Matrix4();
        IFishEyeLens lens = fishEyeMode.getLens(1);
        leftOffsetMatrix.a(Vector3.e, -90);
        leftOffsetMatrix.a(Vector3.e, -lens.getPitchAngle());
        leftOffsetMatrix.a(Vector3.f, -lens.getYawAngle());
        leftOffsetMatrix.a(Vector3.d, -lens.getRollAngle());

        rightOffsetMatrix = new Matrix4();
        IFishEyeLens lens2 = fishEyeMode.getLens(0);
        rightOffsetMatrix.a(Vector3.e, -90);
        rightOffsetMatrix.a(Vector3.e, -lens2.getPitchAngle());
        rightOffsetMatrix.a(Vector3.f, -lens2.getYawAngle());
        rightOffsetMatrix.a(Vector3.d, -lens2.getRollAngle());

        // getMapParams must return at least five values, because indices 0–4 are read.
        double[] leftVersionParams = fishEyeMode.getLens(0).getMapParams();
        float[] mergedParams = new float[16];
        mergedParams[0] = (float) leftVersionParams[0];
        mergedParams[1] = (float) leftVersionParams[1];
        mergedParams[2] = (float) leftVersionParams[2];
        mergedParams[3] = (float) leftVersionParams[3];

        mergedParams[4] = (float) leftVersionParams[4];
        mergedParams[5] = fishEyeMode.getLens(0).getFieldOfView();
        mergedParams[6] = fishEyeMode.getLens(0).getBlendWidth();
        mergedParams[7] = fishEyeMode.getLens(0).getOriginWidth();
        mergedParams[8] = fishEyeMode.getLens(0).getOriginHeight();

        mergedParams[9] = fishEyeMode.getLens(1).getCenterX();
        mergedParams[10] = fishEyeMode.getLens(1).getCenterY();
        mergedParams[11] = fishEyeMode.getLens(1).getCenterR();

        mergedParams[12] = fishEyeMode.getLens(0).getCenterX();
        mergedParams[13] = fishEyeMode.getLens(0).getCenterY();
        mergedParams[14] = fishEyeMode.getLens(0).getCenterR();

        mapParams = new Matrix4(mergedParams);
    }

    @Override
    public void initMaterial(String taskId, ISource task) {
        imageMaterials = new Material[holders.length];
        videoMaterials = new Material[holders.length];

        // Each plane gets its own shader and material instances; none are shared across planes.
        for (int j = 0; j < holders.length; j++) {
            // These locals are captured by both shaders; only rightRotation gets an extra 180
            // step, and neither one changes on updateModel.
            Matrix4 leftRotation = new Matrix4();
            Matrix4 rightRotation = new Matrix4();
            rightRotation.a(Vector3.f, 180);

            // The image and video material of this plane share this vertex shader.
            final VertexShader vert = new VertexShader(R.raw.stitch_plane_image_vertex_shader_with_uv_blend);
            String fragmentShaderString = RawShaderLoader.a(R.raw.stitch_plane_image_fragment_shader_with_uv_blend);

            FragmentShader imageFrag = new FragmentShader(fragmentShaderString) {
                @Override
                public void applyParams() {
                    super.applyParams();

                    if (curTexture != null) {
                        setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                    }
                    setUniform1f("uWidth", width);
                    setUniform1f("uHeight", height);
                    setUniformMatrix4fv("uPreRotation", preMatrix.f());
                    setUniformMatrix4fv("uPostRotation", postMatrix.f());
                    setUniformMatrix4fv("uLeftRotMat", leftRotation.f());
                    // Read through the field each frame, so the new matrices from updateModel take
                    // effect on the next draw.
                    setUniformMatrix4fv("uLeftOffsetMatrix", leftOffsetMatrix.f());
                    setUniformMatrix4fv("uRightRotMat", rightRotation.f());
                    setUniformMatrix4fv("uRightOffsetMatrix", rightOffsetMatrix.f());
                    setUniformMatrix4fv("uMapParams", mapParams.f());
                    setUniform1i("uLeftCircleMirror", (leftCircleMirror ? 1 : 0));
                    // Always 1 here, unlike PlanarStitchModel, which asks its plane each frame.
                    setUniform1i("uAlphaRecalculate", 1);
                }
            };

            // Derived from the image source, so its uniform list below must match the image
            // shader's list.
            String fragmentShaderString2 = ShaderUtils.toVideoShader(fragmentShaderString);
            final FragmentShader videoFrag = new FragmentShader(fragmentShaderString2) {

                @Override
                public void applyParams() {
                    super.applyParams();

                    if (curTexture != null) {
                        setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                    }
                    setUniform1f("uWidth", width);
                    setUniform1f("uHeight", height);
                    setUniformMatrix4fv("uPreRotation", preMatrix.f());
                    setUniformMatrix4fv("uPostRotation", postMatrix.f());
                    setUniformMatrix4fv("uLeftRotMat", leftRotation.f());
                    setUniformMatrix4fv("uLeftOffsetMatrix", leftOffsetMatrix.f());
                    setUniformMatrix4fv("uRightRotMat", rightRotation.f());
                    setUniformMatrix4fv("uRightOffsetMatrix", rightOffsetMatrix.f());
                    setUniformMatrix4fv("uMapParams", mapParams.f());
                    setUniform1i("uLeftCircleMirror", (leftCircleMirror ? 1 : 0));
                    setUniform1i("uAlphaRecalculate", 1);
                }
            };

            vert.setNeedsBuild(false);
            imageFrag.setNeedsBuild(false);
            videoFrag.setNeedsBuild(false);

            // for image
            Material imageMaterial = new Material(taskId, vert, imageFrag);
            // A separate image material and video material let RenderModel.updateTexture pick one
            // by texture type for each holder.
            imageMaterial.a(0f);
            imageMaterials[j] = imageMaterial;

            // for video
            Material videoMaterial = new Material(taskId, vert, videoFrag);
            videoMaterial.a(0f);
            videoMaterials[j] = videoMaterial;
        }
    }

    @Override
    public void updateModel(BasePanoRenderer renderer, ISource task) {
        // If the model was never built, super runs initModel, which already reads the mode; the
        // refresh below then repeats that work with the same task.
        super.updateModel(renderer, task);
        fishEyeMode = task.getTextureVO();
        leftCircleMirror = fishEyeMode.getLens(0).getOffsetVersion() == 5;
        // Replaces the matrix objects, and the shaders pick them up on the next applyParams; the
        // planes and their layout are left as they are.
        initOffsetMatrices();
    }
}
