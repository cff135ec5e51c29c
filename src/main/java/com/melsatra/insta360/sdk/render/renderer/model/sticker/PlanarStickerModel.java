/*
 * A flat, textured sticker mesh. The constructor stores the plane size, the sticker image size,
 * the angle (kept in radians), the rotation and the alpha. initModel builds the vertex grid once,
 * and initMaterial builds a material once whose fragment shader re-reads those fields as uniforms
 * each time applyParams runs, so setters take effect without rebuilding anything. The
 * updateTexture variants recompute the circle size at once on the caller's thread, but only queue
 * the material swap in pendingTasks. render drains that queue before drawing, so texture
 * replacement and release happen on the thread that renders.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import java.util.LinkedList;

import org.rajawali3d.c_2;
import org.rajawali3d.i.d.a_2;

public class PlanarStickerModel extends c_2 implements ISticker {
    private static final String TAG = "PlanarStickerModel";

    private Object tag;

    /**
     * Size of the plane: buildGeometry spans -width/2..width/2 and -height/2..height/2, and the
     * shader also receives these as uWidth/uHeight.
     */
    private int width, height;

    private a_2 texture;

    /**
     * Grid resolution: 100 by 50 segments gives 101*51 = 5151 vertices and 100*50*6 = 30000
     * indices.
     */
    private int widthSegments = 100;
    private int heightSegments = 50;
    /**
     * These decide which optional arrays buildGeometry allocates; the constructor's debug branch
     * swaps them before any geometry is built.
     */
    private boolean hasTexCoords = true;
    private boolean hasColors = false;

    /**
     * Axis the plane faces; with the default Z the mesh lies in the XY plane with normal +Z, and
     * the axis also picks the triangle winding in buildGeometry.
     */
    private org.rajawali3d.j.a.b.a_2 planeAxis = org.rajawali3d.j.a.b.a_2.Z;

    /**
     * Sent to the shader as uPreMatrix and uPostMatrix; the setters store the result of h() on the
     * given matrix.
     */
    protected org.rajawali3d.j.a_2 preMatrix = new org.rajawali3d.j.a_2();
    protected org.rajawali3d.j.a_2 postMatrix = new org.rajawali3d.j.a_2();

    /**
     * Guards that make initMaterial and initModel do their work only on the first call.
     */
    private boolean materialInitialized = false;
    protected boolean modelInitialized = false;

    protected String name;

    protected float shaderAlpha = 1.f;

    /**
     * Rotation center, sent as uCenter; setRotationCenter replaces it and re-derives offsetMatrix
     * from it.
     */
    protected org.rajawali3d.j.a.b center = org.rajawali3d.j.a.b.g;//旋转中心
    protected org.rajawali3d.j.a_2 offsetMatrix = new org.rajawali3d.j.a_2();

    /**
     * Hand-off queue between threads that call updateTexture and the thread that calls render;
     * every access is synchronized on the list itself.
     */
    private final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Sticker image size, replaced by each updateTexture call.
     */
    private int circleWidth, circleHeight;//贴图尺寸
    /**
     * Half of the image diagonal, e.g. a 300x400 image gives sqrt(150*150 + 200*200) = 250.
     */
    private float circleRadius;//贴图半对角线长度
    private float angleRadians;//夹角，以弧度保存
    private float rotation;//需要旋转的角度

    protected boolean horizontalMirrorImage = false;//标记是否水平镜像

    /**
     * mAngle is in degrees and is stored as radians, e.g. 90 becomes about 1.5708.
     */
    public PlanarStickerModel(String name, int width, int height, int circleWidth, int circleHeight, float circleRadius, double mAngle, float rotation, float shaderAlpha, a_2 texture) {
        this.name = name;
        this.shaderAlpha = shaderAlpha;
        this.width = width;
        this.height = height;

        this.texture = texture;

        this.circleWidth = circleWidth;
        this.circleHeight = circleHeight;
        this.circleRadius = circleRadius;
        this.angleRadians = (float) Math.toRadians(mAngle);
        Log.i(TAG, "mAngle:" + this.angleRadians);

        setScaleX(-1.0);
        setBackSided(true);

        hasTexCoords = true;
        hasColors = false;

        this.rotation = rotation;
        Log.i(TAG, " mAngle:" + mAngle + " rotation:" + rotation);

        // In DEBUG the mesh draws as a line strip with white per-vertex colours instead of texture
        // coordinates; this must happen here because buildGeometry later reads hasTexCoords and
        // hasColors to size its arrays.
        if (DEBUG) {
            mDrawingMode = GLES20.GL_LINE_STRIP;
            hasTexCoords = false;
            hasColors = true;
            setTransparent(false);
            setColor(0xffffff);
        }

    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * The new matrix reaches the shader at the next applyParams, with no rebuild needed.
     */
    @Override
    public void setPreMatrix(org.rajawali3d.j.a_2 mat) {
        preMatrix = mat.h();
    }

    public org.rajawali3d.j.a_2 getPreMatrix() {
        return preMatrix;
    }

    @Override
    public void setPostMatrix(org.rajawali3d.j.a_2 mat) {
        postMatrix = mat.h();
    }

    public org.rajawali3d.j.a_2 getPostMatrix() {
        return postMatrix;
    }

    public void setShaderAlpha(float alpha) {
        this.shaderAlpha = alpha;
    }

    public float getShaderAlpha() {
        return shaderAlpha;
    }

    @Override
    public a_2 getTexture() {
        return texture;
    }

    /***********************贴图镜像相关****************************************/
    public void setHorizontalMirrorImage(boolean horizontalMirrorImage) {
        this.horizontalMirrorImage = horizontalMirrorImage;
    }

    public boolean isHorizontalMirrorImage() {
        return this.horizontalMirrorImage;
    }


    /*************************角度旋转相关***************************************/
    public void setAngle(double mAngle) {//传入角度，以弧度保存
        this.angleRadians = (float) Math.toRadians(mAngle);
    }

    public double getAngle() {
        return Math.toDegrees(angleRadians);
    }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getRotation() {
        return this.rotation;
    }

    /**
     * Copies newCenter with its components reordered: the new vector gets the source's c, then a,
     * then b_3. offsetMatrix is derived from it against constant f and goes to the shader as
     * uOffsetMatrix. When the check on center against f holds, offsetMatrix is further passed the
     * Z axis and 180 degrees.
     */
    @Override
    public void setRotationCenter(org.rajawali3d.j.a.b newCenter) {
        center = new org.rajawali3d.j.a.b(newCenter.c, newCenter.a, newCenter.b_3);
        offsetMatrix = org.rajawali3d.j.b.b(org.rajawali3d.j.a.b.f, center).k();
        if (center.f().b().h(org.rajawali3d.j.a.b.f)) {
            offsetMatrix.a(org.rajawali3d.j.a.b.a_2.Z, 180.0);
        }
    }

    /**
     * Uses atan2(b_3, a) converted to degrees, giving -180..180; e.g. a = 0, b_3 = 1 gives 90. It
     * is sent as uCenterTheta.
     */
    public float getCenterTheta() {//转化成水平方向上的角度
        return (float) Math.toDegrees(Math.atan2(center.b_3, center.a));
    }

    /*************************角度旋转及贴贴图相关代码结束****************************************/

    @Override
    public void initMaterial() {
        if (!materialInitialized) {
            materialInitialized = true;
            // Built once from the X axis and 180 degrees, and captured by the shader below as
            // uMatrix.
            org.rajawali3d.j.a_2 rm = new org.rajawali3d.j.a_2();
            rm.a(org.rajawali3d.j.a.b.a_2.X, 180.0);
            org.rajawali3d.i.c.e vertexShader = new org.rajawali3d.i.c.e(R.raw.simple_vertex_shader);
            // applyParams reads the current fields on every call, so changes to rotation, angle,
            // circle size, center, alpha or mirroring show up without a new material.
            org.rajawali3d.i.c.c fragmentShader = new org.rajawali3d.i.c.c(R.raw.simple_planar_logo_shader) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    setUniform1f("uWidth", width * 1.0f);
                    setUniform1f("uHeight", height * 1.0f);

                    setUniform1f("uCircleWidth", circleWidth * 1.0f);
                    setUniform1f("uCircleHeight", circleHeight * 1.0f);
                    setUniform1f("uCircleRadius", circleRadius * 1.0f);
                    setUniform1f("uRotation", rotation * 1.0f);
                    setUniform1f("uAngle", angleRadians * 1.0f);
                    setUniformMatrix4fv("uMatrix", rm.f());

                    setUniformMatrix4fv("uPreMatrix", preMatrix.f());
                    setUniformMatrix4fv("uPostMatrix", postMatrix.f());
                    setUniform1f("uAlpha", shaderAlpha * 1.0f);

                    // Sent in a, b_3, c order, while setRotationCenter builds center from c, a,
                    // b_3 of its argument.
                    setUniform3fv("uCenter", new float[] { (float)center.a, (float)center.b_3, (float)center.c });
                    setUniformMatrix4fv("uOffsetMatrix", offsetMatrix.f());

                    setUniform1i("uTest", 0);
                    setUniform1f("uCenterTheta", getCenterTheta());

                    setUniform1i("uHorizontalMirrorImage", horizontalMirrorImage ? 1 : 0);//是否水平镜像
                }
            };

            Log.i(TAG, "mCircleWidth:" + circleWidth
                    + " mCircleHeight:" + circleHeight + " mCircleRadius:" + circleRadius + " mAngle:" + angleRadians);

            org.rajawali3d.i.a_2 material = new org.rajawali3d.i.a_2(name, vertexShader, fragmentShader);
            vertexShader.setNeedsBuild(false);
            fragmentShader.setNeedsBuild(false);
            material.a(0.0f);
            material.a(0);
            // If the texture cannot be added, the error is only logged and setMaterial still runs.
            try {

                material.a(texture);
            } catch (a_2.b e) {
                Log.e(TAG, e.getMessage());
            }

            setMaterial(material);

        }
    }

    /**
     * Builds the mesh only once; unlike the logo variant, it ignores renderModel and keeps
     * whatever pre and post matrices were set.
     */
    @Override
    public void initModel(RenderModel renderModel) {
        if (!modelInitialized) {
            buildGeometry();
            modelInitialized = true;
        }
    }

    /**
     * The circle size comes from StickerFactory.getImageOptions rather than from the decoded
     * bitmap. The new texture's name embeds the current time in milliseconds.
     */
    @Override
    public a_2 updateTexture(Context context, int resId) {
        int[] imageShowSize = StickerFactory.getImageOptions(context, resId);

        int decodeWidth = imageShowSize[0];
        int decodeHeight = imageShowSize[1];

        // Half-diagonal of the image, e.g. 200x150 gives sqrt(100*100 + 75*75) = 125.
        float newCircleRadius = (float) Math.sqrt(decodeWidth / 2.0 * decodeWidth / 2.0 + decodeHeight / 2.0 * decodeHeight / 2.0);

        a_2 textureNew = new org.rajawali3d.i.d.d(name, "sticker_s_" + System.currentTimeMillis(), BitmapFactory.decodeResource(context.getResources(), resId));
        textureNew.b(true);

        // The circle fields change right away, while the texture itself changes only when the
        // queued task runs at the next render.
        this.circleRadius = newCircleRadius;
        this.circleWidth = decodeWidth;
        this.circleHeight = decodeHeight;
        applyTexture(textureNew);

        return textureNew;
    }


    @Override
    public a_2 updateTexture(String imagePath) {
        int[] imageShowSize = StickerFactory.getImageOptions(imagePath);
        int decodeWidth = imageShowSize[0];
        int decodeHeight = imageShowSize[1];

        float newCircleRadius = (float) Math.sqrt(decodeWidth / 2.0 * decodeWidth / 2.0 + decodeHeight / 2.0 * decodeHeight / 2.0);

        a_2 textureNew = new org.rajawali3d.i.d.d(name, "sticker_s_" + System.currentTimeMillis(), BitmapFactory.decodeFile(imagePath));
        textureNew.b(true);

        this.circleRadius = newCircleRadius;
        this.circleWidth = decodeWidth;
        this.circleHeight = decodeHeight;
        applyTexture(textureNew);

        return textureNew;
    }

    /**
     * Same flow as the other variants, but the size is read straight from the bitmap.
     */
    public a_2 updateTexture(Bitmap bitmap) {
        int[] imageShowSize = {bitmap.getWidth(), bitmap.getHeight()};
        int decodeWidth = imageShowSize[0];
        int decodeHeight = imageShowSize[1];

        float newCircleRadius = (float) Math.sqrt(decodeWidth / 2.0 * decodeWidth / 2.0 + decodeHeight / 2.0 * decodeHeight / 2.0);
        a_2 textureNew = new org.rajawali3d.i.d.d(name, "sticker_s_" + System.currentTimeMillis(), bitmap);
        textureNew.b(true);

        this.circleRadius = newCircleRadius;
        this.circleWidth = decodeWidth;
        this.circleHeight = decodeHeight;
        applyTexture(textureNew);

        return textureNew;
    }


    /**
     * The caller supplies the circle size, e.g. 640x480 gives a radius of sqrt(320*320 + 240*240)
     * = 400.
     */
    @Override
    public a_2 updateTexture(a_2 textureNew, int circleW, int circleH) {
        float newCircleRadius = (float) Math.sqrt(circleW / 2.0 * circleW / 2.0 + circleH / 2.0 * circleH / 2.0);

        textureNew.b(true);

        this.circleRadius = newCircleRadius;
        this.circleWidth = circleW;
        this.circleHeight = circleH;
        applyTexture(textureNew);

        return textureNew;
    }


    // 在渲染线程中替换纹理，并释放旧纹理
    private void applyTexture(final a_2 textureNew) {
        postTask(new Runnable() {
            @Override
            public void run() {

                final a_2 oldTextuer = texture;

                getMaterial().j();
                try {

                    texture = textureNew;
                    getMaterial().a(texture);

                } catch (a_2.b e) {
                    Log.e(TAG, e.getMessage());
                }

                if (oldTextuer != null) {
                    org.rajawali3d.i.d.e.a(name).f(oldTextuer);
                    oldTextuer.b(true);
                    org.rajawali3d.i.d.e.a(name).e(oldTextuer);
                }
            }
        });
    }

    /**
     * Each task is polled under the lock but run outside it, so posting threads are not blocked
     * during a task and a task can post another without deadlocking. Tasks added while draining
     * run in the same pass, and the loop ends once poll returns null on an empty queue.
     */
    private void runPendingTasks() {
        while (true) {

            Runnable task;

            synchronized (pendingTasks) {
                task = pendingTasks.poll();
            }

            if (task == null) {
                break;
            }
            task.run();
        }
    }

    /**
     * offer on a LinkedList always returns true.
     */
    private boolean postTask(Runnable task) {
        synchronized (pendingTasks) {
            return pendingTasks.offer(task);
        }
    }

    /**
     * Queued texture swaps are applied first, so super.render draws with the newest material
     * texture.
     */
    @Override
    public void render(org.rajawali3d.d.a_2 camera, org.rajawali3d.j.a_2 viewMatrix, org.rajawali3d.j.a_2 projMatrix, org.rajawali3d.j.a_2 vpMatrix, org.rajawali3d.i.a_2 sceneMaterial) {

        runPendingTasks();
        super.render(camera, viewMatrix, projMatrix, vpMatrix, sceneMaterial);
    }

    /**
     * Vertices are laid out column by column (x outer, y inner), so vertex (x, y) has index
     * x*(heightSegments+1)+y. For width 200 and x = 25 of 100: xPos = (0.25 - 0.5) * 200 = -50 and
     * u = 1 - 0.25 = 0.75. Texture coordinates run reversed along both axes.
     */
    protected void buildGeometry() {

        int numVertices = (widthSegments + 1) * (heightSegments + 1);

        float[] vertices = new float[numVertices * 3];
        float[] textureCoords = hasTexCoords ? new float[numVertices * 2] : null;
        float[] normals = new float[numVertices * 3];
        float[] colors = hasColors ? new float[numVertices * 4] : null;
        int[] indices = new int[(widthSegments * heightSegments * 6)];

        int i = 0;
        int t = 0;

        for (int x = 0; x <= widthSegments; ++x) {
            for (int y = 0; y <= heightSegments; ++y) {
                float xPos = ((float) x / widthSegments - .5f) * width;
                float yPos = ((float) y / heightSegments - .5f) * height;

                if (planeAxis == org.rajawali3d.j.a.b.a_2.X) {
                    vertices[i] = 0;
                    vertices[i + 1] = xPos;
                    vertices[i + 2] = yPos;

                } else if (planeAxis == org.rajawali3d.j.a.b.a_2.Y) {
                    vertices[i] = xPos;
                    vertices[i + 1] = 0;
                    vertices[i + 2] = yPos;

                } else if (planeAxis == org.rajawali3d.j.a.b.a_2.Z) {
                    vertices[i] = xPos;
                    vertices[i + 1] = yPos;
                    vertices[i + 2] = 0;
                }

                if (hasTexCoords) {
                    textureCoords[t++] = 1.0f - ((float) x / widthSegments);
                    textureCoords[t++] = 1.0f - ((float) y / heightSegments);
                }

                normals[i] = planeAxis == org.rajawali3d.j.a.b.a_2.X ? 1 : 0;
                normals[i + 1] = planeAxis == org.rajawali3d.j.a.b.a_2.Y ? 1 : 0;
                normals[i + 2] = planeAxis == org.rajawali3d.j.a.b.a_2.Z ? 1 : 0;

                i += 3;
            }
        }

        i = 0;
        for (int x = 0; x < widthSegments; ++x) {
            for (int y = 0; y < heightSegments; ++y) {
                // d is the column stride. p0 and p1 are neighbours in column x, and p3 and p2 are
                // the same rows in column x+1.
                int d = heightSegments + 1;

                int p0 = x * d + y;
                int p1 = x * d + y + 1;
                int p2 = x * d + d + y + 1;
                int p3 = x * d + d + y;

                // The winding is chosen by axis; with the default Z the else branch is used, with
                // both triangles ending on p0.
                if (planeAxis != org.rajawali3d.j.a.b.a_2.X && planeAxis != org.rajawali3d.j.a.b.a_2.Z) {
                    indices[i++] = p3;
                    indices[i++] = p0;
                    indices[i++] = p2;
                    indices[i++] = p2;
                    indices[i++] = p0;
                    indices[i++] = p1;

                } else {
                    indices[i++] = p3;
                    indices[i++] = p2;
                    indices[i++] = p0;
                    indices[i++] = p2;
                    indices[i++] = p1;
                    indices[i++] = p0;
                }
            }
        }

        // Every vertex is set to opaque white; the count is scaled to floats, 4 per vertex.
        if (hasColors) {
            numVertices = numVertices * 4;
            for (i = 0; i < numVertices; i += 4) {
                colors[i] = 1.f;
                colors[i + 1] = 1.f;
                colors[i + 2] = 1.f;
                colors[i + 3] = 1.f;
            }
        }

        setData(vertices, normals, textureCoords, colors, indices, true);
    }


    @Override
    protected void updateVertices() {

    }

    @Override
    protected void updateUVs() {

    }

    /**
     * The logo subclass overrides this to return true.
     */
    @Override
    public boolean isLogoMode() {
        return false;
    }
}
