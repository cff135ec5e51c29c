/*
 * Draws a bitmap as a sticker on a spherical cap of a sphere of the given radius, and lets the
 * user select, drag, pinch-resize and twist it. fillMesh builds the cap from the current angle and
 * segment count, and computeUVs maps the flat image radially onto it; updateVertices and updateUVs
 * rebuild both after the angle or texture changes. Texture swaps are queued with postTask and run
 * at the start of the next render call. Single-touch events move between NORMAL and PRESSED
 * states: a short tap selects the sticker and a drag moves its center. Two-finger events are
 * handled only once PRESSED and stay in zoom or rotation mode for the rest of the gesture, with
 * every change reported through OnTouchAreaListener.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.Stack;

import org.rajawali3d.c_2;

public class SphericalStickerModel extends c_2 implements ISticker, ITouchArea {

    private static final String logTag = SphericalStickerModel.class.getSimpleName();

    private Object tag;

    protected final float PI = 3.1415927f;

    protected float radius;
    protected boolean generateUVs = true;
    /**
     * Current texture; only the queued task in applyTexture replaces it after construction, so the
     * render thread never sees a half-finished swap.
     */
    protected org.rajawali3d.i.d.a_2 texture;
    protected int segments;
    /**
     * Two floats per vertex, in the same vertex count as the mesh; allocateUVs replaces the array.
     */
    protected float[] uvCoords;
    protected boolean useVertexColors = false;
    protected int textureWidth;
    protected int textureHeight;
    /**
     * Half the image diagonal in pixels; computeUVs uses it as the texture-space distance reached
     * at the cap's rim.
     */
    protected float halfDiagonal;

    /**
     * Bounds in degrees that clampAngle enforces; the setters change them without re-clamping the
     * current angle.
     */
    private float maxAngle = 60;
    private float minAngle = 5;

    /**
     * Set by every clampAngle call; tells updateVertices that the ring count may have changed, so
     * indices must be uploaded again too.
     */
    private boolean geometryDirty = false;

    /**
     * One-shot guards: initMaterial and initModel do their work only while these are false.
     */
    protected boolean materialReady = false;
    protected boolean matrixReady = false;
    protected org.rajawali3d.j.a_2 preMatrix = new org.rajawali3d.j.a_2();
    protected org.rajawali3d.j.a_2 postMatrix = new org.rajawali3d.j.a_2();

    protected String modelName;
    /**
     * Reset to 0 by initMaterial and by each texture swap, then raised by one per render up to 10,
     * and sent to the shader as uFrameCounter.
     */
    protected int frameCounter = 0;
    protected float shaderAlpha = 1.0f;

    /**
     * Guarded by its own monitor, so postTask and runPendingTasks may run on different threads.
     */
    private final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    // Touch Area
    protected float angleRadians;
    /**
     * Degrees; setRotationAndUpdate keeps values fed from (-360, ∞) within [0, 360).
     */
    protected float rotation;
    protected OnTouchAreaListener touchListener;
    /**
     * Screen position of the last ACTION_DOWN, the origin for drag offsets and the tap-distance
     * test.
     */
    private double[] touchDownPoint;
    private long touchDownTime;
    /**
     * Screen center of the sticker's rectangle when a drag started; a PRESSED move is ignored
     * while this is null.
     */
    private double[] touchCenter;
    private State state = State.NORMAL;
    public enum State {
        NORMAL,
        PRESSED
    }

    // Multi Touch Area
    private double pinchStartDistance;
    /**
     * Baselines for two-finger gestures, the pointer distance and the slope of the line between
     * pointers; applyZoom and applyRotation replace them after each step so every step is relative
     * to the previous event.
     */
    private double dragStartSlope;
    /**
     * Null until the first two-finger move picks a mode, and reset on each pointer down or up.
     */
    private MultiMode multiMode;
    private enum MultiMode {
        ZOOM,
        ROTATION
    }

    //Sticker Mode
    protected org.rajawali3d.j.a.b rotationCenter = org.rajawali3d.j.a.b.e.f();
    /**
     * Sent to the fragment shader as 1 or 0 on every applyParams.
     */
    protected boolean horizontalMirror = false;

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public org.rajawali3d.i.d.a_2 getTexture() {
        return texture;
    }

    public void setShaderAlpha(float alpha) {
        shaderAlpha = alpha;
    }

    public float getShaderAlpha() {
        return shaderAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * atan2 of the center's c over its a component, in degrees; setRotationCenter adds it to the
     * orientation angle.
     */
    public float getCenterTheta() {
        return (float) Math.toDegrees(Math.atan2(rotationCenter.c, rotationCenter.a));
    }

    public void setHorizontalMirrorImage(boolean mirror) {
        horizontalMirror = mirror;
    }

    public boolean isHorizontalMirrorImage() {
        return horizontalMirror;
    }

    /**
     * Clamps to [minAngle, maxAngle] and stores radians; with the defaults 5 and 60, an input of
     * 70 stores 60° (about 1.047 rad) and 2 stores 5°. All branches mark the geometry dirty.
     */
    protected void clampAngle(double angle) {
        Log.i("SphericalSticker", "angle:" + angle);
        if (angle >= minAngle && angle <= maxAngle) {
            angleRadians = (float) Math.toRadians(angle);
            geometryDirty = true;
        } else if (angle < minAngle) {
            angleRadians = (float) Math.toRadians(minAngle);
            geometryDirty = true;
        } else {
            angleRadians = (float) Math.toRadians(maxAngle);
            geometryDirty = true;
        }
    }

    public void setMinAngle(float minAngle) {
        this.minAngle = minAngle;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    /**
     * Shares the object's monitor with object3DToScreenRect, so a screen rectangle is not computed
     * mid-change. The listener receives the clamped angle, not the requested one, and the vertex
     * and UV flags make the base class rebuild the mesh.
     */
    synchronized public void setAngleAndUpdate(double angle) {
        clampAngle(angle);
        if (touchListener != null) {
            touchListener.onChangeAngle(this, Math.toDegrees(angleRadians));
        }
        setVerticesDirty(true);
        setUVsDirty(true);
    }

    public double getAngle() {
        return Math.toDegrees(angleRadians);
    }

    /**
     * The initial angle is not clamped here, so a value outside [minAngle, maxAngle] stands until
     * the first setAngleAndUpdate.
     */
    public SphericalStickerModel(String modelName, float radius, int segments, int textureWidth, int textureHeight,
                                 float halfDiagonal, double angle, float rotation, float shaderAlpha, org.rajawali3d.i.d.a_2 texture) {
        this.modelName = modelName;
        this.radius = radius;
        this.segments = segments;
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.halfDiagonal = halfDiagonal;
        this.shaderAlpha = shaderAlpha;

        this.angleRadians = (float) Math.toRadians(angle);
        this.rotation = rotation;

        Log.i(logTag, "mSegmentsW:" + segments + " mAngle:" + angle + " rotation:" + rotation + " :" + hashCode());
        if (DEBUG) {
            mDrawingMode = GLES20.GL_LINE_STRIP;
            generateUVs = false;
            useVertexColors = true;
            setTransparent(false);
            setColor(0xffffff);
        }
    }

    /**
     * Runs its body once; the shader and material are built on first call and reused afterwards.
     */
    @Override
    public void initMaterial() {
        if (!materialReady) {
            frameCounter = 0;
            materialReady = true;
            org.rajawali3d.i.c.e vertexShaderFragment = new org.rajawali3d.i.c.e(R.raw.simple_vertex_shader);
            // The uniforms read the fields at each applyParams, so alpha, mirror and counter
            // changes take effect without rebuilding the material.
            org.rajawali3d.i.c.c fragmentShaderFragment = new org.rajawali3d.i.c.c(R.raw.simple_logo_shader) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    setUniform1i("uFrameCounter", frameCounter);
                    setUniform1f("uAlpha", shaderAlpha);
                    setUniform1i("uHorizontalMirrorImage", horizontalMirror ? 1 : 0);
                }
            };

            org.rajawali3d.i.a_2 material = new org.rajawali3d.i.a_2(modelName, vertexShaderFragment, fragmentShaderFragment);
            vertexShaderFragment.setNeedsBuild(false);
            fragmentShaderFragment.setNeedsBuild(false);
            material.a(0f);
            material.a(0);
            // If adding the texture fails the error is only logged and the material is still
            // installed, without that texture.
            try {
                material.a(texture);
            } catch (org.rajawali3d.i.d.a_2.b e) {
                Log.e(logTag, e.getMessage());
            }
            setMaterial(material);
        }
    }

    /**
     * Decodes the resource and derives halfDiagonal from the reported size; e.g. 400×300 gives
     * sqrt(200² + 150²) = 250.
     */
    @Override
    public org.rajawali3d.i.d.a_2 updateTexture(Context context, int resId) {
        // Index 0 is used as width and index 1 as height, matching the Bitmap overload.
        int[] imageOptions = StickerFactory.getImageOptions(context, resId);
        float diagonal = (float) Math.sqrt(((imageOptions[0] / 2.0) * (imageOptions[0] / 2.0)) +
                ((imageOptions[1] / 2.0) * (imageOptions[1] / 2.0)));

        org.rajawali3d.i.d.d texture = new org.rajawali3d.i.d.d(
                modelName, "sticker_s_" + System.currentTimeMillis(),
                BitmapFactory.decodeResource(context.getResources(), resId));
        texture.b(true);

        // Size fields change at once, while the texture itself changes only on the next render;
        // the queued task recomputes UVs with these new values.
        this.halfDiagonal = diagonal;
        this.textureWidth = imageOptions[0];
        this.textureHeight = imageOptions[1];

        applyTexture(texture);
        return texture;
    }

    /**
     * Same flow as the resource overload, taking the size straight from the bitmap.
     */
    public org.rajawali3d.i.d.a_2 updateTexture(Bitmap bitmap) {
        int[] imageOption =
                {bitmap.getWidth(), bitmap.getHeight()};
        float diagonal = (float) Math.sqrt(((imageOption[0] / 2.0) * (imageOption[0] / 2.0)) +
                ((imageOption[1] / 2.0) * (imageOption[1] / 2.0)));

        org.rajawali3d.i.d.d texture = new org.rajawali3d.i.d.d(
                modelName, "sticker_s_" + System.currentTimeMillis(),
                bitmap);
        texture.b(true);

        this.halfDiagonal = diagonal;
        this.textureWidth = imageOption[0];
        this.textureHeight = imageOption[1];

        applyTexture(texture);
        return texture;
    }

    @Override
    public org.rajawali3d.i.d.a_2 updateTexture(String imagePath) {
        int[] imageOptions = StickerFactory.getImageOptions(imagePath);
        float diagonal = (float) Math.sqrt(((imageOptions[0] / 2.0) * (imageOptions[0] / 2.0)) +
                ((imageOptions[1] / 2.0) * (imageOptions[1] / 2.0)));

        org.rajawali3d.i.d.d texture = new org.rajawali3d.i.d.d(
                modelName, "sticker_s_" + System.currentTimeMillis(),
                BitmapFactory.decodeFile(imagePath));
        texture.b(true);

        this.halfDiagonal = diagonal;
        this.textureWidth = imageOptions[0];
        this.textureHeight = imageOptions[1];

        applyTexture(texture);
        return texture;
    }

    @Override
    public org.rajawali3d.i.d.a_2 updateTexture(org.rajawali3d.i.d.a_2 texture, int width, int height) {
        float diagonal = (float) Math.sqrt(((width / 2.0) * (width / 2.0)) +
                ((height / 2.0) * (height / 2.0)));

        texture.b(true);

        this.halfDiagonal = diagonal;
        this.textureWidth = width;
        this.textureHeight = height;

        applyTexture(texture);
        return texture;
    }

    // Swaps the texture on the render thread and releases the old one.
    private void applyTexture(final org.rajawali3d.i.d.a_2 newTexture) {
        // Queued rather than run, so the material and texture calls happen inside render, on the
        // render thread, before the next draw.
        postTask(new Runnable() {
            @Override
            public void run() {
                org.rajawali3d.i.d.a_2 oldTexture = texture;
                getMaterial().j();

                try {
                    texture = newTexture;
                    getMaterial().a(texture);
                } catch (org.rajawali3d.i.d.a_2.b e) {
                    Log.e(logTag, e.getMessage());
                }

                // Nothing to release on the first swap when no texture was set.
                if (oldTexture != null) {
                    org.rajawali3d.i.d.e.a(modelName).f(oldTexture);
                    oldTexture.b(true);
                    org.rajawali3d.i.d.e.a(modelName).e(oldTexture);
                }

                // UVs depend on textureWidth, textureHeight and halfDiagonal, so they must be
                // rebuilt for the new image; resetting frameCounter restarts the shader's counter.
                updateUVs();
                frameCounter = 0;
            }
        });
    }

    /**
     * Normalizes the angle, e.g. -30 becomes 330 and 400 becomes 40, then rebuilds the orientation
     * around the current center.
     */
    public void setRotationAndUpdate(float rotation) {
        this.rotation = (rotation + 360) % 360;
        if (touchListener != null) {
            touchListener.onChangeRotation(this, this.rotation);
        }
        setRotationCenter(rotationCenter);
    }

    /**
     * Orientation is a pitch taking the reference vector to the center, combined with a turn about
     * the center axis by the sticker's rotation and the center's azimuth.
     */
    @Override
    public void setRotationCenter(org.rajawali3d.j.a.b center) {
        rotationCenter = center.f();
        Log.i("eeeeee", "center:" + center);
        org.rajawali3d.j.b pitch = org.rajawali3d.j.b.b(this.rotationCenter, org.rajawali3d.j.a.b.e);
        // Offset is 0 when the center's a and c components are zero and b_3 has magnitude 1,
        // otherwise 90 degrees.
        float angle = this.rotationCenter.a == 0 && this.rotationCenter.c == 0 &&
                Math.abs(this.rotationCenter.b_3) == 1 ? 0 : 90;
        // E.g. rotation 30, offset 90 and center theta 45 give a turn of -30 - 90 + 45 = -75
        // degrees about the center.
        pitch.b(new org.rajawali3d.j.b().a(this.rotationCenter, -this.rotation - angle + getCenterTheta()));
        setOrientation(pitch);
    }

    /**
     * Takes one task at a time under the lock but runs it outside, so a task may post further
     * tasks, which this same loop then runs.
     */
    private void runPendingTasks() {
        Runnable task;
        while (true) {
            synchronized (pendingTasks) {
                task = pendingTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /**
     * May be called from any thread; the task waits until the next render call.
     */
    private boolean postTask(Runnable task) {
        synchronized (pendingTasks) {
            return pendingTasks.offer(task);
        }
    }

    /**
     * Synchronized so it waits for setAngleAndUpdate to finish.
     */
    @Override
    synchronized public Stack<org.rajawali3d.j.a.b> object3DToScreenRect(int[] viewport, float rotation) {
        return super.object3DToScreenRect(viewport, rotation);
    }

    /**
     * Copies the parent model's matrices and builds the mesh only on the first call.
     */
    @Override
    public void initModel(RenderModel renderModel) {
        if (!matrixReady) {
            preMatrix = renderModel.getPreMatrix().h();
            postMatrix = renderModel.getPostMatrix().h();

            Log.i("vec", "mAngle:" + angleRadians);
            buildMesh();
            matrixReady = true;
        }
    }

    /**
     * Queued work runs first so texture swaps land before this frame is drawn.
     */
    @Override
    public void render(org.rajawali3d.d.a_2 camera, org.rajawali3d.j.a_2 vpMatrix, org.rajawali3d.j.a_2 projMatrix,
                       org.rajawali3d.j.a_2 parentMatrix, org.rajawali3d.i.a_2 material) {
        runPendingTasks();

        if (frameCounter < 10) {
            ++frameCounter;
        }
        super.render(camera, vpMatrix, projMatrix, parentMatrix, material);
    }

    public org.rajawali3d.j.a_2 getPreMatrix() {
        return preMatrix;
    }

    @Override
    public void setPreMatrix(org.rajawali3d.j.a_2 leftPreMatrix) {
        this.preMatrix = leftPreMatrix;
    }

    @Override
    public void setPostMatrix(org.rajawali3d.j.a_2 leftTailMatrix) {
        this.postMatrix = leftTailMatrix.h();
    }

    public org.rajawali3d.j.a_2 getPostMatrix() {
        return postMatrix;
    }

    /**
     * Ring count scales with the cap angle; e.g. 64 segments at 60° (π/3) give (int)(64 × 1/3 / 2)
     * = 10 rings, 65 × 11 = 715 vertices and room for 64 × 2 × 10 × 3 = 3840 indices.
     */
    protected void buildMesh() {
        int segmentsH = (int) (segments * (angleRadians / PI) / 2);
        final int numVertices = (segments + 1) * (segmentsH + 1);
        final int numIndices = segments * 2 * segmentsH * 3;

        float[] vertices = new float[numVertices * 3];
        float[] normals = new float[vertices.length];

        int[] indices = new int[numIndices];

        fillMesh(segmentsH, vertices, normals, indices);

        // UVs are built only when generateUVs is set, so uvCoords may be null when passed to
        // setData.
        if (generateUVs)
            allocateUVs(segmentsH, numVertices * 2);

        float[] colors = null;
        // Every vertex gets opaque white when vertex colors are on.
        if (useVertexColors) {
            colors = new float[(vertices.length / 3) * 4];
            for (int i = 0; i < colors.length; i += 4) {
                colors[i] = 1.0f;
                colors[i + 1] = 1.0f;
                colors[i + 2] = 1.0f;
                colors[i + 3] = 1.0f;
            }
        }
        // UVs use stream draw because each texture swap uploads them again, while the other
        // buffers change only with the angle.
        setData(vertices, GLES20.GL_STATIC_DRAW, normals, GLES20.GL_STATIC_DRAW,
                uvCoords, GLES20.GL_STREAM_DRAW, colors, GLES20.GL_STATIC_DRAW, indices, GLES20.GL_STATIC_DRAW, true);
    }

    // Builds a spherical cap around the pole; the first ring is a fan of single triangles.
    private void fillMesh(int h, float[] vertices, float[] normals, int[] indices) {
        float sliceRadius;
        float sliceHeight;
        int vertIndex = 0;
        int indIndex = 0;
        int hSegLen = segments + 1;
        // Dividing positions by the radius gives unit-length normals pointing out from the
        // sphere's center.
        float offset = 1.0f / radius;

        // Ring i sits at inclination angleRadians × i / h, from 0 at the pole to the full cap
        // angle on the last ring; ring 0 has radius 0, so all its vertices share the pole.
        for (int i = 0; i <= h; ++i) {
            float inclination = angleRadians * i / h;
            sliceHeight = radius * (float) Math.cos(inclination);
            sliceRadius = radius * (float) Math.sin(inclination);

            // j runs to segments inclusive, so the last vertex of each ring repeats the first
            // one's position and the seam can carry its own UVs.
            for (int j = 0; j <= segments; j++) {
                double azimuth = j * 1.0f / segments * (2f * PI);
                org.rajawali3d.j.a.b pos = new org.rajawali3d.j.a.b(
                        (float) Math.cos(azimuth) * sliceRadius,
                        (float) Math.sin(azimuth) * sliceRadius,
                        sliceHeight);

                normals[vertIndex] = (float) pos.a * offset;
                vertices[vertIndex++] = (float) pos.a;
                normals[vertIndex] = (float) pos.c * offset;
                vertices[vertIndex++] = (float) pos.c;
                normals[vertIndex] = (float) pos.b_3 * offset;
                vertices[vertIndex++] = (float) pos.b_3;

                // For 64 segments (row length 65), i = 1 and j = 1 give a = 66, b = 65, c = 0, d =
                // 1.
                if (j > 0 && i > 0) {
                    int a = hSegLen * i + j; // First
                    int b = hSegLen * i + j - 1; // Second
                    int c = hSegLen * (i - 1) + j - 1; // Third
                    int d = hSegLen * (i - 1) + j; // Fourth

                    // Corners c and d both lie on the pole ring, so a second triangle there would
                    // have zero area; only one is emitted per segment.
                    if (i == 1) {
                        indices[indIndex++] = a; // First
                        indices[indIndex++] = c; // Third
                        indices[indIndex++] = b; // Second
                    } else {
                        indices[indIndex++] = a; // First
                        indices[indIndex++] = c; // Third
                        indices[indIndex++] = b; // Second

                        indices[indIndex++] = a; // First
                        indices[indIndex++] = d; // Fourth
                        indices[indIndex++] = c; // Third
                    }
                }
            }
        }
    }

    /**
     * Hits are judged by the angular distance between the given 3D point and the sticker center,
     * not by x, y or viewport; any exception from that lookup counts as a miss.
     */
    @Override
    public boolean contains(int[] viewport, float x, float y, org.rajawali3d.j.a.b rotationCenter) {
        double dis;
        try {
            dis = getCenterPointAngle(rotationCenter);
        } catch (Exception e) {
            return false;
        }

        // The limit is the cap angle × √2/2, e.g. 40° allows up to about 28.28°.
        return dis <= getAngle() * Math.sqrt(2) / 2;
    }

    /**
     * A point is inside when the four triangles it forms with the edges ab, ac, bd and cd add up
     * to the area of the quadrangle split along bc; a and d must be opposite corners.
     */
    public static boolean pInQuadrangle(org.rajawali3d.j.a.b a, org.rajawali3d.j.a.b b, org.rajawali3d.j.a.b c,
                                        org.rajawali3d.j.a.b d, org.rajawali3d.j.a.b p) {
        double dTriangle = triangleArea(a, b, p) + triangleArea(a, c, p)
                + triangleArea(b, d, p) + triangleArea(c, d, p);
        double dQuadrangle = triangleArea(a, b, c) + triangleArea(b, c, d);
        Log.i("uuuu", "dTriangle:" + dTriangle + " dQuadrangle:" + dQuadrangle);
        // Sums are compared within an absolute tolerance of 1 square unit rather than exactly.
        return Math.abs(dTriangle - dQuadrangle) < 1;
    }

    /**
     * Shoelace area using only the a and b_3 components of each vector.
     */
    private static double triangleArea(org.rajawali3d.j.a.b a, org.rajawali3d.j.a.b b, org.rajawali3d.j.a.b c) {
        return Math.abs((a.a * b.b_3 + b.a * c.b_3 + c.a * a.b_3
                - b.a * a.b_3 - c.a * b.b_3 - a.a * c.b_3) / 2f);
    }

    /**
     * Single-touch state machine; it returns ACTION_MOVE while NORMAL, and ACTION_UP after a
     * PRESSED event and after a tap that selects the sticker.
     */
    @Override
    public int onAreaTouched(MotionEvent event, RenderModel renderModel, int[] viewport) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Already selected: a new touch starts a drag from the sticker's current screen
                // center.
                if (state == State.PRESSED) {
                    if (touchListener != null) {
                        touchListener.onAreaTouch(this);
                    }
                    Stack<org.rajawali3d.j.a.b> rect = this.object3DToScreenRect(viewport, rotation);
                    touchCenter = getScreenRectCenterPoint(rect);
                    touchDownPoint = new double[]{event.getX(), event.getY()};
                    break;
                }else if(state == State.NORMAL) {
                    touchDownTime = System.currentTimeMillis();
                    touchDownPoint = new double[]{event.getX(), event.getY()};
                    return MotionEvent.ACTION_MOVE;
                }
                break;
            // Move, cancel and up are handled the same way while PRESSED; only up can select when
            // NORMAL.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (state == State.PRESSED) {
                    // No drag origin was recorded, e.g. when the sticker was selected without a
                    // preceding PRESSED down.
                    if (touchCenter == null) return MotionEvent.ACTION_UP;
                    double x = event.getX() - touchDownPoint[0];
                    double y = event.getY() - touchDownPoint[1];
                    // The finger's offset from the down point is applied to the stored screen
                    // center, so the sticker follows the finger without jumping to it.
                    Stack<org.rajawali3d.j.a.b> pos
                            = renderModel.screenPointTo3D(touchCenter[0] + x, touchCenter[1] + y, viewport);
                    if (pos != null && pos.size() == 2) {
                        org.rajawali3d.j.a.b center = pos.get(1).f();
                        transformVector(center);
                        // A zero offset leaves the orientation alone, but the model matrix is
                        // still recalculated and the listener still notified.
                        if (x != 0 || y != 0) {
                            setRotationCenter(center);
                        }
                        calculateModelMatrix(getParentMatrix());
                        if (touchListener != null) {
                            touchListener.onChangeRotationCenter(this, center);
                        }
                    }
                } else {
                    // A tap is a release within 300 ms of the down and less than 10 pixels from
                    // it.
                    if (event.getAction() == MotionEvent.ACTION_UP &&
                            (System.currentTimeMillis() - touchDownTime) < 300 && // short tap
                            distanceToPoint(event, touchDownPoint[0], touchDownPoint[1]) < 10) {
                        Stack<org.rajawali3d.j.a.b> pos
                                = renderModel.screenPointTo3D(event.getX(), event.getY(), viewport);
                        if (pos != null && pos.size() > 0) {
                            // The second projected point is the candidate center; when there is
                            // only one, contains gets null and its own lookup decides.
                            boolean selected = contains(viewport, event.getX(),
                                    event.getY(), pos.size() == 2 ? pos.get(1) : null);
                            if (selected) {
                                state = State.PRESSED;
                                if (touchListener != null) {
                                    touchListener.onAreaTouch(this);
                                    touchListener.onSelected(this);
                                }
                            }
                        }
                    }
                    // NORMAL events always answer ACTION_MOVE, even after this tap selects the
                    // sticker.
                    return MotionEvent.ACTION_MOVE;
                }
        }
        return MotionEvent.ACTION_UP;
    }

    /**
     * Euclidean distance from the event's position to (x, y); an exception during the subtraction
     * leaves both offsets at 0.
     */
    private double distanceToPoint(MotionEvent event, double x, double y) {
        double x1 = 0, y1 = 0;
        try {
            x1 = event.getX() - x;
            y1 = event.getY() - y;
        }catch (IllegalArgumentException e) {
            Log.e(logTag, e.getMessage());
        }
        return Math.sqrt(x1 * x1 + y1 * y1);
    }

    /**
     * Back to NORMAL, so the next touch starts the tap test again and multi-touch is ignored.
     */
    @Override
    public void setUnselected() {
        state = State.NORMAL;
    }

    public void setSelected(){
        state = State.PRESSED;
    }

    /**
     * Ignored unless PRESSED; otherwise every event is consumed.
     */
    @Override
    public boolean onAreaMultiTouched(MotionEvent event) {
        if (state == State.NORMAL) return false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new second finger resets both baselines and clears the mode.
                pinchStartDistance = pinchDistance(event);
                dragStartSlope = pointerSlope(event);
                multiMode = null;
                break;

            case MotionEvent.ACTION_MOVE:
                // The first move picks the gesture that changed more in relative terms, e.g.
                // distance ratio 1.2 against slope-angle ratio 1.05 chooses zoom, and keeps it
                // until a pointer lifts.
                if (multiMode == null) {
                    double distance = pinchDistance(event) / pinchStartDistance;
                    double angle = Math.toDegrees(Math.atan(pointerSlope(event)))
                            / Math.toDegrees(Math.atan(dragStartSlope));
                    if (Math.abs(distance - 1) > Math.abs(angle - 1)) {
                        multiMode = MultiMode.ZOOM;
                        applyZoom(event);
                    } else {
                        multiMode = MultiMode.ROTATION;
                        applyRotation(event);
                    }
                } else if (multiMode == MultiMode.ZOOM) {
                    applyZoom(event);
                } else {
                    applyRotation(event);
                }
                break;

            // Lifting a pointer clears the mode so the next move chooses again.
            case MotionEvent.ACTION_POINTER_UP:
                multiMode = null;
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Scales the current angle by the distance ratio since the last event, e.g. 200 to 220 pixels
     * at 30° asks for 33°; values above 180 are capped before clampAngle applies its own bounds.
     */
    private void applyZoom(MotionEvent event) {
        double distance = pinchDistance(event);
        double angle = distance / pinchStartDistance * getAngle();
        setAngleAndUpdate(angle > 180 ? 180 : angle);

        pinchStartDistance = distance;
    }

    /**
     * Adds the change in the pointer line's angle since the last event, e.g. slope 0.5 to 1 moves
     * from 26.57° to 45°, a +18.43° turn.
     */
    private void applyRotation(MotionEvent event) {
        double slope = pointerSlope(event);
        double dis = Math.toDegrees(Math.atan(slope))
                - Math.toDegrees(Math.atan(dragStartSlope));
        // atan covers only ±90°, so when the line passes vertical the difference jumps by nearly
        // 180; steps above 120 are dropped, yet the baseline still moves on.
        if (Math.abs(dis) <= 120) {
            setRotationAndUpdate((float) (getRotation() + dis));
        }
        dragStartSlope = slope;
    }

    /**
     * Needs two pointers; if reading them throws, the offsets stay 0 and the distance is 0.
     */
    private double pinchDistance(MotionEvent event) {
        double x = 0,y = 0;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }catch (IllegalArgumentException e) {
            Log.e(logTag, e.getMessage());
        }
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Slope of the line from pointer 0 to pointer 1; a vertical line gives ±infinity, which atan
     * turns into ±90°.
     */
    private float pointerSlope(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        return (y1 - y0) / (x1 - x0);
    }

    /**
     * Works in place and returns the same vector; with no parent matrix the vector is returned
     * untouched.
     */
    public org.rajawali3d.j.a.b transformVector(org.rajawali3d.j.a.b vector) {
        Log.i("xym", "cccc:" + getParentMatrix());
        if (getParentMatrix() == null) return vector;
        getParentMatrix().h().b().b(vector);
        vector.a();
        return vector;
    }

    /**
     * Rebuilds all mesh arrays from the current angle; only positions are uploaded unless the
     * angle changed.
     */
    @Override
    public void updateVertices() {
        int segmentsH = (int) (segments * (angleRadians / PI) / 2);
        final int numVertices = (segments + 1) * (segmentsH + 1);
        final int numIndices = segments * 2 * segmentsH * 3;
        float[] vertices = new float[numVertices * 3];
        float[] normals = new float[numVertices * 3];
        // Set the indices
        int[] indices = new int[numIndices];

        fillMesh(segmentsH, vertices, normals, indices);

        FloatBuffer posBuffer = ByteBuffer
                .allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        posBuffer.put(vertices).position(0);

        // Same vertex count: the position buffer is updated as is. Angle changed: positions and
        // indices are uploaded again for the new ring count, and the dirty flag is cleared.
        if (!geometryDirty) {
            mGeometry.a(mGeometry.v(), posBuffer, 0);
        } else {
            mGeometry.a(mGeometry.v(), posBuffer, 0, true);
            mGeometry.a(vertices, true);

            IntBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 4)
                    .order(ByteOrder.nativeOrder()).asIntBuffer();
            indexBuffer.put(indices).position(0);
            mGeometry.a(mGeometry.w(), indexBuffer, 0, true);
            mGeometry.a(indices, true);
            geometryDirty = false;
        }
    }

    /**
     * Recomputes UVs from the current angle and image size and uploads them; it runs after each
     * texture swap.
     */
    @Override
    protected void updateUVs() {
        int segmentsH = (int) (segments * (angleRadians / PI) / 2);
        final int numVertices = (segments + 1) * (segmentsH + 1);

        allocateUVs(segmentsH, numVertices * 2);

        FloatBuffer textureBuffer = ByteBuffer.allocateDirect(uvCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(uvCoords);

        mGeometry.a(mGeometry.x(), textureBuffer, 0, true);
    }

    /**
     * A fresh array each time, because the vertex count follows the angle.
     */
    private void allocateUVs(int segmentsH, int size) {
        uvCoords = new float[size];
        computeUVs(segmentsH);
    }

    // Maps the flat texture radially onto the cap, its center at the pole.
    private void computeUVs(int h) {
        // E.g. 400×300 with halfDiagonal 250: the pole maps to the image center (0.5, 0.5) and the
        // rim lies 250 pixels out, reaching the image corners.
        int uvIndex = 0;
        for (int j = 0; j <= h; j++) {
            double inclination = (double) j / h * angleRadians;
            double cosInclination = Math.cos(inclination);
            double sinInclination = Math.sin(inclination);
            // Azimuth runs from segments down to 0, opposite to the vertex order in fillMesh, so
            // each ring's UVs are laid down in reverse.
            for (int i = segments; i >= 0; i--) {
                double azimuth = (double) i / segments * (2f * PI);
                org.rajawali3d.j.a.b vertex = new org.rajawali3d.j.a.b(
                        sinInclination * Math.cos(azimuth),
                        sinInclination * Math.sin(azimuth),
                        cosInclination);

                double theta = Math.atan2(vertex.b_3, vertex.a);

                double u = theta + PI;

                // Texture-space distance grows linearly with inclination, from 0 at the pole to
                // halfDiagonal on the last ring.
                double v = inclination / angleRadians * halfDiagonal;

                double x2 = v * Math.cos(u);
                double y2 = v * Math.sin(u);

                // Shifting by half the image and dividing by its size turns pixel offsets into
                // texture coordinates; points past the image edge fall outside [0, 1].
                float s = (float) (x2 + textureWidth / 2.0) / textureWidth;
                float t2 = (float) (y2 + textureHeight / 2.0) / textureHeight;
                uvCoords[uvIndex++] = s;
                uvCoords[uvIndex++] = t2;
            }
        }
    }

    /**
     * One listener at a time; null stops all callbacks.
     */
    public void setOnTouchAreaListener(OnTouchAreaListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean isLogoMode() {
        return false;
    }

    /**
     * Callbacks fire on the thread that delivers the touch events; onChangeAngle gets the clamped
     * angle and onChangeRotation the normalized one.
     */
    public interface OnTouchAreaListener {
        void onAreaTouch(ITouchArea touchArea);
        void onChangeAngle(ITouchArea touchArea, double angle);
        void onChangeRotation(ITouchArea touchArea, double rotation);
        void onChangeRotationCenter(ITouchArea touchArea, org.rajawali3d.j.a.b center);
        void onSelected(ITouchArea touchArea);
    }
}
