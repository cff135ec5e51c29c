/*
 * Shows a dual-lens fisheye source stitched onto one plane. initModel builds a single StitchPlane
 * from the fisheye mode, the shared pre and post matrices and the renderer's seamless worker, and
 * primes that worker first for image sources. initMaterial must run after it, because it reads the
 * plane back from holders[0] to attach a StitchVertexShader. It then builds one image material and
 * one video material, and their fragment shaders push the blend width, rotations, size and texture
 * state on each applyParams. The matrix setters and updateModel flag the plane's UVs dirty instead
 * of rebuilding anything.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import android.util.Log;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.ImageSource;
import com.melsatra.insta360.arutils.source.SOURCE_TYPE;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.StitchPlane;
import com.melsatra.insta360.sdk.render.ext3d.shaders.StitchVertexShader;
import com.melsatra.insta360.sdk.render.renderer.BasePanoRenderer;
import com.melsatra.insta360.sdk.render.util.ShaderUtils;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.FragmentShader;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.util.RawShaderLoader;

/**
 * Planar model that stitches a dual-lens fisheye source.
 */
public class PlanarStitchModel extends PlanarRenderModel {

    private int segmentsW;
    private int segmentsH;

    private StitchPlane planeGeometry;

    public PlanarStitchModel(String name) {
        // Each shorter constructor chains to the four-argument one, with a layer count of 2 and
        // the DEFAULT_SEGMENTS_W by DEFAULT_SEGMENTS_H grid as fallbacks.
        this(name, 2, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
    }

    public PlanarStitchModel(String name, int segmentsW, int segmentsH) {
        this(name, 2, segmentsW, segmentsH);
    }

    public PlanarStitchModel(String name, int layerCount) {
        this(name, layerCount, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
    }

    /**
     * layerCount sets the depth of RenderModel's nested layer chain; the segment counts are kept
     * only for the StitchPlane built in initModel.
     */
    public PlanarStitchModel(String name, int layerCount, int segmentsW, int segmentsH) {
        super(name, layerCount);
        this.segmentsW = segmentsW;

        this.segmentsH = segmentsH;
    }

    @Override
    public void initModel(BasePanoRenderer renderer, ISource source) {
        // source must be non-null, since toString is called before anything else.
        Log.i("trace", "source:" + source.toString());
        FishEyeMode fishEyeMode = source.getTextureVO();
        // A single holder means RenderModel.updateTexture loops once, so both material arrays
        // below are sized 1 to match.
        holders = new StitchPlane[1];
        // Only image sources prime the seamless worker; video sources go straight to building the
        // plane.
        if (source.getType() == SOURCE_TYPE.IMAGE) {
            try {
                int width = source.getWidth();
                int height = source.getHeight();
                String offset = source.getOffset();
                // init runs before setImageSource; any failure in either is logged and swallowed,
                // so the plane is still built.
                renderer.getSeamlessWorker().init(width, height, offset);
                renderer.getSeamlessWorker().setImageSource((ImageSource) source);
            } catch (Throwable e) {
                Log.e("PlanarStitchModel", e.getMessage());
            }
        }
        // height here is the model's own field, not the try block's locals; preMatrix and
        // postMatrix are passed as the current objects, and later replacements reach the plane
        // through the setters below.
        planeGeometry = new StitchPlane(fishEyeMode, height,
                segmentsW,
                segmentsH,
                preMatrix, postMatrix, renderer.getSeamlessWorker());
        planeGeometry.setTransparent(true);
        holders[0] = planeGeometry;
        // Goes under the deepest layer with the name "plane", via RenderModel.addChildByTag.
        addChildByTag("plane", holders[0]);
        holders[0].setBackSided(mBackSided);
        holders[0].setDoubleSided(mDoubleSided);
    }

    @Override
    public void initMaterial(String taskId, ISource source) {
        imageMaterials = new Material[1];
        videoMaterials = new Material[1];

        FishEyeMode fishEyeMode = source.getTextureVO();
        
        // The matrix is built once from lens 1's pitch, yaw and roll, each negated, after a fixed
        // -90 step on the same axis constant as pitch; it is a local captured by both shaders, so
        // updateModel does not change it.
        Matrix4 matrix = new Matrix4();
        matrix.a(Vector3.e, -90);
        matrix.a(Vector3.e, -fishEyeMode.getLens(1).getPitchAngle());
        matrix.a(Vector3.f, -fishEyeMode.getLens(1).getYawAngle());
        matrix.a(Vector3.d, -fishEyeMode.getLens(1).getRollAngle());

        StitchPlane geometry = (StitchPlane) holders[0];
        StitchVertexShader vert = new StitchVertexShader();
        geometry.setVertexShader(vert);
        String fragmentShaderString = RawShaderLoader.a(R.raw.dual_uv_alpha_blend_fragment_shader);
        FragmentShader imageFrag = new FragmentShader(fragmentShaderString) {
            @Override
            public void applyParams() {
                super.applyParams();
                // Read from the fishEyeMode captured here each frame, not from a mode later given
                // to the plane.
                setUniform1f("uBlendAngle", fishEyeMode.getLens(1).getBlendWidth());
                setUniformMatrix4fv("uPreRotation", preMatrix.f());
                setUniformMatrix4fv("uPostRotation", postMatrix.f());
                setUniformMatrix4fv("uRotMat", matrix.f());
                // Queried from the plane on every draw, so the shader follows the plane's current
                // state.
                setUniform1i("uAlphaRecalculate", planeGeometry.needsAlphaRecalculate() ? 1 : 0);
                setUniform1i("uIsPlanarModel", 1);
                setUniform1f("uWidth", width);
                setUniform1f("uHeight", height);
                // 1 only when the last updateTexture call supplied a secondary texture.
                setUniform1i("uDualTexture", secondaryTexture == null ? 0 : 1);
                // curTexture stays null until the first updateTexture, and uTextureMatrix is not
                // set until then.
                if (curTexture != null) {
                    setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                }
            }
        };

        // Derived from the same source as the image shader, so the uniform list below must stay
        // identical to the one above.
        String fragmentShaderString2 = ShaderUtils.toVideoShader(fragmentShaderString);
        FragmentShader videoFrag = new FragmentShader(fragmentShaderString2) {

            @Override
            public void applyParams() {
                super.applyParams();
                setUniform1f("uBlendAngle", fishEyeMode.getLens(1).getBlendWidth());
                setUniformMatrix4fv("uPreRotation", preMatrix.f());
                setUniformMatrix4fv("uPostRotation", postMatrix.f());
                setUniformMatrix4fv("uRotMat", matrix.f());
                setUniform1i("uAlphaRecalculate", planeGeometry.needsAlphaRecalculate() ? 1 : 0);
                setUniform1i("uIsPlanarModel", 1);
                setUniform1f("uWidth", width);
                setUniform1f("uHeight", height);
                setUniform1i("uDualTexture", secondaryTexture == null ? 0 : 1);
                if (curTexture != null) {
                    setUniformMatrix4fv("uTextureMatrix", curTexture.a().f());
                }
            }


        };
        
        // Both materials share this one vertex shader instance.
        vert.setNeedsBuild(true);
        imageFrag.setNeedsBuild(false);
        videoFrag.setNeedsBuild(false);

        // for image
        Material imageMaterial = new Material(taskId, vert, imageFrag);
        imageMaterial.a(0f);
        imageMaterials[0] = imageMaterial;
        // for video
        Material videoMaterial = new Material(taskId, vert, videoFrag);
        videoMaterial.a(0f);
        videoMaterials[0] = videoMaterial;
    }

    @Override
    public void setPreMatrix(Matrix4 preMatrix) {
        // super keeps the reference the shaders upload; the null check covers calls made before
        // initModel has built the plane.
        super.setPreMatrix(preMatrix);
        if (null != planeGeometry) {
            planeGeometry.setPreMatrix(preMatrix);
            planeGeometry.setUVsDirty(true);
        }
    }

    @Override
    public void setPostMatrix(Matrix4 postMatrix) {
        // Same pattern as setPreMatrix: stored for the shaders, forwarded to the plane and the UVs
        // flagged dirty.
        super.setPostMatrix(postMatrix);
        if (null != planeGeometry) {
            planeGeometry.setPostMatrix(postMatrix);
            planeGeometry.setUVsDirty(true);
        }
    }

    @Override
    public void updateModel(BasePanoRenderer renderer, ISource source) {
        // If the model was never built, super runs initModel first, so planeGeometry exists below.
        super.updateModel(renderer, source);
        // A null source leaves the seamless worker and the plane untouched.
        if (null != source) {
            if (source.getType() == SOURCE_TYPE.IMAGE) {
                try {
                    int width = source.getWidth();
                    int height = source.getHeight();
                    String offset = source.getOffset();
                    // Calls reinit instead of init, on the worker already set up by initModel.
                    renderer.getSeamlessWorker().reinit(width, height, offset);
                    renderer.getSeamlessWorker().setImageSource((ImageSource) source);
                } catch (Throwable e) {
                    Log.e("PlanarStitchModel", e.getMessage());
                }
            }

            // Only the plane gets the new fisheye mode; the shader's lens matrix and blend width
            // keep using the mode read in initMaterial.
            planeGeometry.setFishEyeMode(source.getTextureVO());
            planeGeometry.setUVsDirty(true);
        }
    }
}
