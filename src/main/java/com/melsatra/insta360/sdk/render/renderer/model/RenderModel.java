/*
 * Base for models drawn through the scene graph. Its constructors build a chain of nested empty
 * layer nodes, and every child add, lookup and removal is routed to the deepest layer, so subclass
 * geometry sits under all of them. Subclasses fill holders in initModel and one image and one
 * video material per holder in initMaterial; buildModel runs the two once, in that order, and
 * updateTexture later puts the matching material on each holder. Tasks offered without a renderer
 * queue in pendingTasks, which render drains before drawing. preMatrix, postMatrix, curTexture and
 * secondaryTexture are read by the subclasses' shaders on each frame.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import android.util.Log;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.renderer.BasePanoRenderer;
import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerManager;
import com.melsatra.insta360.sdk.render.util.CameraUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

/**
 * Base class of renderable models
 */
public abstract class RenderModel extends Object3D {

    /**
     * Grid used by the planar subclasses whenever no segment counts are given.
     */
    public static final int DEFAULT_SEGMENTS_W = 100;
    public static final int DEFAULT_SEGMENTS_H = 50;
    public static final int DEFAULT_RADIUS = 800;

    /**
     * Set by buildModel or updateModel so that initModel runs at most once.
     */
    protected boolean built = false;
    /**
     * The field initialiser runs before the one-argument constructor's body, so that constructor's
     * loop builds 3 layers.
     */
    private int layerCount = 3;
    /**
     * Guarded by its own monitor, so any thread can add tasks while render drains them.
     */
    private final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    protected Material[] imageMaterials = null;
    protected Material[] videoMaterials = null;
    /**
     * Parallel to imageMaterials and videoMaterials: entry i of each array belongs to the same
     * holder.
     */
    protected Object3D[] holders = null;

    /**
     * Start as fresh matrices so shaders have something to upload before any setter is called.
     */
    protected Matrix4 preMatrix = new Matrix4();
    protected Matrix4 postMatrix = new Matrix4();

    protected Camera camera;
    protected ATexture curTexture = null;
    protected ATexture secondaryTexture = null;

    /**
     * layers.get(0) is a direct child of this model and each later entry is a child of the one
     * before; the last entry holds all content.
     */
    protected List<Object3D> layers = new ArrayList<>();

    public RenderModel(String taskId) {
        // Builds a chain of nested layers; children are attached to the deepest one
        Object3D loopTmp = this;
        for (int i = 0; i < layerCount; i++) {
            Object3D cTmp = new Object3D();
            if (loopTmp.equals(this)) {
                // super.addChild is needed here, because the overridden addChild calls
                // getLastNode, which would read index -1 while layers is still empty.
                super.addChild(cTmp);
            } else {
                loopTmp.addChild(cTmp);
            }
            layers.add(cTmp);
            loopTmp = cTmp;
        }

        // Only this constructor looks up a camera, via CameraUtils for the task id.
        camera = CameraUtils.getCamera(taskId);
    }

