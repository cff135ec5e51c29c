/*
 * Holds video upload tasks in a process-wide singleton, keyed by an int index in a static map, and
 * submits them to a thread pool. addTask submits only the task that makes the map non-empty. Later
 * tasks wait in the map until startNext or runTask submits them. removeTask, cancelAll and stopAll
 * take tasks out of both the map and the pool's queue.
 */
package com.ixvebex.agent.upload;

import com.ixvebex.agent.task.VideoUploadTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadQueue {

    private ThreadPoolExecutor executor;
    private final int queueCapacity = 5;
    private static int corePoolSize = 1;
    private static int maximumPoolSize = 100;
    private static int keepAliveSeconds = 100;
    private static final HashMap<Integer, VideoUploadTask> tasks = new HashMap<>();
    private static volatile UploadQueue instance;

    private UploadQueue() {
        // With one core thread and a 5-slot queue, extra tasks queue while that thread is busy.
        // Only once 5 are queued does the pool add threads, up to 100. Past that, execute throws
        // RejectedExecutionException under the default policy.
        executor = new ThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(queueCapacity),
                Executors.defaultThreadFactory()
        );
    }

    public static UploadQueue getInstance() {
        if (instance == null) {
            synchronized (UploadQueue.class) {
                if (instance == null) {
                    instance = new UploadQueue();
                }
            }
        }
        return instance;
    }

    public void addTask(int index, VideoUploadTask task) {
        if (task != null) {
            tasks.put(index, task);
            // Example: adding 7 then 9 runs 7 at once and leaves 9 in the map. Re-adding key 7
            // while it is the sole entry replaces it and also submits the new task.
            if (tasks.size() == 1) {
                executor.execute(task);
            }
        }
    }

    public void startNext() {
        if (tasks.size() > 0) {
            // This is the first key in HashMap iteration order, which follows hashing, not
            // insertion. The task stays in the map, so a finished task left there would be
            // submitted again.
            int key = (int) tasks.keySet().toArray()[0];
            VideoUploadTask videoUploadTask = tasks.get(key);
            executor.execute(videoUploadTask);
        }
    }

    public void removeTask(int index) {
        if (tasks.size() > 0) {
            VideoUploadTask videoUploadTask = tasks.get(index);
            if (videoUploadTask != null) {
                videoUploadTask.setCancelled(true);
                // Drops every entry whose house ID equals index, not just the one under that key.
                // executor.remove only affects the task while it is still queued.
                Iterator<VideoUploadTask> iter = tasks.values().iterator();
                while (iter.hasNext()) {
                    if (iter.next().getVideoInfo().getHouseId() == index) {
                        iter.remove();
                    }
                }
                executor.remove(videoUploadTask);
            }
        }
    }

    /**
     * Returns the live map, so caller changes alter the queue's state directly.
     */
    public HashMap<Integer, VideoUploadTask> getTasks() {
        return tasks;
    }

    public void runTask(int task) {
        if (tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                VideoUploadTask videoUploadTask = tasks.get(task);
                if (videoUploadTask != null) {
                    executor.execute(videoUploadTask);
                    return;
                }
            }
        }
    }

    public void cancelAll() {
        if (tasks != null && tasks.size() > 0) {
            Iterator<VideoUploadTask> iter = tasks.values().iterator();
            while (iter.hasNext()) {
                VideoUploadTask task = iter.next();
                task.cancelUpload(true);
                iter.remove();
                executor.remove(task);
            }
            tasks.clear();
        }
    }

    public void stopAll() {
        if (tasks != null && tasks.size() > 0) {
            Iterator<VideoUploadTask> iter = tasks.values().iterator();
            while (iter.hasNext()) {
                VideoUploadTask task = iter.next();
                task.stopUpload();
                iter.remove();
                executor.remove(task);
            }
            tasks.clear();
        }
    }
}
