/*
 * Shows a dual-fisheye source on one StitchSphere whose fragment shaders blend the two lenses.
 * initModel must run before initMaterial, because initMaterial installs the vertex shader on the
 * sphere and its shaders read the sphere on every apply. For image sources, initModel and
 * updateModel pass the image's width, height and offset to the renderer's seamless worker, and the
 * sphere is built with that worker. The matrix setters and updateModel mark the sphere's UVs
 * dirty. Picking and projection delegate to the sphere and return null until it exists.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import android.util.Log;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.ImageSource;
import com.melsatra.insta360.arutils.source.SOURCE_TYPE;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.StitchSphere;
import com.melsatra.insta360.sdk.render.ext3d.shader.StitchVertexShader;
import com.melsatra.insta360.sdk.render.renderer.BasePanoRenderer;
import com.melsatra.insta360.sdk.render.util.ShaderUtil;

import java.util.Stack;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.FragmentShader;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.util.RawShaderLoader;

/**
 * Render model showing a stitched dual fisheye image on a single sphere.
 */
public class SphericalStitchModel extends SphericalRenderModel {

    /**
     * Same object as holders[0], kept with its concrete type; it is null until initModel runs.
     */
    private StitchSphere sphere;

    private int widthSegments;
    private int heightSegments;

    /**
     * Defaults to 100 by 50 segments. The other constructor lets callers trade mesh detail against
     * vertex count.
     */
    public SphericalStitchModel(String name) {
        super(name);
        this.widthSegments = 100;
        this.heightSegments = 50;
    }

    public SphericalStitchModel(String name, int widthSegments, int heightSegments) {
        super(name);
        this.widthSegments = widthSegments;
        this.heightSegments = heightSegments;
    }

    @Override
    public void initModel(BasePanoRenderer renderer, ISource source) {
        Log.i("SphericalStitchModel", "initModel");

        FishEyeMode vparam = source.getTextureVO();

        holders = new StitchSphere[1];

        // Initialize the seamless worker for image sources
        if (source.getType() == SOURCE_TYPE.IMAGE) {
            // Any failure here is only logged, including a ClassCastException when an IMAGE source
            // is not an ImageSource, so the sphere is still built.
            try {
                int width = source.getWidth();
                int height = source.getHeight();
                String seg = source.getOffset();
                renderer.getSeamlessWorker().init(width, height, seg);
                renderer.getSeamlessWorker().setImageSource((ImageSource) source);
            } catch (Throwable ex) {
                // String.valueOf turns a null exception message into the text "null" for the log
                // call.
                Log.e("SphericalStitchModel", String.valueOf(ex.getMessage()));
            }
        }

        // Uses radius 800 like the other spherical models. The current preMatrix and postMatrix
        // are passed in at build time, and the sphere is then mirrored along X and turned 90
        // degrees about Y.
        StitchSphere spheric = new StitchSphere(800, widthSegments, heightSegments, vparam, preMatrix, postMatrix, renderer.getSeamlessWorker());
        spheric.setScaleX(-1);
        spheric.setTransparent(true);

        spheric.rotate(Vector3.Axis.Y, 90);

        holders[0] = spheric;
        addChildByName("sphere", holders[0]);

        sphere = spheric;
        // The model's mDoubleSided and mBackSided settings are copied onto the sphere.
        spheric.setDoubleSided(mDoubleSided);
        spheric.setBackSided(mBackSided);
    }

    public Object3D getSphere() {
        return sphere;
    }