    /**
     * For example, layerCount 2 gives this → L0 → L1 with content under L1; a count of 0 leaves
     * layers empty, and every add or lookup then throws in getLastNode.
     */
    public RenderModel(String taskId, int layerCount) {
        this.layerCount = layerCount;
        Object3D loopTmp = this;
        layers = new ArrayList<>();
        for (int i = 0; i < this.layerCount; i++) {
            Object3D cTmp = new Object3D();
            if (loopTmp.equals(this)) {
                super.addChild(cTmp);
            } else {
                loopTmp.addChild(cTmp);
            }
            layers.add(cTmp);
            loopTmp = cTmp;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public abstract void initModel(BasePanoRenderer renderer, ISource source);

    public abstract void initMaterial(String taskId, ISource source);

    /**
     * Keeps the caller's object itself, so later changes to it show up in the next frame's
     * uniforms.
     */
    public void setPreMatrix(Matrix4 preMatrix) {
        this.preMatrix = preMatrix;
    }

    /**
     * @deprecated : call {@link #setPreMatrix(Matrix4)} directly
     */
    @Deprecated
    public void setPreMatrixOnGLThread(Insta360PanoRenderer renderer, final Matrix4 preMatrix) {
        setPreMatrix(preMatrix);
    }

    public Matrix4 getPreMatrix() {
        return preMatrix;
    }

    public void setPostMatrix(Matrix4 postMatrix) {
        this.postMatrix = postMatrix;
    }

    /**
     * @deprecated : call {@link #setPostMatrix(Matrix4)} directly
     */
    @Deprecated
    public void setPostMatrixOnGLThread(Insta360PanoRenderer renderer, final Matrix4 postMatrix) {
        setPostMatrix(postMatrix);
    }

    public void setOrientationOnGLThread(Insta360PanoRenderer renderer, final Quaternion orientation) {
        setOrientationOnGLThread(renderer, this, orientation);
    }

    /**
     * node may be any Object3D, such as one entry from getLayerAt, so only that layer's
     * orientation changes.
     */
    public void setOrientationOnGLThread(Insta360PanoRenderer renderer, final Object3D node, final Quaternion orientation) {
        internalOfferTask(renderer, new Runnable() {
            @Override
            public void run() {
                node.setOrientation(orientation);
            }
        });
    }

    public Matrix4 getPostMatrix() {
        return postMatrix;
    }

    public void switchCamera(Camera camera) {
        this.camera = camera;
    }

    public boolean hasBuild() {
        return built;
    }

    private boolean enqueueTask(Runnable runnable) {
        synchronized (pendingTasks) {
            // LinkedList.offer always returns true, so nothing is dropped.
            return pendingTasks.offer(runnable);
        }
    }

    public boolean typeEquals(RenderModel model) {
        // Needs an exact runtime class match, so a subclass instance does not count; a null model
        // throws.
        if (getClass().equals(model.getClass())) {
            return true;
        }
        return false;
    }

    /**
     * Each task is polled under the lock but run outside it, so a task can queue more without
     * blocking; those extra tasks also run in this same drain, because the loop stops only when
     * poll returns null.
     */
    private void runPendingTasks() {
        while (true) {
            Runnable task;
            synchronized (pendingTasks) {
                task = pendingTasks.poll();
            }
            if (null != task) {
                task.run();
            } else {
                break;
            }
        }
    }

    @Override
    public void render(Camera camera, Matrix4 projMatrix, Matrix4 vMatrix, Matrix4 parentMatrix, Material sceneMaterial) {
        // Draining before super.render lets queued changes show up in this frame.
        runPendingTasks();
        super.render(camera, projMatrix, vMatrix, parentMatrix, sceneMaterial);
    }

    /**
     * With a renderer, the task goes to the renderer's queue; without one, it waits until this
     * model's own next render call.
     */
    public void internalOfferTask(Insta360PanoRenderer renderer, Runnable runnable) {
        if (null == renderer) {
            enqueueTask(runnable);
        } else {
            renderer.internalOfferTask(runnable);
        }
    }

    public Object3D getLayerAt(int index) {
        return layers.get(index);
    }

    public void addChildByTag(String tag, Object3D node) {
        // The tag is stored as the node's name, which is how getChildByTag and removeChild(String)
        // find the node again.
        getLastNode().addChild(node);
        node.setName(tag);
    }

    public void addChildByName(String name, Object3D node) {
        getLastNode().addChild(node);
        node.setName(name);
    }

    @Override
    public void addChild(Object3D child) {
        // Every plain addChild also lands on the deepest layer and overwrites the child's existing
        // name.
        getLastNode().addChild(child);
        child.setName("");
    }

    public Object3D getLastNode() {
        return layers.get(layers.size() - 1);
    }

    public Object3D getChildByTag(String tag) {
        return getLastNode().getChildByName(tag);
    }

    @Override
    public Object3D getChildByName(String name) {
        return getLastNode().getChildByName(name);
    }

    @Override
    public boolean removeChild(Object3D child) {
        return getLastNode().removeChild(child);
    }

    /**
     * Returns false when no child under the deepest layer has that name.
     */
    public boolean removeChild(String tag) {
        Object3D child = getChildByName(tag);
        if (null != child) {
            return (getLastNode().removeChild(child));
        }
        return false;
    }

    public void buildModel(BasePanoRenderer renderer, ISource source) {
        // initMaterial must follow initModel, because subclasses read holders there; built is set
        // only after both return, so an exception leaves the model ready for a retry.
        if (!built) {
            Insta360Log.i("build", "before init model");
            initModel(renderer, source);
            Insta360Log.i("build", "before init material");
            initMaterial(renderer.getId(), source);
            Insta360Log.i("build", "after init material");
            built = true;
        }
    }

    public void updateModel(BasePanoRenderer renderer, ISource source) {
        // Runs only initModel, not initMaterial, and still marks the model built, so a later
        // buildModel skips both steps.
        if (!built) {
            Log.i("cccc", "updateModel initModel");
            initModel(renderer, source);
            Log.i("cccc", "updateModel initModele");
            built = true;
        }
    }

    public void updateTexture(ATexture texture) {
        updateTexture(texture, null);
    }

    public void updateTexture(ATexture texture, ATexture secondaryTexture) {
        // A TextureException is logged and swallowed, so the caller cannot tell whether the
        // texture was applied.
        try {
            updateTextureCatchException(texture, secondaryTexture);
        } catch (ATexture.TextureException e) {
            Log.e("RenderModel", e.getMessage());
        }
    }

    public void updateTextureCatchException(ATexture texture) throws ATexture.TextureException {
        updateTextureCatchException(texture, null);
    }

    /**
     * Needs a non-null texture and a completed build, because holders and both material arrays are
     * indexed here.
     */
    public void updateTextureCatchException(ATexture texture, ATexture secondaryTexture) throws ATexture.TextureException {
        Insta360Log.i("trace", "updateTexture:" + texture.j());
        for (int i = 0; i < holders.length; ++i) {
            videoMaterials[i].j();
            imageMaterials[i].j();

            Material material;
            // For example, a VIDEO_TEXTURE goes on videoMaterials[i]; any other type goes on
            // imageMaterials[i].
            if (texture.k() == ATexture.TextureType.VIDEO_TEXTURE) {
                material = videoMaterials[i];
            } else {
                material = imageMaterials[i];
            }
            material.a(texture);
            if (secondaryTexture != null) {
                secondaryTexture.a("uSecondaryTexture");
                material.a(secondaryTexture);
            }
            holders[i].setMaterial(material);
        }
        // Assigned only after the loop, so a failure part-way leaves the previous curTexture and
        // secondaryTexture for the shaders.
        curTexture = texture;
        this.secondaryTexture = secondaryTexture;
    }

    public ATexture getCurTexture() {
        return curTexture;
    }

    public Object3D[] getHolders() {
        return holders;
    }

    /**
     * These defaults return false, do nothing or return null, so callers get null from the picking
     * and sticker methods unless a subclass overrides them.
     */
    public boolean is3DModel() {
        return false;
    }

    public void onSurfaceSizeChanged(int width, int height) {

    }

    public Stack<Vector3> screenPointTo3D(double x, double y, int[] viewport) {
        return null;
    }

    public double[] object3DToScreenPoint(Vector3 point3D, int[] viewport, Matrix4 touchRotation) {
        return null;
    }

    public void deInit() {

    }

    public StickerManager getStickerManager() {
        return null;
    }
}
