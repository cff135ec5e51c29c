/*
 * Wraps a native previewer as a media player that renders into a GL target or surface. Public
 * control calls such as setDataSource, start, pause, resume and seekTo only append a task to a
 * queue. One worker thread, created by initPlayer, drains that queue; each task calls the
 * previewer and then polls until a previewer callback sets the matching operation state. Those
 * callbacks update playerState and operationState and post listener notifications to the main
 * thread through a handler, which also polls the position every 50 ms. Because tasks run in order
 * and block, a command takes effect only after every earlier command has finished.
 */
package com.melsatra.insta360.sdk.render.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.melsatra.arplayer.GlTarget;
import com.melsatra.arvpreviewer.INSPreviewer;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.player.bgm.IBGMController;
import com.melsatra.insta360.sdk.render.player.bgm.InsBgmController;
import com.melsatra.nativeutils.Log;

import org.rajawali3d.i.d.b;
import org.rajawali3d.i.d.b.a_2;
import org.rajawali3d.i.d.b.b_2;
import org.rajawali3d.i.d.b.c;
import org.rajawali3d.i.d.b.d;
import org.rajawali3d.i.d.b.e;
import org.rajawali3d.i.d.b.f;
import org.rajawali3d.i.d.b.g;
import org.rajawali3d.i.d.b.h;
import org.rajawali3d.i.d.b.i;

import java.io.FileDescriptor;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Implements Runnable so the instance itself can be posted to the main handler as the 50 ms
 * position poll.
 */
public class InstaAVFramePlayer implements Runnable, b {


    /**
     * Package-private so the task classes can call it directly. It is null after destroy, and most
     * users check for that before calling it.
     */
    INSPreviewer previewer;

    private c errorListener;
    private b_2 completionListener;
    private e preparedListener;
    private h seekCompleteListener;
    private i stateListener;
    private InsBgmController bgmController;

    /**
     * Volatile because it is written on the caller's thread and read by the worker loop. Once it
     * is false, the worker exits as soon as the queue is empty.
     */
    private volatile boolean running;
    private Thread playbackThread;
    /**
     * Bound to the main looper. It carries the position poll and every listener notification, so
     * listeners are always called on the main thread.
     */
    private Handler handler;

    /**
     * Written on the calling thread and read later by the Set and Release tasks on the worker. A
     * task therefore sees the value current when it runs, not the one present when it was queued.
     */
    Surface surface;
    GlTarget glTarget;
    private boolean looping = false;

    private float volume = 1.0f;

    /**
     * Lifecycle state that gates the previewer calls. It is written from the previewer callbacks
     * and read from both the worker and the main thread. ERROR is terminal; see setPlayerState.
     */
    PLAYER_STATE playerState = PLAYER_STATE.IDLE;

    /**
     * Filled by readExtras and returned by getExtra as the same Bundle instance, so callers
     * holding it see later updates.
     */
    private Bundle extras = new Bundle();

    private PlayerCallback callback;

    /**
     * Always holds the one item built in the constructor; setDataSource only changes its fileUrl.
     */
    INSPreviewer.MediaItem[] mediaItems;

    /**
     * Handshake between the previewer callbacks, which set it, and waitForOperationState, which
     * polls it. It is volatile so the polling worker sees writes made on another thread.
     */
    private volatile OperationState operationState = OperationState.UNKNOWN;

    /**
     * FIFO of pending commands, guarded by its own monitor because callers and the worker both
     * touch it.
     */
    private final Queue<PlayerTask> taskQueue;

    /**
     * onError sets CANCELED, which ends any wait early. UNKNOWN is the value before the first
     * prepare and again after destroy.
     */
    enum OperationState {
        UNKNOWN,
        PREPARED,
        STARTED,
        PAUSED,
        CANCELED
    }


    /**
     * Builds the single media item with startTime and endTime of -1 and video alignment, then runs
     * initPlayer. The worker thread and the position poll are therefore live as soon as the object
     * exists.
     */
    public InstaAVFramePlayer(final PlayerCallback callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
        this.taskQueue = new LinkedList<>();
        mediaItems = new INSPreviewer.MediaItem[1];
        INSPreviewer.MediaItem item = new INSPreviewer.MediaItem();
        item.startTime = -1L;
        item.endTime = -1L;
        item.align = INSPreviewer.MediaItem.Align.Video;
        mediaItems[0] = item;
        initPlayer();
    }

