/*
 * Holds the one or two textures a panorama renderer samples from and connects them to the media
 * player behind a PlayerDelegate. initTexture picks the texture class from the source type:
 * bitmap-based for images, one of three player-linked classes for video and live streams depending
 * on the player, and stream or sized textures for texture sources. A second texture is built only
 * for dual-stream input. Player-linked textures pass their Surface, GlTarget or VideoTexture to
 * the player through callbacks when created and released. updateStreamingTexture refreshes the
 * held textures each frame, reloadTexture switches to a new source, and release tears down the
 * textures and the player.
 */
package com.melsatra.insta360.sdk.render.renderer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import com.melsatra.arplayer.GlTarget;
import com.melsatra.arvmedia.previewer.VideoTexture;
import com.melsatra.insta360.arutils.exception.SourceException;
import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.ImageSource;
import com.melsatra.insta360.arutils.source.TextureSource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.player.InstaARVMediaPlayer;
import com.melsatra.insta360.sdk.render.player.PlayerDelegate;

import org.rajawali3d.i.d.a_2;
import org.rajawali3d.i.d.d;
import org.rajawali3d.i.d.e;
import org.rajawali3d.i.d.j;
import org.rajawali3d.i.d.l;
import org.rajawali3d.i.d.o;
import org.rajawali3d.i.d.p;
import org.rajawali3d.i.d.q;

/**
 * Desc: 纹理管理类，负责设置数据源初始化纹理
 */

public class TextureHolder {

    private Context context;
    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener;
    private VideoTexture.OnVideoTextureRenderCallback videoTextureCallback;
    private PlayerDelegate playerDelegate;
    /**
     * Set by initTexture for every known source type, or directly through setTexture.
     * reloadTexture dereferences it without a check, so it must be set before that call.
     */
    private a_2 primaryTexture;
    /**
     * Non-null only for dual-stream input. initTexture clears it before choosing a new one, so an
     * earlier second texture never carries over.
     */
    private a_2 secondaryTexture;
    private String rendererId;
    /**
     * Lets textures of class l refresh in updateStreamingTexture even while the player is not
     * playing. Both release and reloadTexture clear it.
     */
    private boolean forceUpdateTexture;
    private GlTarget.OnFrameRenderCallback glTargetCallback;

    /**
     * The frame listener is passed to textures built by createMovieTexture, and the render
     * callback to those built by createGLTargetTexture.
     */
    public TextureHolder(String rendererId, Context context, PlayerDelegate playerDelegate, SurfaceTexture.OnFrameAvailableListener listener, GlTarget.OnFrameRenderCallback callback) {
        this.context = context;
        this.rendererId = rendererId;
        this.playerDelegate = playerDelegate;
        this.frameAvailableListener = listener;
        this.glTargetCallback = callback;
    }

    /**
     * createVideoTexture reads this field when it builds the primary texture, so it must be set
     * before initTexture to take effect.
     */
    public void setVideoTextureFrameAvailableListener(VideoTexture.OnVideoTextureRenderCallback listener) {
        this.videoTextureCallback = listener;
    }

    /**
     * After this runs, playerDelegate is null. Of the methods here, only updateStreamingTexture
     * checks it for null, so the holder should not be used for new sources afterwards.
     */
    public void release() {
        forceUpdateTexture = false;

        if (primaryTexture != null) {
            e.a(rendererId).f(primaryTexture);
        }
        if (secondaryTexture != null) {
            e.a(rendererId).f(secondaryTexture);
        }

        if (playerDelegate.getPlayer() != null) {
            playerDelegate.getPlayer().destroy();
        }
        context = null;
        frameAvailableListener = null;
        videoTextureCallback = null;
        playerDelegate = null;
    }