    @Override
    public void initMaterial(String matID, final ISource source) {
        // Single-slot arrays match the one sphere in holders.
        imageMaterials = new Material[1];
        videoMaterials = new Material[1];

        final FishEyeMode vparam = source.getTextureVO();

        // Rotation built from the angles of lens 1
        final Matrix4 rotation = new Matrix4();
        // Starts with -90 degrees about the same axis the pitch uses, then applies lens 1's pitch,
        // yaw and roll, each negated. The source must have at least two lenses, since lens 1 is
        // read here and on every shader apply.
        rotation.a(Vector3.e, -90);

        rotation.a(Vector3.e, -vparam.getLens(1).getPitchAngle());
        rotation.a(Vector3.f, -vparam.getLens(1).getYawAngle());
        rotation.a(Vector3.d, -vparam.getLens(1).getRollAngle());

        // Init vertex shader
        StitchVertexShader vertexShader = new StitchVertexShader();
        // Built once, installed on the sphere, and shared by both materials below.
        vertexShader.setNeedsBuild(true);
        sphere.setVertexShader(vertexShader);

        String fragment = RawShaderLoader.fetch(R.raw.dual_uv_alpha_blend_fragment_shader);
        FragmentShader imageMaterialShader = new FragmentShader(fragment) {
            @Override
            public void applyParams() {
                // Uniforms are set on every apply, so the blend width, the matrices, the sphere's
                // alpha-recalculate flag and the secondary-texture check are read fresh each
                // frame. The planar flag, width and height stay at 0 for this spherical model.
                super.applyParams();
                setUniform1f("uBlendAngle", vparam.getLens(1).getBlendWidth());
                setUniformMatrix4fv("uPreRotation", preMatrix.f());
                setUniformMatrix4fv("uPostRotation", postMatrix.f());
                setUniformMatrix4fv("uRotMat", rotation.f());
                setUniform1i("uAlphaRecalculate", sphere.needsAlphaRecalculate() ? 1 : 0);
                setUniform1i("uIsPlanarModel", 0);
                setUniform1f("uWidth", 0);
                setUniform1f("uHeight", 0);
                // uDualTexture is 1 only when a secondaryTexture is present.
                setUniform1i("uDualTexture", secondaryTexture != null ? 1 : 0);

                if (curTexture != null) {
                    setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                }
            }
        };

        // Init fragment shader
        fragment = ShaderUtil.toVideoShader(fragment);
        // Sets the same uniforms as the image shader; only the fragment text differs, after
        // ShaderUtil.toVideoShader.
        FragmentShader videoMaterialShader = new FragmentShader(fragment) {
            @Override
            public void applyParams() {
                super.applyParams();
                setUniform1f("uBlendAngle", vparam.getLens(1).getBlendWidth());
                setUniformMatrix4fv("uPreRotation", preMatrix.f());
                setUniformMatrix4fv("uPostRotation", postMatrix.f());
                setUniformMatrix4fv("uRotMat", rotation.f());
                setUniform1i("uAlphaRecalculate", sphere.needsAlphaRecalculate() ? 1 : 0);
                setUniform1i("uIsPlanarModel", 0);
                setUniform1f("uWidth", 0);
                setUniform1f("uHeight", 0);
                setUniform1i("uDualTexture", secondaryTexture != null ? 1 : 0);

                if (curTexture != null) {
                    setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                }
            }
        };

        imageMaterialShader.setNeedsBuild(false);
        videoMaterialShader.setNeedsBuild(false);

        Material imageMaterial = new Material(matID, vertexShader,
                imageMaterialShader);
        Material videoMaterial = new Material(matID, vertexShader,
                videoMaterialShader);

        imageMaterial.a(0.0F);
        videoMaterial.a(0.0F);

        imageMaterials[0] = imageMaterial;
        videoMaterials[0] = videoMaterial;
    }

    @Override
    public void setPreMatrix(Matrix4 pre) {
        // Runs after the base class has updated stickers. Before initModel, sphere is null and
        // only the base update happens.
        super.setPreMatrix(pre);
        if (sphere != null) {
            sphere.setPreMatrix(pre);
            sphere.setUVsDirty(true);
        }
    }

    @Override
    public void setPostMatrix(Matrix4 pre) {
        super.setPostMatrix(pre);
        if (sphere != null) {
            sphere.setPostMatrix(pre);
            sphere.setUVsDirty(true);
        }
    }

    @Override
    public void updateModel(BasePanoRenderer renderer, ISource source) {
        // Image sources call reinit instead of init on the seamless worker. The sphere then takes
        // the source's new lens data and flags its UVs. This branch assumes initModel has already
        // set sphere.
        super.updateModel(renderer, source);
        if (source != null) {
            // Reinitialize the seamless worker for image sources
            if (source.getType() == SOURCE_TYPE.IMAGE) {
                try {
                    int width = source.getWidth();
                    int height = source.getHeight();
                    String seg = source.getOffset();
                    renderer.getSeamlessWorker().reinit(width, height, seg);
                    renderer.getSeamlessWorker().setImageSource((ImageSource) source);
                } catch (Throwable ex) {
                    Log.e("SphericalStitchModel", String.valueOf(ex.getMessage()));
                }
            }
            sphere.updateLens(source.getTextureVO());
            sphere.setUVsDirty(true);
        }
    }

    @Override
    public synchronized Stack<Vector3> screenPointTo3D(double x, double y, int[] viewport) {
        // Returns null before initModel has created the sphere.
        if (sphere != null) {
            return sphere.screenPointTo3D(x, y, viewport);
        }

        return null;
    }

    @Override
    public synchronized double[] object3DToScreenPoint(Vector3 position, int[] viewport, Matrix4 nonCameraMatrix) {
        if (sphere != null) {
            return sphere.object3DToScreenPoint(position, viewport, nonCameraMatrix);
        }

        return null;
    }

    @Override
    public synchronized Vector3 uvTo3DPosition(final float u, final float v) {
        // The sphere's point is run in place through calls on postMatrix and then preMatrix, and
        // the new vector swaps its second and third components. Unlike the other queries, sphere
        // is not null-checked here, so initModel must have run.
        Vector3 v3 = sphere.uvTo3DPosition(u, v);
        postMatrix.h().b().b(v3);
        preMatrix.h().b().b(v3);
        // The components are reordered on return
        return new Vector3(v3.a, v3.c, v3.b_3);
    }
}
