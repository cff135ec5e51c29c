/*
 * Forwards to the utility library's FileUtils by its full name, since this class has the same
 * simple name.
 */
package com.ixvebex.agent.util;

/**
 * File helpers for the upload cache.
 */
public class FileUtils {

    /**
     * Deletes a file, or a folder with all it holds. A missing path is ignored.
     */
    public static void deleteFile(String path) {
        com.blankj.utilcode.util.FileUtils.delete(path);
    }
}