    public PlayerCallback getCallback() {
        return callback;
    }


    /**
     * ERROR is sticky: once it is reached, every later transition is refused and only logged,
     * including INITIALIZED from initPlayer and STOPPED or IDLE from destroy. For example, onError
     * followed by destroy leaves playerState at ERROR.
     */
    private void setPlayerState(PLAYER_STATE state) {
        if (playerState != PLAYER_STATE.ERROR) {
            playerState = state;
            Log.i("InstaAVFramePlayer", "mState: " + playerState);
        } else {
            logStateError(" can't set player state to " + state);
        }
    }

    void logStateError(String msg) {
        Log.e("InstaAVFramePlayer", "========================================");
        Log.e("InstaAVFramePlayer", "====mState: " + playerState + msg);
        Log.e("InstaAVFramePlayer", "========================================");
    }

    private void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs on the main looper and reports position and duration only while STARTED. It then
     * reschedules itself every 50 ms until destroy removes it, so a listener sees about 20 updates
     * per second of playback.
     */
    @Override
    public void run() {
        if (stateListener != null) {
            if (isPlaying()) {
                stateListener.onPositionChanged(getCurrentPosition(), getDuration());
            }
        }
        handler.postDelayed(this, 50);
    }

    @Override
    public boolean useDualStream() {
        return false;
    }

    @Override
    public boolean useGLTarget() {
        return true;
    }

    /**
     * The field is set at once, but the previewer receives it only when SetGlTargetTask reaches
     * the front of the queue.
     */
    @Override
    public void onCreateGLTarget(GlTarget gltarget) {
        glTarget = gltarget;
        enqueueTask(new SetGlTargetTask(this));
    }

    @Override
    public void onReleaseGLTarget(GlTarget gltarget) {
        glTarget = null;
        enqueueTask(new ReleaseGlTargetTask(this));
    }

    @Override
    public void onCreateSurface(Surface surface) {
        this.surface = surface;
        enqueueTask(new SetSurfaceTask(this));
    }

    /**
     * The field is cleared at once; the previewer's surface is cleared later by
     * ReleaseSurfaceTask, after every command queued before it.
     */
    @Override
    public void onReleaseSurface(Surface surface) {
        this.surface = null;
        enqueueTask(new ReleaseSurfaceTask(this));
    }

    @Override
    public void onCreateSecSurface(Surface surface) {

    }

    @Override
    public void onReleaseSecSurface(Surface surface) {

    }

