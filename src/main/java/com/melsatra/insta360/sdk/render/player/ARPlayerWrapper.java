/*
 * Wraps an ARPlayer in a state machine that checks a tracked PLAYER_STATE before each playback
 * call and forwards the player's events to registered listeners and a PlayerCallback. The
 * constructor creates a main-looper Handler and calls initPlayer, which builds the ARPlayer,
 * attaches its listeners and starts a 50 ms self-reposting tick (run) that reports position while
 * playing. A setDataSource call from INITIALIZED or ERROR calls prepareAsync and moves to
 * PREPARING. The prepared event moves the state to PREPARED, after which start, pause, seekTo and
 * resume check the state before acting. setState refuses to leave ERROR; only initPlayer, the
 * setDataSource overloads and destroy assign the field directly, and destroy stops the tick and
 * releases the player.
 */
package com.melsatra.insta360.sdk.render.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.melsatra.arplayer.ARPlayer;
import com.melsatra.arplayer.GlTarget;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.player.bgm.IBGMController;

import java.io.FileDescriptor;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

class ARPlayerWrapper implements Runnable, org.rajawali3d.i.d.b {
	@Override
	public boolean useDualStream() {
		return false;
	}

	@Override
	public boolean useGLTarget() {
		return true;
	}

	/**
	 * A surface that arrives while no player exists is dropped, not kept for a later player.
	 */
	@Override
	public void onCreateSurface(Surface surface) {
		Log.i("InstaARPlayer", "onCreateSurface :" + surface);
		if (arPlayer != null) {
			arPlayer.setSurface(surface);
		}
	}

	@Override
	public void onCreateSecSurface(Surface secSurface) {
	}

	@Override
	public void onReleaseSurface(Surface surface) {
	}

	@Override
	public void onReleaseSecSurface(Surface surface) {
	}

	@Override
	public void onCreateGLTarget(GlTarget glTarget) {
		Log.i("InstaARPlayer", "onCreateGLTarget :" + glTarget);
		if (arPlayer != null) {
			arPlayer.setGlTarget(glTarget);
		}
	}

	/**
	 * Clears whatever target the player holds by passing null, without comparing it to the
	 * released argument.
	 */
	@Override
	public void onReleaseGLTarget(GlTarget glTarget) {
		Log.i("InstaARPlayer", "onReleaseGLTarget :" + glTarget);
		if (arPlayer != null) {
			arPlayer.setGlTarget(null);
		}
	}

	/**
	 * The handler must exist before initPlayer, which posts on it and builds the ARPlayer with its
	 * looper; reversing these lines would throw a NullPointerException.
	 */
	public ARPlayerWrapper(PlayerCallback callback) {
		this.callback = callback;
		this.handler = new Handler(Looper.getMainLooper());
		initPlayer();
	}

	private ARPlayer arPlayer;
	private Handler handler;
	private PlayerCallback callback;
	/**
	 * Read only by the completion handler, so changing it takes effect at the next end of
	 * playback.
	 */
	private boolean looping = false;
	/**
	 * Kept so the prepared handler can reapply the mute state, and returned by getVolume.
	 */
	private float volume = 1.0f;
	private PLAYER_STATE state = PLAYER_STATE.IDLE;
	/**
	 * Filled in place by getMediaInfo in readExtras; getExtra hands out this same instance.
	 */
	private Bundle extras = new Bundle();

