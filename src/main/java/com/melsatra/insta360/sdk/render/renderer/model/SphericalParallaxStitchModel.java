/*
 * Builds a stereo model from fisheye source data as two FishEyeSphere meshes. Both spheres share
 * the model's postMatrix and differ only in a 90 or 270 degree pre-rotation about Z. initMaterial
 * must run after initModel, because it attaches four logo planes to holders[0] and holders[1] and
 * sizes its arrays from holders.length. Each slot gets an image and a video material whose
 * fragment shader receives the lens blend width and the slot index. updateModel later pushes the
 * source's current lens data to both spheres.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.FishEyeSphere;
import com.melsatra.insta360.sdk.render.ext3d.shader.ParamFragmentShader;
import com.melsatra.insta360.sdk.render.renderer.BasePanoRenderer;
import com.melsatra.insta360.sdk.render.util.ShaderUtil;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Plane;
import org.rajawali3d.util.RawShaderLoader;

/**
 * Render model showing a stitched 3D fisheye image on two spheres, with logo planes.
 */
public class SphericalParallaxStitchModel extends SphericalRenderModel {

    /**
     * Raw resource id of the logo. -1 means none was given, and initMaterial then falls back to
     * R.raw.logo2.
     */
    private int logoResId = -1;

    public SphericalParallaxStitchModel(String name) {
        super(name);
    }

    /**
     * Lets callers replace the default logo with their own raw resource.
     */
    public SphericalParallaxStitchModel(String name, int logoResId) {
        super(name);
        this.logoResId = logoResId;
    }

    @Override
    public void initModel(BasePanoRenderer renderer, ISource source) {
        FishEyeMode vparam = source.getTextureVO();

        holders = new FishEyeSphere[2];

        // Sphere 0 is pre-rotated 90 degrees about Z and sphere 1 gets 270, half a turn apart. A
        // new Matrix4 is built for the second sphere rather than rotating the first one again.
        Matrix4 preRotateMatrix = new Matrix4();
        preRotateMatrix.a(Vector3.Axis.Z, 90);

        holders[0] = new FishEyeSphere(800, 100, 50, vparam, preRotateMatrix, postMatrix);
        holders[0].setTransparent(true);
        holders[0].setScaleX(-1);
        addChildByName("sphere.0", holders[0]);

        preRotateMatrix = new Matrix4();
        preRotateMatrix.a(Vector3.Axis.Z, 270);

        holders[1] = new FishEyeSphere(800, 100, 50, vparam, preRotateMatrix, postMatrix);
        holders[1].setTransparent(true);
        holders[1].setScaleX(-1);
        addChildByName("sphere.1", holders[1]);
    }

    @Override
    public void initMaterial(String matID, ISource source) {
        // Logo material shown on planes attached to both spheres
        org.rajawali3d.i.d.d texture = new org.rajawali3d.i.d.d(matID, "logo", logoResId == -1 ? R.raw.logo2 : logoResId);
        // A single material holding the logo is shared by all four logo planes.
        Material material = new Material(matID);
        material.a(0);
        // Any exception while adding the logo object is swallowed, so setup continues and the
        // planes still receive this material.
        try {
            // add the logo to the material
            material.a(texture);
        } catch (Exception e) {
        }

        // Each sphere gets two 440-unit planes at x = -800 and x = +800, which matches the sphere
        // radius, at y 15 and z 165. Each plane is turned -90 or +90 degrees about Y to match its
        // side. holders must already exist, so initModel has to run first.
        holders[0].addChild(createLogoPlane(440f, -800f, 15f, 165f, material, -90f));
        holders[0].addChild(createLogoPlane(440f, 800f, 15f, 165f, material, 90f));
        holders[1].addChild(createLogoPlane(440f, -800f, 15f, 165f, material, -90f));
        holders[1].addChild(createLogoPlane(440f, 800f, 15f, 165f, material, 90f));

        FishEyeMode vparam = source.getTextureVO();
        // Array sizes follow holders.length, which is 2 after initModel, so the loop covers every
        // sphere.
        imageMaterials = new Material[holders.length];
        videoMaterials = new Material[holders.length];

        Insta360Log.i("TAG", "init material");
        for (int i = 0; i < holders.length; i++) {
            // The lens index wraps with i % lens count. With two lenses, sphere i uses lens i;
            // with one lens, both use lens 0. The source must report at least one lens, since a
            // count of zero makes the modulo throw.
            IFishEyeLens flat = vparam.getLens(i % vparam.getLensCount());

            VertexShader vertexShader = new VertexShader(R.raw.simple_vertex_shader);
            String data = RawShaderLoader.fetch(R.raw.stitch_3d_image_fragment_shader);
            ParamFragmentShader imageMaterialShader = new ParamFragmentShader(data) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    // The texture matrix is only sent once a current texture exists.
                    if (curTexture != null) {
                        setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                    }
                }
            };
            // The video fragment shader comes from the same source text, so both variants take the
            // same parameters below.
            data = ShaderUtil.toVideoShader(data);
            ParamFragmentShader videoMaterialShader = new ParamFragmentShader(data) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    if (curTexture != null) {
                        setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                    }
                }
            };

            vertexShader.setNeedsBuild(false);
            imageMaterialShader.setNeedsBuild(false);
            videoMaterialShader.setNeedsBuild(false);
            // The blend width and slot index are set once here. updateModel only refreshes the
            // sphere lenses and does not touch these values.
            imageMaterialShader.setParam("uBlendAngle", flat.getBlendWidth());
            imageMaterialShader.setParam("uIndex", i);
            videoMaterialShader.setParam("uBlendAngle", flat.getBlendWidth());
            videoMaterialShader.setParam("uIndex", i);

            Material imageMaterial = new Material(matID, vertexShader,
                    imageMaterialShader);
            Material videoMaterial = new Material(matID, vertexShader,
                    videoMaterialShader);

            imageMaterial.a(0.0F);
            imageMaterials[i] = imageMaterial;

            videoMaterial.a(0.0F);
            videoMaterials[i] = videoMaterial;
        }
    }

    /**
     * Builds a square plane of edge size with 4 by 4 segments, placed at (x, y, z) and turned rotY
     * degrees about Y. The plane is double-sided so the shared logo material shows from either
     * side.
     */
    private Plane createLogoPlane(float size, float x, float y, float z, Material material, float rotY) {
        Plane plane = new Plane(size, size, 4, 4);
        plane.setDoubleSided(true);

        plane.setRotY(rotY);
        plane.setX(x);
        plane.setY(y);
        plane.setZ(z);
        plane.setTransparent(true);
        plane.setMaterial(material);
        return plane;
    }

    @Override
    public void updateModel(BasePanoRenderer renderer, ISource source) {
        super.updateModel(renderer, source);

        // A null source leaves both spheres unchanged. Otherwise both rebuild from the same
        // FishEyeMode, and the casts rely on initModel having filled holders with FishEyeSphere
        // objects.
        if (source != null) {
            ((FishEyeSphere) holders[0]).updateLens(source.getTextureVO());
            ((FishEyeSphere) holders[1]).updateLens(source.getTextureVO());
        }
    }

    @Override
    public boolean is3DModel() {
        return true;
    }

}
