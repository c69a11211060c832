/*
 * Empties a directory tree on disk, working depth-first.
 */
package com.welmerel.voice.util;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes everything inside directory, keeping the directory itself.
     */
    public static void deleteFilesByDirectory(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null for a path that is not a readable directory, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Emptied first, because delete fails on a directory that still has entries.
                deleteFilesByDirectory(file);
            }
            file.delete();
        }
    }
}