	/**
	 * Can also be called to replace a live player: the old one is stopped, marked STOPPED,
	 * released and reported through onPlayerDestroy before the new one is built.
	 */
	@Override
	public void initPlayer() {
		handler.postDelayed(this, 50);
		if (arPlayer != null) {
			try {
				arPlayer.stop();
				setState(PLAYER_STATE.STOPPED);
				arPlayer.release();
				arPlayer = null;
				if (getCallback() != null) {
					getCallback().onPlayerDestroy(this);
				}
			} catch (Exception e) {
				Insta360Log.e("error", "InstaARPlayer release has error !!!");
			}
		}
		arPlayer = new ARPlayer(null, handler.getLooper());
		arPlayer.setOption("output_renderer_fps", true);
		// Assigned directly rather than through setState, so an ERROR left by the previous player
		// does not block the fresh one.
		state = PLAYER_STATE.INITIALIZED;

		if (getCallback() != null) {
			getCallback().onPlayerInit(this);
		}

		// ERROR set here persists through setState until initPlayer, a setDataSource call or
		// destroy assigns the state directly.
		arPlayer.setOnErrorListener(new ARPlayer.OnErrorListener() {
			@Override
			public void onError(ARPlayer arPlayer, int what, int extra) {
				Insta360Log.i("InstaARPlayer", "(what, extra)=(" + what + "," + extra + ")");
				setState(PLAYER_STATE.ERROR);
				if (getCallback() != null) {
					getCallback().onPlayerError(what, extra);
				}
				if (errorListener != null) {
					errorListener.a(ARPlayerWrapper.this, what, extra);
				}
			}
		});
		// PLAYBACKCOMPLETED is recorded first so seekTo(0) passes its state check. In the looping
		// branch, state is then forced to STARTED without calling start. In the other branch,
		// state is forced to STARTED only so that pause() accepts the call.
		arPlayer.setOnCompletionListener(new ARPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(ARPlayer arPlayer) {
				Insta360Log.i("InstaARPlayer", "onCompletion:" + arPlayer.isPlaying());
				setState(PLAYER_STATE.PLAYBACKCOMPLETED);
				if (looping) {
					seekTo(0);
					setState(PLAYER_STATE.STARTED);
				} else {
					if (ARPlayerWrapper.this.arPlayer != null) {
						seekTo(0);
						setState(PLAYER_STATE.STARTED);
						pause();
						setState(PLAYER_STATE.PAUSED);
					}
					if (stateChangedListener != null) {
						// Reports the end as both position and length, for example (10000, 10000)
						// for a ten-second clip, because the seek back to 0 would otherwise make
						// the next tick report 0.
						stateChangedListener.onPositionChanged(getDuration(), getDuration());
					}
					// Only a non-looping completion reaches the completion listener.
					if (completionListener != null) {
						completionListener.a(ARPlayerWrapper.this);
					}

				}
			}
		});
		arPlayer.setOnSeekCompleteListener(new ARPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(ARPlayer arPlayer) {
				Insta360Log.i("InstaARPlayer", "onSeekComplete:" + arPlayer.isPlaying());
				if (seekCompleteListener != null) {
					seekCompleteListener.a(ARPlayerWrapper.this);
				}
			}
		});
		arPlayer.setOnPreparedListener(new ARPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(ARPlayer arPlayer) {
				Insta360Log.i("InstaARPlayer", "setOnPreparedListener:" + arPlayer.isPlaying());
				setState(PLAYER_STATE.PREPARED);
				if (getCallback() != null) {
					getCallback().onPlayerPrepareOK();
				}
				if (preparedListener != null) {
					preparedListener.onPrepared(ARPlayerWrapper.this);
				}
				// Reapplies the stored volume so a mute chosen before preparation holds on the
				// prepared player.
				setVolume(volume);
			}
		});
		arPlayer.setOnInfoListener(new ARPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(ARPlayer arPlayer, int what, int extra) {
				if (infoListener != null) {
					infoListener.a(ARPlayerWrapper.this, what, extra);
				}
				// Every info event is reported as unhandled.
				return false;
			}
		});
		arPlayer.setOnBufferingUpdateListener(new ARPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(ARPlayer arPlayer, int percent) {
				if (bufferingUpdateListener != null) {
					bufferingUpdateListener.a(ARPlayerWrapper.this, percent);
				}
			}
		});
		arPlayer.setOnRenderingFpsUpdateListener(new ARPlayer.OnRenderingFpsUpdateListener() {
			@Override
			public void onRenderingFpsUpdate(ARPlayer player, int fps) {
				if (renderingFpsUpdateListener != null) {
					renderingFpsUpdateListener.a(ARPlayerWrapper.this, fps);
				}
			}
		});
		arPlayer.setOnRendererFpsReportListener(new ARPlayer.OnRendererFpsReportListener() {
			@Override
			public void onRendererFpsReport(ARPlayer player, double fps) {
				if (rendererFpsReportListener != null) {
					rendererFpsReportListener.a(ARPlayerWrapper.this, fps);
				}
			}
		});
	}

	/**
	 * ERROR is one-way through this method: any later transition is refused and logged, and the
	 * player stays in ERROR.
	 */
	private void setState(PLAYER_STATE state) {
		if (this.state != PLAYER_STATE.ERROR) {
			this.state = state;
		} else {
			logError(" can't set player state to " + state);
		}
	}

	public PlayerCallback getCallback() {
		return callback;
	}

	// Reports the playback position every 50 ms while playing.
	@Override
	public void run() {
		if (stateChangedListener != null && isPlaying()) {
			stateChangedListener.onPositionChanged(getCurrentPosition(), getDuration());
		}
		// Reposts unconditionally on the main looper, so the tick keeps running in every state
		// until destroy removes it.
		handler.postDelayed(this, 50);
	}

	@Override
	public boolean isPlaying() {
		boolean isPlaying = false;
		if (arPlayer != null) {
			// The native player is asked only in these states; in PREPARED, for example, the
			// result is false without a query.
			if (state == PLAYER_STATE.STARTED || state == PLAYER_STATE.PAUSED || state == PLAYER_STATE.PLAYBACKCOMPLETED) {
				isPlaying = arPlayer.isPlaying();
			}
		}
		return isPlaying;
	}

	@Override
	public boolean isCompleteState() {
		boolean isComplete = false;
		if (state == PLAYER_STATE.PLAYBACKCOMPLETED) {
			isComplete = true;
		}
		return isComplete;
	}

	@Override
	public String getGyro() {
		if (arPlayer != null) {
			// Returns null when no player exists or when the bytes are not valid UTF-8.
			String gyro = decodeUtf8(arPlayer.getGyro());
			return gyro;
		}
		return null;
	}

	/**
	 * Each call uses a fresh decoder. Malformed input throws inside decode and is turned into a
	 * null result.
	 */
	private static String decodeUtf8(ByteBuffer buffer) {
		try {
			Charset charset = Charset.forName("UTF-8");
			CharsetDecoder decoder = charset.newDecoder();
			CharBuffer charBuffer = decoder.decode(buffer);
			((Buffer) buffer).flip();
			return charBuffer.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean readExtras() {
		if (arPlayer != null) {
			// Media info is read only after preparation. Before that, with no player, or in ERROR,
			// the result is false and extras keeps its earlier contents.
			if(state == PLAYER_STATE.PREPARED || state == PLAYER_STATE.PAUSED || state == PLAYER_STATE.PLAYBACKCOMPLETED
					|| state == PLAYER_STATE.STARTED || state == PLAYER_STATE.STOPPED){
				Log.i("InstaARPlayer", "getExtras");
				return arPlayer.getMediaInfo(extras);
			}

		}
		return false;
	}

	@Override
	public Bundle getExtra() {
		return extras;
	}

	/**
	 * After this, arPlayer is null and every playback method becomes a no-op until initPlayer
	 * builds a new player. Nothing happens at all if no player exists.
	 */
	@Override
	public void destroy() {
		Insta360Log.i("InstaARPlayer", "destroy");
		if (arPlayer != null) {
			if (handler != null) {
				handler.removeCallbacks(this);
			}
			try {
				arPlayer.stop();
				arPlayer.setOnPreparedListener(null);
				arPlayer.setOnErrorListener(null);
				arPlayer.setOnCompletionListener(null);
				arPlayer.setOnSeekCompleteListener(null);
				arPlayer.setOnInfoListener(null);
				arPlayer.setOnRenderingFpsUpdateListener(null);
				arPlayer.setOnBufferingUpdateListener(null);
				arPlayer.release();
				// A direct assignment, so an ERROR state is cleared here.
				state = PLAYER_STATE.IDLE;
				arPlayer = null;
				if (getCallback() != null) {
					getCallback().onPlayerDestroy(this);
				}
			} catch (Exception e) {
				Insta360Log.e("error", "InstaARPlayer release has error !!!");
			}
			// onStopped is posted even when the release above threw.
			postOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (stateChangedListener != null) {
						stateChangedListener.onStopped();
					}
				}
			});
		}
	}

	@Override
	public void setDataSource(String path) throws Throwable {
		Insta360Log.i("InstaARPlayer", "setDataSource :" + path);
		// The AudioManager readings are only logged. If a callback is set, its getContext must be
		// non-null.
		if (arPlayer != null) {
			if (getCallback() != null) {
				AudioManager am = (AudioManager) getCallback().getContext().getSystemService(Context.AUDIO_SERVICE);
				int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				Insta360Log.i("AudioManager", "current:" + current + " max:" + max);
			}
			arPlayer.setDataSource(path);
			// The source is always handed to the player, but preparation starts only from
			// INITIALIZED or ERROR. A second call after PREPARED, for example, sets the source,
			// logs an error and never prepares it.
			if (state != PLAYER_STATE.INITIALIZED && state != PLAYER_STATE.ERROR) {
				logError(" can't to prepareAsync!!");
			} else {
				arPlayer.prepareAsync();
				state = PLAYER_STATE.PREPARING;
			}
		}
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws Throwable {
		// Same flow as the path overload. uri must be non-null because it is logged before any
		// check.
		Insta360Log.i("InstaARPlayer", "setDataSource :" + uri.toString());
		if (arPlayer != null) {
			if (getCallback() != null) {
				AudioManager am = (AudioManager) getCallback().getContext().getSystemService(Context.AUDIO_SERVICE);
				int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				Insta360Log.i("AudioManager", "current:" + current + " max:" + max);
			}
			arPlayer.setDataSource(context, uri);
			if (state != PLAYER_STATE.INITIALIZED && state != PLAYER_STATE.ERROR) {
				logError(" can't to prepareAsync!!");
			} else {
				arPlayer.prepareAsync();
				state = PLAYER_STATE.PREPARING;
			}
		}
	}

	public void setDataSource(FileDescriptor fileDescriptor) throws Throwable {
		// Same flow as the path overload. fileDescriptor must be non-null because it is logged
		// before any check.
		Insta360Log.i("InstaARPlayer", "setDataSource :" + fileDescriptor.toString());
		if (arPlayer != null) {
			if (getCallback() != null) {
				AudioManager am = (AudioManager) getCallback().getContext().getSystemService(Context.AUDIO_SERVICE);
				int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				Insta360Log.i("AudioManager", "current:" + current + " max:" + max);
			}
			arPlayer.setDataSource(fileDescriptor);
			if (state != PLAYER_STATE.INITIALIZED && state != PLAYER_STATE.ERROR) {
				logError(" can't to prepareAsync!!");
			} else {
				arPlayer.prepareAsync();
				state = PLAYER_STATE.PREPARING;
			}
		}
	}

	@Override
	public void setDataSource(FileDescriptor fileDescriptor, long offset, long length) throws Throwable {
		// Same flow as the path overload, with offset and length passed through to the player
		// unchanged.
		Insta360Log.i("InstaARPlayer", "setDataSource :" + fileDescriptor.toString());
		if (arPlayer != null) {
			if (getCallback() != null) {
				AudioManager am = (AudioManager) getCallback().getContext().getSystemService(Context.AUDIO_SERVICE);
				int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				Insta360Log.i("AudioManager", "current:" + current + " max:" + max);
			}
			arPlayer.setDataSource(fileDescriptor, offset, length);
			if (state != PLAYER_STATE.INITIALIZED && state != PLAYER_STATE.ERROR) {
				logError(" can't to prepareAsync!!");
			} else {
				arPlayer.prepareAsync();
				state = PLAYER_STATE.PREPARING;
			}
		}
	}

	@Override
	public void start() {
		Insta360Log.i("InstaARPlayer", "start");
		if (arPlayer != null) {
			// Starting is allowed only after preparation or from a pause or completion. onPlaying
			// is posted to the main looper, so the listener runs after this call returns.
			if (state == PLAYER_STATE.PREPARED || state == PLAYER_STATE.PAUSED || state == PLAYER_STATE.PLAYBACKCOMPLETED) {
				arPlayer.start();
				setState(PLAYER_STATE.STARTED);
				postOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (stateChangedListener != null) {
							stateChangedListener.onPlaying();
						}
					}
				});
			} else {
				logError(" can't to start!!");
			}
		}
	}

	/**
	 * Does not stop the native player: it rewinds to 0 and pauses, leaving the player able to
	 * start again.
	 */
	@Override
	public void stop() {
		Log.i("InstaARPlayer", "stop");
		if (arPlayer != null) {
			seekTo(0);
			// Forced because pause() acts only in STARTED. From PAUSED, without this step, pause
			// would just log an error. The seek above still saw the original state.
			setState(PLAYER_STATE.STARTED);
			pause();
			setState(PLAYER_STATE.PAUSED);
			postOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (stateChangedListener != null) {
						stateChangedListener.onStopped();
					}
				}
			});
		}
	}

	@Override
	public void setLooping(boolean looping) {
		Insta360Log.i("InstaARPlayer", "setLooping:" + looping);
		this.looping = looping;
	}

	@Override
	public void seekTo(int pos) {
		Insta360Log.i("InstaARPlayer", "pre seekTo :" + pos);
		if (arPlayer != null) {
			// canSeekBackward is required for every target, including forward seeks. Completion
			// arrives asynchronously through onSeekComplete.
			if ((state == PLAYER_STATE.PREPARED || state == PLAYER_STATE.STARTED || state == PLAYER_STATE.PAUSED || state == PLAYER_STATE.PLAYBACKCOMPLETED) && arPlayer.canSeekBackward()) {
				Insta360Log.i("InstaARPlayer", "seekTo :" + pos);
				Insta360Log.i("InstaARPlayer", "onPositionChanged seekTo" + pos);
				arPlayer.seekTo(pos);
				Insta360Log.i("InstaARPlayer", "onPositionChanged getCurrentPosition" + arPlayer.getCurrentPosition());
			} else {
				// INITIALIZED, meaning no source has been prepared yet, gets a single-line log
				// instead of the banner.
				if (state == PLAYER_STATE.INITIALIZED) {
					Insta360Log.e("error", "mState:" + state + " can't seekto position!!" + pos);
				} else {
					logError(" can't seekto position!!" + pos);
				}
			}
		}
	}

	private void logError(String msg) {
		Insta360Log.e("error", "========================================");
		Insta360Log.e("error", "====mState:" + state + msg);
		Insta360Log.e("error", "========================================");
	}

	public void setPlaybackSpeed(double speed) {
	}

	@Override
	public long getDuration() {
		if (arPlayer != null) {
			// The int cast keeps only the low 32 bits before widening back to long. With no player
			// the result is 0.
			return (int) (long) arPlayer.getDuration();
		}
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (arPlayer != null) {
			return (int) (long) arPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public void pause() {
		if (arPlayer != null) {
			// Pausing needs STARTED and the player's canPause; anything else is logged.
			if (state == PLAYER_STATE.STARTED && arPlayer.canPause()) {
				Insta360Log.i("InstaARPlayer", "pause");
				arPlayer.pause();
				setState(PLAYER_STATE.PAUSED);
				postOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (stateChangedListener != null) {
							stateChangedListener.onPaused();
						}
					}
				});
			} else {
				logError(" can't to pause!!");
			}
		}
	}

	@Override
	public void resume() {
		Insta360Log.i("InstaARPlayer", "resume");
		if (arPlayer != null) {
			// Unlike start, onPlaying is posted whenever a player exists, whether or not the state
			// allowed the start.
			if (state == PLAYER_STATE.PREPARED || state == PLAYER_STATE.PAUSED || state == PLAYER_STATE.PLAYBACKCOMPLETED) {
				arPlayer.start();
				setState(PLAYER_STATE.STARTED);
			}
			postOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (stateChangedListener != null) {
						stateChangedListener.onPlaying();
					}
				}
			});
		}
	}

	@Override
	public void setVolume(final float volume) {
		Insta360Log.i("InstaARPlayer", "setVolume");
		Insta360Log.i("AudioManager", "setVolume:" + volume);
		this.volume = volume;
		if (arPlayer != null) {
			// Only muting is applied to the player. Any value above 0, such as 0.3, just unmutes,
			// while the value itself is stored for getVolume.
			if (volume <= 0.0f) {
				arPlayer.setMute(true);
			} else {
				arPlayer.setMute(false);
			}
		}
	}

	@Override
	public float getVolume() {
		return volume;
	}

	public IBGMController getBGMController() {
		return null;
	}

	/**
	 * The handler is bound to the main looper, so posted listener calls run on the main thread
	 * whatever thread called in.
	 */
	private void postOnMainThread(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * These listener fields are read inside the ARPlayer callbacks at event time, so a listener
	 * set after initPlayer still receives later events.
	 */
	private org.rajawali3d.i.d.b.i stateChangedListener;

	@Override
	public void setOnStateChangedListener(org.rajawali3d.i.d.b.i listener) {
		this.stateChangedListener = listener;
	}

	private org.rajawali3d.i.d.b.c errorListener;

	@Override
	public void setOnErrorListener(org.rajawali3d.i.d.b.c l) {
		errorListener = l;
	}

	private org.rajawali3d.i.d.b.e preparedListener;

	@Override
	public void setOnPreparedListener(org.rajawali3d.i.d.b.e l) {
		preparedListener = l;
	}

	private org.rajawali3d.i.d.b.h seekCompleteListener;

	@Override
	public void setOnSeekCompleteListener(org.rajawali3d.i.d.b.h l) {
		seekCompleteListener = l;
	}

	private org.rajawali3d.i.d.b.b_2 completionListener;

	@Override
	public void setOnCompletionListener(org.rajawali3d.i.d.b.b_2 l) {
		completionListener = l;
	}

	private org.rajawali3d.i.d.b.a_2 bufferingUpdateListener;

	@Override
	public void setOnBufferingUpdateListener(org.rajawali3d.i.d.b.a_2 l) {
		bufferingUpdateListener = l;
	}

	private org.rajawali3d.i.d.b.d infoListener;

	@Override
	public void setOnInfoListener(org.rajawali3d.i.d.b.d l) {
		infoListener = l;
	}

	private org.rajawali3d.i.d.b.g renderingFpsUpdateListener;

	@Override
	public void setOnRenderingFpsUpdateListener(org.rajawali3d.i.d.b.g l) {
		renderingFpsUpdateListener = l;
	}

	private org.rajawali3d.i.d.b.f rendererFpsReportListener;

	@Override
	public void setOnRendererFpsReportListener(org.rajawali3d.i.d.b.f l) {
		rendererFpsReportListener = l;
	}

    /**
     * Options are forwarded only while a player exists. Options given before initPlayer or after
     * destroy are dropped, not replayed.
     */
    public void setOption(String name, boolean value) {
		if (arPlayer != null) {
			arPlayer.setOption(name,value);
		}
    }

    public void setOption(String name, int value) {
		if (arPlayer != null) {
			arPlayer.setOption(name ,value);
		}
    }

    public void setOption(String name, long value) {
		if (arPlayer != null) {
			arPlayer.setOption(name,value);
		}
    }

    public void setOption(String name, double value) {
		if (arPlayer != null) {
			arPlayer.setOption(name,value);
		}
    }
}
