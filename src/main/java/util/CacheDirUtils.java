/*
 * File helpers centred on the app cache directory: list, recursively size and empty it, and copy a
 * single file. Size and deletion both walk directories through listFiles.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CacheDirUtils {

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static List<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        // File.listFiles gives null for a non-directory or on I/O error; callers get an empty list
        // instead, which ends recursion at plain files.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * 清空目录内容，目录本身保留
     */
    public static void delete(File dir) {
        for (File file : listFiles(dir)) {
            // Empties the child first, since File.delete fails on a non-empty directory.
            delete(file);
            file.delete();
        }
    }

    public static void copy(File src, File dest) {
        // dest is overwritten; on IOException the trace is printed and dest may hold only part of
        // src.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(String path) {
        return getSize(new File(path));
    }

    public static void clearCache(Context context) {
        delete(getCacheDir(context));
    }

    /**
     * 如 "1.25M"
     */
    public static String getTotalCacheSize(Context context) {
        // Bytes divided by 1024 twice: 1310720 bytes gives 1.25; Locale.US keeps a point as
        // decimal separator.
        return String.format(Locale.US, "%.2fM", getSize(getCacheDir(context)) / 1024f / 1024f);
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // A missing file reports length 0, so nonexistent paths count as empty.
            return file.length();
        }
        long size = 0;
        for (File child : listFiles(file)) {
            size += getSize(child);
        }
        return size;
    }
}
