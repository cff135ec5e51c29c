/*
 * Builds sticker settings and renderable sticker models from a drawable resource, an image file or
 * a ready texture. Each full create method reads the image's pixel size without decoding pixels
 * and derives a radius from that size. It then decodes the bitmap into a texture and picks a logo
 * or plain class for a spherical or planar model. Last, it sets the rotation center and
 * premultiplied-alpha blending. The shorter overloads only fill in defaults and delegate to the
 * full methods, so a change to the setup belongs in the full versions.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES30;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import org.rajawali3d.i.d.a_2;
import org.rajawali3d.i.d.d;
import org.rajawali3d.j.a.b;

/**
 * 贴图相关创建
 */
public class StickerFactory {

    // ======================== 贴图属性 ======================

    // --------- 公共方法 ------------

    /**
     * 获取贴图的宽高
     *
     * @param context App Context
     * @param id      贴图 resourcesID
     * @return int[0] 贴图宽度; int[1] 贴图高度
     */
    public static int[] getImageOptions(Context context, int id) {
        // Setting inJustDecodeBounds makes decodeResource fill only outWidth and outHeight without
        // allocating a bitmap, so the size is cheap to read. If the resource can't be decoded,
        // both values come back as -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 获取贴图的宽高
     *
     * @param filepath 贴图路径
     * @return int[0] 贴图宽度; int[1] 贴图高度
     */
    public static int[] getImageOptions(String filepath) {
        // This is the same bounds-only read as the resource version, but from a file path. The
        // array always has two entries, width first.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    // --------- StickerInfo ------------

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param resid      sticker id
     * @param angle      sticker 角度
     * @param center     位置
     * @param rotation   朝向
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(int resid, int angle, b center, int rotation, boolean isLogoMode) {
        // Overloads without alpha pass 1.0f, so the sticker is fully opaque. Resource-based
        // settings leave the file null inside StickerInfo.
        return new StickerInfo(resid, angle, center, rotation, 1.0f, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param resid      sticker id
     * @param angle      sticker 角度
     * @param rotation   朝向
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(int resid, int angle, int rotation, boolean isLogoMode) {
        // Without a center argument, the shared default b.h is stored as the center.
        return new StickerInfo(resid, angle, b.h, rotation, 1.0f, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param resid      sticker id
     * @param angle      sticker 角度
     * @param center     位置
     * @param rotation   朝向
     * @param alpha      透明度
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(int resid, int angle, b center, int rotation, float alpha, boolean isLogoMode) {
        return new StickerInfo(resid, angle, center, rotation, alpha, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param resid      sticker id
     * @param angle      sticker 角度
     * @param rotation   朝向
     * @param alpha      透明度
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(int resid, int angle, int rotation, float alpha, boolean isLogoMode) {
        return new StickerInfo(resid, angle, b.h, rotation, alpha, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param file       sticker file path
     * @param angle      sticker 角度
     * @param center     位置
     * @param rotation   朝向
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(String file, int angle, b center, int rotation, boolean isLogoMode) {
        // File-based overloads leave the resource id at -1 in the resulting StickerInfo, which
        // tells the two image sources apart.
        return new StickerInfo(file, angle, center, rotation, 1.0f, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param file       sticker file path
     * @param angle      sticker 角度
     * @param rotation   朝向
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(String file, int angle, int rotation, boolean isLogoMode) {
        // The defaults here are center b.h and alpha 1.0f, the same as in the resource-based
        // overloads.
        return new StickerInfo(file, angle, b.h, rotation, 1.0f, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param file       sticker filePath
     * @param angle      sticker 角度
     * @param center     位置
     * @param rotation   朝向
     * @param alpha      透明度
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(String file, int angle, b center, int rotation, float alpha, boolean isLogoMode) {
        return new StickerInfo(file, angle, center, rotation, alpha, isLogoMode);
    }

    /**
     * 创建资源 Sticker 实例的配置
     *
     * @param file       sticker filePath
     * @param angle      sticker 角度
     * @param rotation   朝向
     * @param alpha      透明度
     * @param isLogoMode 是否是 Logo 模式
     * @return StickerInfo
     */
    public static StickerInfo createStickerInfo(String file, int angle, int rotation, float alpha, boolean isLogoMode) {
        return new StickerInfo(file, angle, b.h, rotation, alpha, isLogoMode);
    }

    // -------------- create spherical sticker ------------------

    // 创建球体 sticker
    public static ISticker createSphericalSticker(Context context, String stickerTag, int resid, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // This is the full resource-based spherical builder. Every spherical resource overload
        // ends here, passing b.h as the default center and 1.0f as the default opacity.
        Log.i("StickerFactory", "resId:" + resid);
        // -1 is the value StickerInfo uses for no resource, so it is rejected before any decoding.
        if (resid == -1) {
            throw new RuntimeException("the resId is null!!!");
        }

        int[] ops = getImageOptions(context, resid);
        // The radius is half the image diagonal. For a 400 x 300 image it is sqrt(200 * 200 + 150
        // * 150) = 250, computed in double and then narrowed to float.
        float radius = (float) Math.sqrt(ops[0] / 2.0 * ops[0] / 2.0 + ops[1] / 2.0 * ops[1] / 2.0);

        // The texture name is sticker_s_ plus the current time in milliseconds, so two stickers
        // built within the same millisecond get the same name. The bitmap is fully decoded here,
        // separately from the bounds-only read above.
        d texture = new d(stickerTag, "sticker_s_" + System.currentTimeMillis(), BitmapFactory
                .decodeResource(context.getResources(), resid));
        texture.b(true);
        ISticker sticker;
        // Both model classes get identical arguments, including the fixed 800 and 100, so isLogo
        // only chooses the class.
        if (isLogo) {
            sticker = new SphericalLogoModel(stickerTag, 800, 100, ops[0], ops[1], radius, shaderRadius, rotation, opacity, texture);
        } else {
            sticker = new SphericalStickerModel(stickerTag, 800, 100, ops[0], ops[1], radius, shaderRadius, rotation, opacity, texture);
        }
        sticker.setRotationCenter(center);
        sticker.setTransparent(true);
        sticker.setBlendingEnabled(true);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA adds the source color unscaled and scales the
        // destination by one minus the source alpha. This suits colors already multiplied by
        // alpha, and it is set together with the transparent and blending flags above.
        sticker.setBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA);

        return sticker;
    }

    /**
     * Delegates with center b.h and opacity 1.0f.
     */
    public static ISticker createSphericalSticker(Context context, String stickerTag, int resid, double shaderRadius, float rotation, boolean isLogo) {
        return createSphericalSticker(context, stickerTag, resid, shaderRadius, b.h, rotation, 1.0f, isLogo);
    }

    /**
     * Delegates with center b.h, rotation 0 and opacity 1.0f.
     */
    public static ISticker createSphericalSticker(Context context, String stickerTag, int resid, double shaderRadius, boolean isLogo) {
        return createSphericalSticker(context, stickerTag, resid, shaderRadius, b.h, 0, 1.0f, isLogo);
    }

    /**
     * Delegates with center b.h, keeping the given rotation and opacity.
     */
    public static ISticker createSphericalSticker(Context context, String stickerTag, int resid, double shaderRadius, float rotation, float opacity, boolean isLogo) {
        return createSphericalSticker(context, stickerTag, resid, shaderRadius, b.h, rotation, opacity, isLogo);
    }

    public static ISticker createSphericalSticker(Context context, String stickerTag, String filePath, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // This is the full file-based spherical builder. It matches the resource version except
        // for how the image is found and decoded.
        Log.i("StickerFactory", "filePath:" + filePath);

        // An empty path, or a path with no file behind it, throws before any decoding.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            throw new RuntimeException("filePath is null!!");
        }

        int[] ops = getImageOptions(filePath);
        Log.i("tttt", "imageWidth:" + ops[0] + " imageHeight:" + ops[1]);
        // This is the same half-diagonal radius as the resource version.
        float radius = (float) Math.sqrt(ops[0] / 2.0 * ops[0] / 2.0 + ops[1] / 2.0 * ops[1] / 2.0);

        // The name uses the same sticker_s_ prefix plus milliseconds as the resource version.
        d texture = new d(stickerTag, "sticker_s_" + System.currentTimeMillis(), BitmapFactory.decodeFile(filePath));
        texture.b(true);
        ISticker sticker;

        if (isLogo) {
            sticker = new SphericalLogoModel(stickerTag, 800, 100, ops[0], ops[1], radius, shaderRadius, rotation, opacity, texture);
        } else {
            sticker = new SphericalStickerModel(stickerTag, 800, 100, ops[0], ops[1], radius, shaderRadius, rotation, opacity, texture);
        }
        sticker.setRotationCenter(center);
        sticker.setTransparent(true);
        sticker.setBlendingEnabled(true);
        sticker.setBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA);

        return sticker;
    }

    public static ISticker createSphericalSticker(Context context, String stickerTag, String filePath, double shaderRadius, float rotation, boolean isLogo) {

        // Delegates with center b.h and opacity 1.0f.
        return createSphericalSticker(context, stickerTag, filePath, shaderRadius, b.h, rotation, 1.0f, isLogo);
    }


    public static ISticker createSphericalSticker(Context context, String stickerTag, String filePath, double shaderRadius, boolean isLogo) {

        // Delegates with center b.h, rotation 0 and opacity 1.0f.
        return createSphericalSticker(context, stickerTag, filePath, shaderRadius, b.h, 0, 1.0f, isLogo);
    }


    public static ISticker createSphericalSticker(Context context, String stickerTag, String filePath, double shaderRadius, float rotation, float opacity, boolean isLogo) {

        // Delegates with center b.h, keeping the given rotation and opacity.
        return createSphericalSticker(context, stickerTag, filePath, shaderRadius, b.h, rotation, opacity, isLogo);
    }


    // -------------- create planar sticker ------------------

    // 添加平面模型到纹理铺平部分
    public static ISticker createPlanarSticker(Context context, String stickerTag, int widthFactor, int heightFactor, int resid, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // This is the full resource-based planar builder. widthFactor and heightFactor go straight
        // to the model, and the short overloads supply 4 and 2.
        int[] ops = getImageOptions(context, resid);
        int imageWidth = ops[0];
        int imageHeight = ops[1];
        // As in the spherical version, -1 throws a RuntimeException.
        if (resid == -1) {
            throw new RuntimeException("the resId is null!!!");
        }

        // This is the half-diagonal radius again: a 100 x 100 image gives sqrt(50 * 50 + 50 * 50),
        // about 70.71.
        float radius = (float) Math.sqrt((double) imageWidth / 2.0 * (double) imageWidth / 2.0 + (double) imageHeight / 2.0 * (double) imageHeight / 2.0);
        // Planar textures use the sticker_p_ prefix instead of sticker_s_.
        d texture = new d(stickerTag, "sticker_p_" + System.currentTimeMillis(), BitmapFactory
                .decodeResource(context.getResources(), resid));
        texture.b(true);

        ISticker sticker;
        // The logo and plain planar classes get identical arguments, so only the class differs.
        if (isLogo) {
            sticker = new PlanarLogoModel(stickerTag, widthFactor, heightFactor, imageWidth, imageHeight, radius, shaderRadius, rotation, opacity, texture);
        } else {
            sticker = new PlanarStickerModel(stickerTag, widthFactor, heightFactor, imageWidth, imageHeight, radius, shaderRadius, rotation, opacity, texture);
        }

        sticker.setRotationCenter(center);
        sticker.setTransparent(true);
        sticker.setBlendingEnabled(true);
        sticker.setBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA);
        return sticker;
    }


    // 添加平面模型到纹理铺平部分
    public static ISticker createPlanarSticker(Context context, String stickerTag, int widthFactor, int heightFactor, String filePath, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // This is the full file-based planar builder, mirroring the resource version above.
        int[] ops = getImageOptions(filePath);
        int imageWidth = ops[0];
        int imageHeight = ops[1];
        // Empty or missing paths throw a RuntimeException.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            throw new RuntimeException("filePath is null!");
        }

        float radius = (float) Math.sqrt((double) imageWidth / 2.0 * (double) imageWidth / 2.0 + (double) imageHeight / 2.0 * (double) imageHeight / 2.0);
        d texture = new d(stickerTag, "sticker_p_" + System.currentTimeMillis(), BitmapFactory.decodeFile
                (filePath));
        texture.b(true);
        ISticker sticker;
        if (isLogo) {
            sticker = new PlanarLogoModel(stickerTag, widthFactor, heightFactor, imageWidth, imageHeight, radius, shaderRadius, rotation, opacity, texture);
        } else {
            sticker = new PlanarStickerModel(stickerTag, widthFactor, heightFactor, imageWidth, imageHeight, radius, shaderRadius, rotation, opacity, texture);
        }
        sticker.setRotationCenter(center);
        sticker.setTransparent(true);
        sticker.setBlendingEnabled(true);
        sticker.setBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA);
        return sticker;
    }

    public static ISticker createPlanarSticker(Context context, String stickerTag, int widthFactor, int heightFactor, a_2 texture, int imageWidth, int imageHeight, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // This builder takes a ready texture plus its size from the caller instead of reading an
        // image. The radius and the model size come only from imageWidth and imageHeight, never
        // from the texture itself. A null texture throws.
        if (texture == null) {
            throw new RuntimeException("filePath is null!");
        }

        Log.i("tttt", "imageWidth:" + imageWidth + " imageHeight:" + imageHeight);
        float radius = (float) Math.sqrt((double) imageWidth / 2.0 * (double) imageWidth / 2.0 + (double) imageHeight / 2.0 * (double) imageHeight / 2.0);
        // texture.b(true) is called on the passed-in texture, just as the other builders call it
        // on the texture they create.
        texture.b(true);
        ISticker sticker;
        if (isLogo) {
            sticker = new PlanarLogoModel(stickerTag, widthFactor, heightFactor, imageWidth, imageHeight, radius, shaderRadius, rotation, opacity, texture);
        } else {
            sticker = new PlanarStickerModel(stickerTag, widthFactor, heightFactor, imageWidth, imageHeight, radius, shaderRadius, rotation, opacity, texture);
        }
        sticker.setRotationCenter(center);
        sticker.setTransparent(true);
        sticker.setBlendingEnabled(true);
        sticker.setBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA);
        return sticker;
    }

    // -- default widthFactor:4 heightFactor:2

    public static ISticker createPlanarSticker(Context context, String stickerTag, int resid, double shaderRadius, float rotation, boolean isLogo) {

        // Delegates with factors 4 and 2, center b.h and opacity 1.0f.
        return createPlanarSticker(context, stickerTag, 4, 2, resid, shaderRadius, b.h, rotation, 1.0f, isLogo);
    }

    public static ISticker createPlanarSticker(Context context, String stickerTag, int resid, double shaderRadius, boolean isLogo) {

        // Chains through the rotation-and-opacity overload with rotation 0 and opacity 1.0f. That
        // overload then adds factors 4 and 2 and center b.h.
        return createPlanarSticker(context, stickerTag, resid, shaderRadius, 0, 1.0f, isLogo);
    }

    public static ISticker createPlanarSticker(Context context, String stickerTag, int resid, double shaderRadius, float rotation, float opacity, boolean isLogo) {

        // Delegates with factors 4 and 2 and center b.h.
        return createPlanarSticker(context, stickerTag, 4, 2, resid, shaderRadius, b.h, rotation, opacity, isLogo);
    }

    public static ISticker createPlanarSticker(Context context, String stickerTag, int resid, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // Delegates with factors 4 and 2, keeping the given center.
        return createPlanarSticker(context, stickerTag, 4, 2, resid, shaderRadius, center, rotation, opacity, isLogo);
    }

    // FilePath
    public static ISticker createPlanarSticker(Context context, String stickerTag, String filePath, double shaderRadius, float rotation, boolean isLogo) {

        // Delegates with factors 4 and 2, center b.h and opacity 1.0f.
        return createPlanarSticker(context, stickerTag, 4, 2, filePath, shaderRadius, b.h, rotation, 1.0f, isLogo);
    }
    public static ISticker createPlanarSticker(Context context, String stickerTag, String filePath, double shaderRadius, boolean isLogo) {

        // Chains with rotation 0 and opacity 1.0f, then picks up factors 4 and 2 and center b.h.
        return createPlanarSticker(context, stickerTag, filePath, shaderRadius, 0, 1.0f, isLogo);
    }


    public static ISticker createPlanarSticker(Context context, String stickerTag, String filePath, double shaderRadius, float rotation, float opacity, boolean isLogo) {

        // Delegates with factors 4 and 2 and center b.h.
        return createPlanarSticker(context, stickerTag, 4, 2, filePath, shaderRadius, b.h, rotation, opacity, isLogo);
    }

    public static ISticker createPlanarSticker(Context context, String stickerTag, String filePath, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {

        // Delegates with factors 4 and 2, keeping the given center.
        return createPlanarSticker(context, stickerTag, 4, 2, filePath, shaderRadius, center, rotation, opacity, isLogo);
    }

    public static ISticker createPlanarSticker(Context context, String stickerTag, a_2 texture, int imageWidth, int imageHeight, double shaderRadius, b center, float rotation, float opacity, boolean isLogo) {
        // This is the texture overload with default factors 4 and 2; the caller still supplies the
        // image size.
        return createPlanarSticker(context, stickerTag, 4, 2, texture, imageWidth, imageHeight, shaderRadius, center, rotation, opacity, isLogo);
    }
}
