/*
 * Renders a fixed logo on the sphere. buildMesh lays out a sphere whose texture coordinates map
 * each point's polar angle to its distance from the center of a circle inside a circleWidth by
 * circleHeight area. initMaterial attaches a fragment shader whose applyParams pushes this
 * object's current fields as uniforms. Both setup steps run once, guarded by modelInitialized and
 * materialInitialized, and initModel copies the pre and post matrices from the given RenderModel
 * before building the mesh. The touch, hit-test and selection overrides return constants or do
 * nothing, so the logo takes no interaction.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.opengl.GLES30;
import android.util.Log;
import android.view.MotionEvent;

import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import java.util.Stack;

public class SphericalLogoModel extends SphericalStickerModel {

    private static final String TAG = "SphericalLogoModel";

    /**
     * Sent to the shader as uOffsetMatrix; setRotationCenter replaces it with a value derived from
     * the new center.
     */
    protected org.rajawali3d.j.a_2 offsetMatrix = new org.rajawali3d.j.a_2();


    public SphericalLogoModel(String modelName, float radius,
                              int segments, int width, int height, float circleRadius, double centerTheta, float alpha, float maxAngle, org.rajawali3d.i.d.a_2 texture) {
        super(modelName, radius, segments, width, height, circleRadius, centerTheta, alpha, maxAngle, texture);

        // Mirrors on X, turns 90 degrees about Y and draws both faces; initMaterial separately
        // builds a -90 degree turn about Y that it sends as uMatrix.
        setScaleX(-1.0);
        rotate(org.rajawali3d.j.a.b.a_2.Y, 90.0);
        setDoubleSided(true);
    }

    @Override
    protected void clampAngle(double d) {
        Log.i("SphericalSticker", "angle:" + d);
        // Stores the value in radians without clamping, so getAngle gives degrees back: 90 is kept
        // as about 1.5708 and read back as 90.
        angle = (float) Math.toRadians(d);
    }

    @Override
    public double getAngle() {
        return Math.toDegrees(angle);
    }

    @Override
    public void initMaterial() {
        // Only the first call builds a material; later calls keep it and do not reset
        // frameCounter.
        if (!materialInitialized) {
            frameCounter = 0;
            materialInitialized = true;
            final org.rajawali3d.i.c.e mVertexShader = new org.rajawali3d.i.c.e(R.raw.simple_vertex_shader);

            final org.rajawali3d.j.a_2 offset = new org.rajawali3d.j.a_2();
            // logo mode，相对y轴旋转-90°
            offset.a(org.rajawali3d.j.a.b.a_2.Y, -90.0);

            // applyParams reads the outer fields each time it runs, so later changes to rotation,
            // alpha, angle or the matrices reach the shader without a new material, while offset
            // is fixed at creation.
            org.rajawali3d.i.c.c mFragmentShader = new org.rajawali3d.i.c.c(R.raw.simple_spherical_logo_shader) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    setUniform1i("uFrameCounter", SphericalLogoModel.this.frameCounter);
                    setUniform1f("uCircleWidth", SphericalLogoModel.this.circleWidth * 1.0F);
                    setUniform1f("uCircleHeight", SphericalLogoModel.this.circleHeight * 1.0F);
                    setUniform1f("uCircleRadius", SphericalLogoModel.this.circleRadius * 1.0F);
                    setUniform1f("uRotation", SphericalLogoModel.this.rotation * 1.0F);
                    setUniform1f("uAngle", SphericalLogoModel.this.angle * 1.0F);
                    setUniformMatrix4fv("uMatrix", offset.f());
                    setUniformMatrix4fv("uPreMatrix", SphericalLogoModel.this.preMatrix.f());
                    setUniformMatrix4fv("uPostMatrix", SphericalLogoModel.this.postMatrix.f());
                    setUniform1f("uAlpha", SphericalLogoModel.this.alpha * 1.0F);
                    setUniformMatrix4fv("uOffsetMatrix", SphericalLogoModel.this.offsetMatrix.f());
                    setUniform1f("uCenterTheta", SphericalLogoModel.this.getCenterTheta());

                    // Mirroring in the shader is off for the logo.
                    setUniform1i("uHorizontalMirrorImage", 0);
                }
            };

            final org.rajawali3d.i.a_2 material = new org.rajawali3d.i.a_2(modelName, mVertexShader, mFragmentShader);
            mVertexShader.setNeedsBuild(false);
            mFragmentShader.setNeedsBuild(false);
            material.a(0.0F);
            material.a(0);
            try {
                // If adding the texture throws, the error is only logged and setMaterial below
                // still runs.
                material.a(texture);
            } catch (org.rajawali3d.i.d.a_2.b e) {
                Log.e(TAG, e.getMessage());
            }
            setMaterial(material);
        }
    }

    @Override
    public float getCenterTheta() {
        float centerTheta = 0;
        // Gives -90 when rotationCenter matches either fixed vector tested here, otherwise 180
        // when its a component is negative, else 0; a center with a = -0.5 matching neither yields
        // 180.
        if (rotationCenter.h(org.rajawali3d.j.a.b.e) || rotationCenter.h(org.rajawali3d.j.a.b.h)) {
            centerTheta = -90;
        } else {
            if (rotationCenter.a < 0) {
                centerTheta = 180;
            } else {
                centerTheta = 0;
            }
        }
        return centerTheta;
    }

    @Override
    public void setRotationAndUpdate(float f) {
        // Wraps into 0 to 360 for inputs above -360: -90 becomes 270 and 450 becomes 90; at -360
        // or below Java's % keeps the sign, so -450 gives -90.
        rotation = (f + 360.0f) % 360.0f;
    }

    @Override
    public void setRotationCenter(org.rajawali3d.j.a.b center) {
        // Copies the components, so later changes to the caller's object do not move this center.
        rotationCenter = new org.rajawali3d.j.a.b(center.a, center.b_3, center.c);
        // Builds an orientation from the center and the same fixed vector tested in
        // getCenterTheta, then keeps the result of k() as offsetMatrix for uOffsetMatrix.
        org.rajawali3d.j.b orientation = org.rajawali3d.j.b.b(rotationCenter, org.rajawali3d.j.a.b.e);
        orientation.a();
        offsetMatrix = orientation.k();
    }

    @Override
    public int onAreaTouched(MotionEvent event, RenderModel mCameraModel, int[] viewport) {
        // The logo is not hit-testable: touches report 0, the screen rectangle is null and
        // contains is false.
        return 0;
    }

    @Override
    public synchronized Stack<org.rajawali3d.j.a.b> object3DToScreenRect(int[] viewport, float openglRatio) {
        return null;
    }

    @Override
    public boolean contains(int[] viewport, float touchX, float touchY, org.rajawali3d.j.a.b camera2Direction) {
        return false;
    }

    /**
     * Empty, so the mesh from buildMesh stays as built.
     */
    @Override
    public void updateVertices() {

    }

    @Override
    protected void updateUVs() {

    }

    @Override
    public void initModel(RenderModel renderModel) {
        // Only the first call copies the matrices and builds the mesh; later calls ignore the
        // given RenderModel.
        if (!modelInitialized) {
            this.preMatrix  =renderModel.getPreMatrix().h();
            this.postMatrix  =renderModel.getPostMatrix().h();
            buildMesh();
            modelInitialized = true;
        }

    }

    @Override
    public org.rajawali3d.j.a_2 getPreMatrix() {
        return this.preMatrix;
    }

    @Override
    public void setPreMatrix(org.rajawali3d.j.a_2 matrix) {
        this.preMatrix = matrix;
    }

    @Override
    public void setPostMatrix(org.rajawali3d.j.a_2 matrix) {
        this.postMatrix = matrix;
    }

    @Override
    public org.rajawali3d.j.a_2 getPostMatrix() {
        return this.postMatrix;
    }

    @Override
    protected void buildMesh() {
        int i;
        // Rings are segments / 2 rounded down, and the index array is sized for two triangles of
        // three indices per cell; segments 64 gives 32 rings, 64 * 2 * 32 * 3 = 12288 index slots
        // and (32 + 1) * (64 + 1) = 2145 vertices, counting the repeated seam column.
        int numTris = (segments * 2) * (int) ((float) segments / 2) * 3;
        int nump = segments + 1;
        int numi = ((int) ((float) segments / 2) + 1) * nump;

        float[] vertices = new float[numi * 3];
        float[] normals = new float[numi * 3];
        int[] indices = new int[numTris];

        fillMesh((int) ((float) segments / 2), vertices, normals, indices);

        if (generateUVs) {
            // Two UV floats per vertex; when generateUVs is false, setData receives textureCoords
            // as it already was.
            allocateUVs((int) ((float) segments / 2), 2 * numi);
        }

        float[] colors = null;

        // Opaque white, four floats per vertex; otherwise colors stays null.
        if (useVertexColors) {
            colors = new float[numi * 4];
            for (i = 0; i < numi * 4; i += 4) {
                colors[i] = 1.0f;
                colors[i + 1] = 1.0f;
                colors[i + 2] = 1.0f;
                colors[i + 3] = 1.0f;
            }
        }

        // Texture coordinates go up with GL_STREAM_DRAW, every other buffer with GL_STATIC_DRAW.
        setData(vertices, GLES30.GL_STATIC_DRAW, normals, GLES30.GL_STATIC_DRAW, textureCoords, GLES30.GL_STREAM_DRAW, colors,
                GLES30.GL_STATIC_DRAW, indices, GLES30.GL_STATIC_DRAW, true);
    }

    private void fillMesh(int rings, float[] vertices, float[] normals, int[] indices) {
        float vct;
        int index_v = 0;
        int index_i = 0;
        // Normals are positions scaled by 1 / radius, giving unit vectors from the sphere's
        // center.
        float iradius = 1.0f / (float) radius;
        for (int i = 0; i <= rings; i++) {
            // Ring i sits at polar angle i * pi / rings: y goes from radius at i = 0 to -radius at
            // i = rings, and ir is that ring's own radius, zero at both poles.
            float y = (float) radius * (float) Math.cos(i * (float) Math.PI / rings);
            float ir = (float) radius * (float) Math.sin(i * (float) Math.PI / rings);
            int r = segments + 1;
            for (int w = 0; w <= segments; w++) {
                vct = w;
                float x = ir * (float) Math.cos(vct * (float) (Math.PI * 2) / segments);
                float z = ir * (float) Math.sin(vct * (float) (Math.PI * 2) / segments);

                normals[index_v] = x * iradius;
                vertices[index_v++] = x;

                normals[index_v] = y * iradius;
                vertices[index_v++] = y;

                normals[index_v] = z * iradius;
                vertices[index_v++] = z;

                if (w > 0 && i > 0) {
                    // Each ring's vertices start at ring index times segments + 1, so w - 1 and w
                    // are neighbouring columns.
                    int curRow = r * i;
                    int prevRow = r * (i - 1);
                    // The first and last rings touch a pole where every vertex shares one point,
                    // so only the triangle without two pole corners is kept there; middle rings
                    // emit two triangles per cell.
                    if (rings == i) {

                        indices[index_i++] = curRow + w;
                        indices[index_i++] = prevRow + (w - 1);
                        indices[index_i++] = prevRow + w;
                    } else if (i == 1) {

                        indices[index_i++] = curRow + w;
                        indices[index_i++] = curRow + w - 1;
                        indices[index_i++] = prevRow + (w - 1);
                    } else {

                        indices[index_i++] = curRow + w;
                        indices[index_i++] = curRow + w - 1;
                        indices[index_i++] = prevRow + (w - 1);

                        indices[index_i++] = curRow + w;
                        indices[index_i++] = prevRow + (w - 1);
                        indices[index_i++] = prevRow + w;
                    }
                }
            }
        }
    }

    private void allocateUVs(int rings, int size) {
        textureCoords = new float[size];
        computeUVs(rings);
    }

    private void computeUVs(int rings) {
        int idx = 0;
        for (int i = 0; i <= rings; i++) {
            // Walks the same ring grid as fillMesh, but j counts down, so each ring's UVs run in
            // the opposite column order to its vertices.
            double phi = (double) i / (double) rings * (float) Math.PI;
            double z = Math.cos(phi);
            double r = Math.sin(phi);
            for (int j = segments; j >= 0; j--) {
                double theta = (double) j / (double) segments * (float) Math.PI * 2;
                double x = r * Math.cos(theta);
                double y = r * Math.sin(theta);
                org.rajawali3d.j.a.b position = new org.rajawali3d.j.a.b(x, y, z);

                // polar mapping: the sphere's polar angle becomes the distance from the circle's center
                double phi2 = Math.atan2(position.b_3, position.a) + (float) Math.PI;
                // Distance from the circle's center grows linearly with phi: phi 0 maps to the
                // center, pi / 2 to circleRadius / 2 and pi to circleRadius.
                double r2 = phi / (float) Math.PI * circleRadius;
                // Offsetting by half the area centers the circle, and dividing by its size gives 0
                // to 1; width 200, height 100, circleRadius 50, phi pi / 2 and phi2 pi give x2 =
                // 75, y2 = 50, so UV (0.375, 0.5).
                double x2 = r2 * Math.cos(phi2) + this.circleWidth / 2.0;
                double y2 = r2 * Math.sin(phi2) + this.circleHeight / 2.0;

                textureCoords[idx++] = (float) x2 / this.circleWidth;
                textureCoords[idx++] = (float) y2 / this.circleHeight;

            }
        }
    }

    @Override
    public boolean isLogoMode() {
        // Constant true, marking this sticker as a logo.
        return true;
    }

    @Override
    public boolean onAreaMultiTouched(MotionEvent event) {
        // Multi-touch is never handled.
        return false;
    }

    @Override
    public void setUnselected() {
    }
}