    @Override
    public void initPlayer() {
        Log.i("InstaAVFramePlayer", "initPlayer");
        // Removing and then reposting keeps exactly one position poll scheduled, even when
        // initPlayer runs more than once.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 50);

        // When re-initialising, the old worker is stopped first, and join waits until its queue
        // has drained. Only then are the old previewer and BGM controller released, before new
        // ones are created.
        if (previewer != null) {
            running = false;
            try {
                playbackThread.join();
            } catch (InterruptedException e) {
                Log.e("InstaAVFramePlayer", "join interrupted");
            }
            previewer.stop();
            previewer.release();
            previewer = null;
            if (bgmController != null) {
                bgmController.releaseController();
                bgmController = null;
            }
        }
        Log.i("InstaAVFramePlayer", "init step 1");
        previewer = new INSPreviewer();
        previewer.init();

        Log.i("InstaAVFramePlayer", "init step 2");
        bgmController = new InsBgmController();
        bgmController.createController();
        // The BGM controller must be created before its handle is passed to the previewer.
        previewer.setBGM(bgmController.getController());

        // These callbacks update playerState and operationState on the thread that delivers them,
        // which releases a task waiting in waitForOperationState. Listener calls are handed to the
        // main thread.
        previewer.addCallback(new INSPreviewer.Callback() {
            @Override
            public void onNewItem(int index) {
                Log.i("InstaAVFramePlayer", "onNewItem:" + index);
            }

            @Override
            public void onSeekComplete(long cur_position) {
                Log.i("InstaAVFramePlayer", "onSeekComplete:" + cur_position);
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seekCompleteListener != null) {
                            seekCompleteListener.a(InstaAVFramePlayer.this);
                        }
                    }
                });
            }

            @Override
            public void onSeekIgnored(long dest_position) {

            }

            @Override
            public void onPaused() {
                Log.i("InstaAVFramePlayer", "onPaused");
                setPlayerState(PLAYER_STATE.PAUSED);
                setOperationState(OperationState.PAUSED);
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            // Sends a last position before onPaused so the listener knows where
                            // playback stopped, since the 50 ms poll reports nothing once the
                            // state is PAUSED.
                            long duration = getDuration();
                            stateListener.onPositionChanged(
                                    getCurrentPosition(),
                                    duration);
                            stateListener.onPaused();
                        }
                    }
                });
            }

            @Override
            public void onPlaying() {
                Log.i("InstaAVFramePlayer", "onPlaying");
                setPlayerState(PLAYER_STATE.STARTED);
                setOperationState(OperationState.STARTED);
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.onPlaying();
                        }
                    }
                });
            }

            @Override
            public void onPrepared() {
                Log.i("InstaAVFramePlayer", "onPrepared");
                setPlayerState(PLAYER_STATE.PREPARED);
                setOperationState(OperationState.PREPARED);
                // PlayerCallback is notified directly on the callback thread, while
                // preparedListener is notified on the main thread.
                if (getCallback() != null) {
                    getCallback().onPlayerPrepareOK();
                }
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (preparedListener != null) {
                            preparedListener.onPrepared(InstaAVFramePlayer.this);
                        }
                    }
                });
            }

            @Override
            public void onCompletion() {
                Log.i("InstaAVFramePlayer", "onCompletion");
                // operationState is not changed here. With looping on, start() only queues a
                // StartTask, which is accepted from PLAYBACKCOMPLETED.
                setPlayerState(PLAYER_STATE.PLAYBACKCOMPLETED);
                if (looping) {
                    start();
                }
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.onPositionChanged(getCurrentPosition(), getDuration());
                        }
                        if (completionListener != null) {
                            completionListener.a(InstaAVFramePlayer.this);
                        }
                    }
                });
            }

            @Override
            public void onError(final int errorCode) {
                Log.i("InstaAVFramePlayer", "onError(what, extra)=(" + errorCode + "," + errorCode + ")");
                setPlayerState(PLAYER_STATE.ERROR);
                // CANCELED wakes any task blocked in waitForOperationState, which then returns
                // false.
                setOperationState(OperationState.CANCELED);
                if (getCallback() != null) {
                    getCallback().onPlayerError(errorCode, errorCode);
                }
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorListener != null) {
                            errorListener.a(InstaAVFramePlayer.this, errorCode, errorCode);
                        }
                    }
                });
            }
        });
        Log.i("InstaAVFramePlayer", "init step 3");
        // Must be set before the thread starts, or the loop would end at once on the empty queue.
        running = true;
        // worker thread that runs the queued player tasks until destroy() stops it
        playbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Keeps draining after running turns false until the queue is empty. Commands
                // queued before destroy or re-init therefore still run before join returns.
                while (running || !taskQueue.isEmpty()) {
                    drainTasks();
                }
            }
        });
        playbackThread.start();
        setPlayerState(PLAYER_STATE.INITIALIZED);
    }


    /**
     * True only when a previewer exists and playerState is STARTED; PAUSED and PLAYBACKCOMPLETED
     * give false.
     */
    @Override
    public boolean isPlaying() {
        if (previewer != null) {
            return (playerState == PLAYER_STATE.STARTED) ||
                    (playerState == PLAYER_STATE.PAUSED) ||
                    (playerState == PLAYER_STATE.PLAYBACKCOMPLETED) ?
                    playerState == PLAYER_STATE.STARTED : false;
        }
        return false;
    }

    @Override
    public boolean isCompleteState() {
        return playerState == PLAYER_STATE.PLAYBACKCOMPLETED;
    }

    /**
     * Stops the poll and lets the worker finish every queued task before the previewer is stopped
     * and released. If a queued task is waiting for a callback, join blocks until that callback
     * arrives. The player ends in IDLE with operation state UNKNOWN unless ERROR was reached. Any
     * exception is logged and skips the remaining steps.
     */
    @Override
    public void destroy() {
        Log.i("InstaAVFramePlayer", "destroy");
        if (previewer != null) {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            try {
                running = false;
                playbackThread.join();
                previewer.stop();
                setPlayerState(PLAYER_STATE.STOPPED);
                Log.i("InstaAVFramePlayer", "release step 1");
                previewer.addCallback(null);
                previewer.release();
                previewer = null;
                Log.i("InstaAVFramePlayer", "release step 2");

                bgmController.releaseController();
                bgmController = null;

                setPlayerState(PLAYER_STATE.IDLE);
                setOperationState(OperationState.UNKNOWN);
            } catch (Exception e) {
                Log.e("InstaAVFramePlayer", "release has error !!!");
            }
        }
    }

    /**
     * Only a file path is supported. It is written into every media item and preparation is
     * queued, so prepare runs on the worker and success is reported through onPrepared.
     */
    @Override
    public void setDataSource(String path) throws Throwable {
        for (INSPreviewer.MediaItem item : mediaItems) {
            item.fileUrl = path;
            Log.i("InstaAVFramePlayer", "setDataSource url:" + path + " range:" + item.startTime + "," + item.endTime);
        }

        enqueueTask(new PrepareTask(this));
    }

    /**
     * The Uri and file-descriptor sources always throw after logging.
     */
    @Override
    public void setDataSource(Context context, Uri uri) throws Throwable {
        Log.i("InstaAVFramePlayer", "setDataSource :" + uri.toString());
        throw new IllegalAccessException("INSPreviewer can't support uri!!!");
    }

    public void setDataSource(FileDescriptor fd) throws Throwable {
        Log.i("InstaAVFramePlayer", "setDataSource :" + fd.toString());
        throw new IllegalAccessException("INSPreviewer can't support FileDescriptor!!!");
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length)
            throws Throwable {
        Log.i("InstaAVFramePlayer", "setDataSource :" + fd.toString());
        throw new IllegalAccessException("INSPreviewer can't support FileDescriptor!!!");
    }

    @Override
    public void start() {
        enqueueTask(new StartTask(this));
    }

    /**
     * Queues a seek to 0 and a pause, but posts onStopped right away, so listeners hear about the
     * stop before those tasks run. The pause is dropped unless the state is STARTED, and
     * playerState never becomes STOPPED here.
     */
    @Override
    public void stop() {
        Log.i("InstaAVFramePlayer", "stop");
        seekTo(0);
        pause();
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStopped();
                }
            }
        });
    }

    @Override
    public void setLooping(boolean looping) {
        Insta360Log.i("InstaAVFramePlayer", "setLooping:" + looping);
        this.looping = looping;
    }

    @Override
    public void seekTo(int msec) {
        enqueueTask(new SeekTask(this, msec));
    }

    /**
     * Returns the previewer's duration only in PREPARED, STARTED, PAUSED or PLAYBACKCOMPLETED. In
     * any other state it logs and returns 0, so a zero result can also mean the player is not
     * ready.
     */
    @Override
    public long getDuration() {
        if (previewer != null) {
            if (playerState == PLAYER_STATE.PREPARED ||
                    playerState == PLAYER_STATE.STARTED ||
                    playerState == PLAYER_STATE.PAUSED ||
                    playerState == PLAYER_STATE.PLAYBACKCOMPLETED) {
                return (int) previewer.getDuration();
            } else {
                logStateError(" can't get duration");
            }
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (previewer != null) {
            if (playerState == PLAYER_STATE.PREPARED ||
                    playerState == PLAYER_STATE.STARTED ||
                    playerState == PLAYER_STATE.PAUSED ||
                    playerState == PLAYER_STATE.PLAYBACKCOMPLETED) {
                return (int) previewer.getCurrentPosition();
            } else {
                logStateError(" can't get current position");
            }
        }
        return 0;
    }


    @Override
    public void pause() {
        enqueueTask(new PauseTask(this));
    }

    @Override
    public void resume() {
        enqueueTask(new ResumeTask(this));
    }

    @Override
    public void setVolume(float lerpF) {
        volume = lerpF;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public String getGyro() {
        return null;
    }

    public IBGMController getBGMController() {
        return bgmController;
    }

    /**
     * Called directly on the caller's thread rather than queued, so it can reach the previewer
     * before earlier queued commands have run. Outside the four prepared states it is only logged.
     */
    public void setPlaybackSpeed(double speed) {
        if (previewer != null) {
            if (playerState == PLAYER_STATE.PREPARED ||
                    playerState == PLAYER_STATE.STARTED ||
                    playerState == PLAYER_STATE.PAUSED ||
                    playerState == PLAYER_STATE.PLAYBACKCOMPLETED) {
                previewer.setPlaybackSpeed(speed);
            } else {
                logStateError(" can't set playback speed:" + speed);
            }
        }
    }

    @Override
    public void setOnStateChangedListener(i callback) {
        stateListener = callback;
    }

    @Override
    public void setOnErrorListener(c callback) {
        this.errorListener = callback;
    }

    @Override
    public void setOnPreparedListener(e callback) {
        this.preparedListener = callback;
    }

    @Override
    public void setOnSeekCompleteListener(h listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(b_2 listener) {
        this.completionListener = listener;
    }

    /**
     * Stores the current frame's rawPts multiplied by 1000 under originalPts, so 40 becomes 40000,
     * and returns true. Before prepare or after destroy it leaves extras untouched and returns
     * false.
     */
    @Override
    public boolean readExtras() {
        if (previewer != null) {
            if (playerState == PLAYER_STATE.PREPARED ||
                    playerState == PLAYER_STATE.PAUSED ||
                    playerState == PLAYER_STATE.PLAYBACKCOMPLETED ||
                    playerState == PLAYER_STATE.STARTED) {
                INSPreviewer.FrameInfo frameInfo = new INSPreviewer.FrameInfo();
                previewer.getFrameInfo(frameInfo);
                extras.putLong("originalPts", frameInfo.rawPts * 1000L);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOnBufferingUpdateListener(a_2 listener) {

    }

    @Override
    public Bundle getExtra() {
        return extras;
    }


    @Override
    public void setOnInfoListener(d callback) {

    }

    @Override
    public void setOnRendererFpsReportListener(f callback) {

    }

    @Override
    public void setOnRenderingFpsUpdateListener(g callback) {

    }

    private void setOperationState(OperationState state) {
        this.operationState = state;
    }

    /**
     * An inner, non-static class, so each subclass is created with its player as the enclosing
     * instance; this is why the subclasses call instaAVFramePlayer.super(). run catches every
     * Throwable so a failing task is logged and the worker moves on to the next one.
     */
    public abstract class PlayerTask implements Runnable {
        @Override
        public void run() {
            try {
                execute();
            } catch (Throwable e) {
                Log.e("InstaAVFramePlayer", e.getMessage());
            }
        }

        protected abstract void execute();
    }


    public void setOption(String key, int value) {
    }

    public void setOption(String key, long value) {
    }

    public void setOption(String key, boolean value) {
    }

    public void setOption(String key, double value) {
    }

    /**
     * Wait for operation state transitions to the expected state. If the operation state transitions
     * to {@link com.melsatra.insta360.sdk.render.player.InstaAVFramePlayer.OperationState#CANCELED} instead,
     * this method will return immediately.
     *
     * @param expectedOperationState the state we're expecting to transition into on our task thread.
     * @return whether the operation state successfully arrived at the expected state.
     */
    final boolean waitForOperationState(OperationState expectedOperationState) {
        // Polls every 10 ms on the worker thread, so no other task runs while it waits. An
        // interrupt ends the wait, and the result reflects the state at that moment.
        try {
            while (operationState != expectedOperationState &&
                    operationState != OperationState.CANCELED) {
                Thread.sleep(10);
            }
        } catch (InterruptedException ex) {
            Log.e("InstaAVFramePlayer", ex.getMessage());
        }

        return (operationState == expectedOperationState);
    }

    /**
     * May be called from any thread. LinkedList.offer always succeeds, so the result is true.
     */
    protected boolean enqueueTask(final PlayerTask task) {
        synchronized (taskQueue) {
            return taskQueue.offer(task);
        }
    }

    /**
     * Each task is taken under the lock but run outside it, so callers can keep enqueuing while a
     * task blocks waiting for a callback. Returns when the queue is empty, and the worker loop
     * then calls it again.
     */
    protected void drainTasks() {
        for (; ; ) {
            final PlayerTask task;
            synchronized (taskQueue) {
                task = taskQueue.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
    }
}