    public void setDataSource(String dataSourcePath) throws Throwable {

        // The prefix is removed and the remainder is opened as an asset path. The descriptor is
        // opened and closed even when no player exists.
        if (dataSourcePath.startsWith("Assets://")) {
            AssetFileDescriptor descriptor = context.getAssets().openFd(dataSourcePath.replace("Assets://", ""));
            if (descriptor == null) return;
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().setDataSource(
                        descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
            }
            descriptor.close();

        } else if (dataSourcePath.startsWith("Resources://")) {
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(Integer.parseInt(dataSourcePath.replace("Resources://", "")));
            if (descriptor == null) return;
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().setDataSource(
                        descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
            }
            descriptor.close();

        } else if (dataSourcePath.toLowerCase().startsWith("file://")) {
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().setDataSource(context, Uri.parse(dataSourcePath));
            }

        } else {
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().setDataSource(dataSourcePath);
            }

        }

    }

    public void setForceUpdateTexture(boolean update) {
        forceUpdateTexture = update;
    }

    public PlayerDelegate getPlayerDelegate() {
        return playerDelegate;
    }

    /**
     * Requires an existing primary texture. The old textures get f before the player is reset and,
     * in the finally block, b(true) and then e. That finally block still runs when initTexture
     * throws a SourceException for an unknown type.
     */
    public void reloadTexture(Insta360PanoRenderer renderer, ISource source) throws SourceException {

        forceUpdateTexture = false;

        // 先保存旧的纹理引用
        a_2 oldPrimaryTexture = primaryTexture;
        a_2 oldSecondaryTexture = secondaryTexture;
        e.a(renderer.getId()).f(oldPrimaryTexture);
        if (oldSecondaryTexture != null) {
            e.a(renderer.getId()).f(oldSecondaryTexture);
        }
        // reset播放器
        resetPlayerForTexture();

        // init新的纹理，如果失败的话会抛异常，进finally里
        try {
            // The player reset just before this line checked the old primary texture's class,
            // because initTexture has not yet replaced it.
            initTexture(renderer, source);
        } finally {
            oldPrimaryTexture.b(true);
            e.a(renderer.getId()).e(oldPrimaryTexture);
            if (oldSecondaryTexture != null) {
                oldSecondaryTexture.b(true);
                e.a(renderer.getId()).e(oldSecondaryTexture);
            }
        }
    }

    /**
     * 初始化纹理之前reset一下播放器
     */
    protected void resetPlayerForTexture() {
        // The player is destroyed and re-initialised only when the current primary texture is one
        // of the two classes built by createMovieTexture or createGLTargetTexture. Image,
        // video-texture and stream textures leave the player untouched.
        if (primaryTexture instanceof l) {
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().destroy();
                playerDelegate.getPlayer().initPlayer();
            }
        } else if (primaryTexture instanceof j) {
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().destroy();
                playerDelegate.getPlayer().initPlayer();
            }
        }
    }

    /**
     * Also clears any second texture, because it passes null as the secondary.
     */
    public void setTexture(a_2 texture) {
        setTexture(texture, null);
    }

    public void setTexture(a_2 primary, a_2 secondary) {
        primaryTexture = primary;
        secondaryTexture = secondary;
    }

    /**
     * A null source leaves the primary texture unchanged and the secondary null. Texture names use
     * renderer.getId(), while ownership uses the rendererId field.
     */
    public void initTexture(Insta360PanoRenderer renderer, ISource source) throws SourceException {
        secondaryTexture = null;
        if (source != null) {
            switch (source.getType()) {
                case BITMAP:
                    Bitmap bitmap = (Bitmap) source.getData();
                    primaryTexture = new d(rendererId, "image_" + renderer.getId(), bitmap);
                    break;
                case IMAGE: {
                    ImageSource imageSource = (ImageSource) source;

                    Bitmap iamgeTexture = imageSource.getBitmapByUrl(context);
                    primaryTexture = new d(rendererId, "image_" + renderer.getId(), iamgeTexture);
                }
                break;
                case VIDEO:
                case LIVE_STREAM:
                    // Texture class choice: a player reporting useGLTarget gets
                    // createGLTargetTexture. Otherwise an InstaARVMediaPlayer gets
                    // createVideoTexture. Anything else, including a missing player, gets
                    // createMovieTexture, with no second texture when the player is null.
                    if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer().useGLTarget()) {
                        primaryTexture = createGLTargetTexture(renderer.getId(), false);
                        if (playerDelegate.getPlayer().useDualStream()) {
                            secondaryTexture = createGLTargetTexture(renderer.getId(), true);
                        }
                    } else if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer() instanceof InstaARVMediaPlayer) {
                        primaryTexture = createVideoTexture(renderer.getId(), false);
                        if (playerDelegate.getPlayer().useDualStream()) {
                            secondaryTexture = createVideoTexture(renderer.getId(), true);
                        }
                    } else {
                        primaryTexture = createMovieTexture(renderer.getId(), false);
                        if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer().useDualStream()) {
                            secondaryTexture = createMovieTexture(renderer.getId(), true);
                        }
                    }
                    break;
                case TEXTURE: {
                    TextureSource textureSource = (TextureSource) source;
                    // Stream textures need no size. Non-stream ones take the source's width and
                    // height, and a dual-stream source gets a second texture of the same size.
                    if (textureSource.isOESTexture()) {
                        primaryTexture = new o(rendererId, "stream_" + renderer.getId());
                        if (textureSource.isDualStream()) {
                            secondaryTexture = new o(rendererId, "stream2_" + renderer.getId());
                        }
                    } else {
                        primaryTexture = new p(rendererId, "image_" + renderer.getId(), textureSource.getWidth(), textureSource.getHeight());
                        if (textureSource.isDualStream()) {
                            secondaryTexture = new p(rendererId, "image2_" + renderer.getId(), textureSource.getWidth(), textureSource.getHeight());
                        }
                    }
                }
                break;
                // The primary texture keeps its previous value here, and the secondary has already
                // been cleared at the top of the method.
                default:
                    Insta360Log.e("xym", "unknown type : " + source.getData().toString());
                    throw new SourceException(103, source);
            }
            // Every texture created above goes through a(false), the same step loadImageTexture
            // applies.
            if (primaryTexture != null) {
                primaryTexture.a(false);
            }
            if (secondaryTexture != null) {
                secondaryTexture.a(false);
            }
        }
    }

    /**
     * Builds a standalone texture that is not stored in either field, so release and reloadTexture
     * never touch it. The millisecond time plus rendererId in the name keeps repeated loads apart.
     */
    public a_2 loadImageTexture(String path) {
        ImageSource source = new ImageSource(path);
        Bitmap image = null;
        try {
            // A load failure is dropped here, and image stays null when it reaches the texture
            // constructor.
            image = source.getBitmapByUrl(context);
        } catch (SourceException e) {
        }

        a_2 texture = new d(rendererId, "image_" + System.currentTimeMillis() + rendererId, image);

        texture.a(false);

        return texture;
    }

    /**
     * Called per frame. The secondary texture is refreshed only when it has the same class as the
     * primary.
     */
    public void updateStreamingTexture(Object... objects) {
        if (primaryTexture instanceof l) {
            // For example, a paused video with forceUpdateTexture false skips B(), so the texture
            // keeps its last frame.
            if (playerDelegate != null && (forceUpdateTexture || playerDelegate.isPlaying())) {
                ((l) primaryTexture).B();

                if (secondaryTexture != null) {
                    if (secondaryTexture instanceof l) {
                        ((l) secondaryTexture).B();
                    }
                }
            }

        } else if (primaryTexture instanceof j) {
            // These textures are refreshed whenever a delegate exists, regardless of whether the
            // player is playing, and they receive the caller's arguments.
            if (playerDelegate != null) {
                ((j) primaryTexture).a(objects);

                if (secondaryTexture != null) {
                    if (secondaryTexture instanceof j) {
                        ((j) secondaryTexture).a(objects);
                    }
                }
            }
        } else if (playerDelegate != null && objects != null && objects.length > 0 && primaryTexture instanceof q) {
            ((q) primaryTexture).A();
            // After A(), the primary texture's B() and C() values are copied into the player's
            // extra bundle under "frameSrcTime" and "repeatMediaTimeOffset", but only when the
            // player supplies a bundle.
            Bundle extra = getPlayerDelegate().getPlayer().getExtra();
            if (extra != null) {
                extra.putLong("frameSrcTime", ((q) primaryTexture).B());
                extra.putLong("repeatMediaTimeOffset", ((q) primaryTexture).C());
            }
            if (secondaryTexture != null) {
                if (secondaryTexture instanceof q) {
                    ((q) secondaryTexture).A();
                }
            }
        }

    }

    public a_2 getTexture() {
        return primaryTexture;
    }

    public a_2 getSecondaryTexture() {
        return secondaryTexture;
    }

    /**
     * The dual flag only chooses the "movie2_" name and the secondary-surface player callbacks.
     * Both variants share frameAvailableListener. Callbacks read playerDelegate when they fire, so
     * they follow whatever player it holds at that time.
     */
    private a_2 createMovieTexture(String textureId, boolean dual) {
        if (dual) {
            return new l(rendererId, "movie2_" + textureId + "_" + System.currentTimeMillis(), new l.a_2() {
                @Override
                public void a(Surface surface) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onCreateSecSurface(surface);
                    }
                }

                @Override
                public void b(Surface surface) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onReleaseSecSurface(surface);
                    }
                }
            }, frameAvailableListener);
        } else {
            return new l(rendererId, "movie_" + textureId + "_" + System.currentTimeMillis(), new l.a_2() {
                @Override
                public void a(Surface surface) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onCreateSurface(surface);
                    }
                }

                @Override
                public void b(Surface surface) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onReleaseSurface(surface);
                    }
                }
            }, frameAvailableListener);
        }
    }

    /**
     * Both branches report their GlTarget through the same onCreateGLTarget and onReleaseGLTarget
     * calls. Only the millisecond part of the name can differ between primary and secondary.
     */
    private a_2 createGLTargetTexture(String textureId, boolean dual) {
        if (dual) {
            return new j(rendererId, "movie_" + textureId + "_" + System.currentTimeMillis(), new j.a_2() {
                @Override
                public void a(GlTarget target) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onCreateGLTarget(target);
                    }
                }

                @Override
                public void b(GlTarget target) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onReleaseGLTarget(target);
                    }
                }
            }, glTargetCallback);
        } else {
            return new j(rendererId, "movie_" + textureId + "_" + System.currentTimeMillis(), new j.a_2() {
                @Override
                public void a(GlTarget target) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onCreateGLTarget(target);
                    }
                }

                @Override
                public void b(GlTarget target) {
                    if (playerDelegate.getPlayer() != null) {
                        playerDelegate.getPlayer().onReleaseGLTarget(target);
                    }
                }
            }, glTargetCallback);
        }
    }

    /**
     * The second texture passes true where the primary passes videoTextureCallback. Only textures
     * whose player is an InstaARVMediaPlayer report to the player.
     */
    private a_2 createVideoTexture(String textureId, boolean dual) {
        if (dual) {
            return new q(rendererId, "movie2_" + textureId + "_" + System.currentTimeMillis(), new q.a_2() {
                @Override
                public void a(VideoTexture texture) {
                    if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer() instanceof InstaARVMediaPlayer) {
                        ((InstaARVMediaPlayer) playerDelegate.getPlayer()).onCreateSecVideoTexture(texture);
                    }
                }

                @Override
                public void b(VideoTexture texture) {
                    if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer() instanceof InstaARVMediaPlayer) {
                        ((InstaARVMediaPlayer) playerDelegate.getPlayer()).onReleaseSecVideoTexture(texture);
                    }
                }
            }, true);
        } else {
            return new q(rendererId, "movie_" + textureId + "_" + System.currentTimeMillis(), new q.a_2() {
                @Override
                public void a(VideoTexture texture) {
                    if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer() instanceof InstaARVMediaPlayer) {
                        // secondaryTexture is read when this callback fires. The primary's native
                        // instance id therefore reaches the second texture only if that texture
                        // already exists, and always before the player is notified.
                        if (secondaryTexture != null) {
                            ((q) secondaryTexture).a(texture.getNativeInstanceId());
                        }

                        ((InstaARVMediaPlayer) playerDelegate.getPlayer()).onCreateVideoTexture(texture);
                    }
                }

                @Override
                public void b(VideoTexture texture) {
                    if (playerDelegate.getPlayer() != null && playerDelegate.getPlayer() instanceof InstaARVMediaPlayer) {
                        ((InstaARVMediaPlayer) playerDelegate.getPlayer()).onReleaseVideoTexture(texture);
                    }
                }
            }, videoTextureCallback);

        }
    }
}
