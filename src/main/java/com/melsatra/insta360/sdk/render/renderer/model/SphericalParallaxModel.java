/*
 * Builds a two-sphere stereo model. initModel creates two identical mirrored spheres, registered
 * as sphere.0 and sphere.1. initMaterial then builds an image material and a video material for
 * each slot 0 and 1. Each pair shares one vertex shader and gets its slot number as the fragment
 * "index" parameter. This lets one fragment source serve both spheres.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.shader.ParamFragmentShader;
import com.melsatra.insta360.sdk.render.renderer.BasePanoRenderer;
import com.melsatra.insta360.sdk.render.util.ShaderUtil;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.primitives.Sphere;
import org.rajawali3d.util.RawShaderLoader;

/**
 * Render model showing a 3D image on two spheres.
 */
public class SphericalParallaxModel extends SphericalRenderModel {

    public SphericalParallaxModel(String name) {
        super(name);
    }

    @Override
    public void initModel(BasePanoRenderer renderer, ISource source) {
        holders = new Object3D[2];

        // Both spheres use radius 800 with 100 by 50 segments and the same flags, so they overlap
        // exactly and differ only in the materials given to each slot.
        holders[0] = new Sphere(800, 100, 50);
        holders[0].setScaleX(-1);
        holders[0].setTransparent(true);
        addChildByName("sphere.0", holders[0]);

        holders[1] = new Sphere(800, 100, 50);
        holders[1].setScaleX(-1);
        holders[1].setTransparent(true);
        addChildByName("sphere.1", holders[1]);
    }

    @Override
    public void initMaterial(String matID, ISource source) {
        imageMaterials = new Material[2];
        videoMaterials = new Material[2];

        for (int i = 0; i < 2; i++) {
            // A new vertex shader and fragment pair is built on each pass, so each slot's
            // materials keep their own "index" value instead of sharing one shader object.
            VertexShader vertexShader = new VertexShader(R.raw.simple_vertex_shader);
            String data = RawShaderLoader.fetch(R.raw._3d_image_fragment_shader);
            ParamFragmentShader imageMaterialShader = new ParamFragmentShader(data) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    // curTexture can still be null on early applies, so the texture matrix uniform
                    // is only sent once a texture exists.
                    if (curTexture != null) {
                        setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                    }
                }
            };
            // The video fragment source is derived from the same text the image shader already
            // received, so the two differ only by what ShaderUtil.toVideoShader changes.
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
            // The slot number i, 0 or 1, lets the shared fragment source tell the two spheres
            // apart.
            imageMaterialShader.setParam("index", i);
            videoMaterialShader.setParam("index", i);

            Material imageMaterial = new Material(matID, vertexShader,
                    imageMaterialShader);
            Material videoMaterial = new Material(matID, vertexShader,
                    videoMaterialShader);

            imageMaterial.a(0.0F);
            // Materials are stored at the same slot as the sphere built in initModel.
            imageMaterials[i] = imageMaterial;

            videoMaterial.a(0.0F);
            videoMaterials[i] = videoMaterial;
        }
    }

    @Override
    public boolean is3DModel() {
        return true;
    }

}
