/*
 * Deletes, sizes, creates and copies files and directories, reads and writes streams, strings and
 * serialized objects, and closes I/O objects quietly. Most methods catch their exceptions and log
 * them through LogUtil, while readStream, readFileToString and getDirSizeKb pass them to the
 * caller. Directory deletion works bottom-up: deleteContents removes files and recurses into
 * subdirectories, then deleteDir removes the emptied directory itself.
 */
package com.ex.lib.util;

import com.ex.lib.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Collection of utils for handling files on Android device.
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();
    private static final int BUFFER_SIZE = 4096;

    public static void deleteDir(String path) {
        try {
            // The contents go first because File.delete removes a directory only when it is empty;
            // any exception is logged, not thrown.
            deleteContents(path);
            File file = new File(path.toString());
            file.delete();
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    public static void clearDir(String path) {
        try {
            deleteContents(path);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    private static void deleteContents(String dirPath) {
        File dir = new File(dirPath);
        // A missing path or a plain file is left alone and nothing is reported.
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        String[] list = dir.list();
        File entry;
        for (int i = 0; i < list.length; i++) {
            // Avoids a doubled separator when the given path already ends with one.
            if (dirPath.endsWith(File.separator)) {
                entry = new File(dirPath + list[i]);
            } else {
                entry = new File(dirPath + File.separator + list[i]);
            }
            if (entry.isFile()) {
                entry.delete();
            }
            // Subdirectories are emptied recursively and then removed through deleteDir.
            if (entry.isDirectory()) {
                deleteContents(dirPath + File.separator + list[i]);
                deleteDir(dirPath + File.separator + list[i]);
            }
        }
    }

    public static String readStream(InputStream is) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bytes = new byte[BUFFER_SIZE];
        int numRead;
        // Copies 4096-byte chunks until read returns -1 at end of stream; the stream is not closed
        // here, so the caller still owns it.
        while ((numRead = is.read(bytes)) != -1) {
            bos.write(bytes, 0, numRead);
        }
        // The bytes are decoded with the platform default charset.
        return bos.toString();
    }

    public static void writeString(File file, String str) {
        FileOutputStream fout = null;
        try {
            // Truncates any existing file and writes the string in the default charset; failures
            // are swallowed without logging, so the caller cannot tell whether the write happened.
            fout = new FileOutputStream(file);
            fout.write(str.getBytes());
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                    fout = null;
                }
            } catch (IOException e) {
            }
        }
    }

    public static boolean createDir(String dir) {
        return createDirFile(new File(dir));
    }

    public static boolean createDirFile(File dirFile) {
        // Any existing path counts as success; mkdirs also creates missing parent directories and
        // returns false if creation fails.
        if (!dirFile.exists()) {
            return dirFile.mkdirs();
        }
        return true;
    }

    public static boolean copyFile(String oldPath, String newPath) {
        boolean copied = false;
        try {
            InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks and overwrites an existing target; true is returned only
            // after both streams have closed without an exception.
            while ((length = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();
            copied = true;
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        return copied;
    }

    public static void closeInput(InputStream is) {
        try {
            // Null-safe, and a failing close is logged instead of thrown; the other close methods
            // follow the same pattern.
            if (is != null) {
                is.close();
                is = null;
            }
        } catch (IOException e) {
            LogUtil.logException(TAG, e);
        }
    }

    public static void closeOutput(OutputStream os) {
        try {
            if (os != null) {
                os.close();
                os = null;
            }
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    public static void closeReader(Reader r) {
        try {
            if (r != null) {
                r.close();
                r = null;
            }
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    public static void closeWriter(Writer w) {
        try {
            if (w != null) {
                w.close();
                w = null;
            }
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    /**
     * Writes an object to a file.
     * <p/>
     * Important: this will just work with serializable objects!
     */
    public static void writeObject(Object o, File file) {
        ObjectOutputStream oos = null;
        try {
            // The object and everything it references must be Serializable, otherwise writeObject
            // throws and the error is only logged.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(o);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        } finally {
            // Closing the ObjectOutputStream also closes the wrapped FileOutputStream; closeOutput
            // tolerates null when construction failed.
            closeOutput(oos);
        }
    }

    /**
     * Read content of file to <code>String</code>.
     */
    public static String readFileToString(String filePath) throws Exception {
        String fileData;
        File file = new File(filePath);
        // Exceptions from opening or reading the file propagate to the caller.
        FileInputStream in = new FileInputStream(file);
        fileData = readStream(in);
        in.close();
        return fileData;
    }

    /**
     * Gets size of given folder recursively.
     *
     * @param dir - Directory to get size.
     * @return The dir size in KB.
     */
    public static long getDirSizeKb(File dir) throws Exception {
        long length = 0;
        File[] files = dir.listFiles();
        int count = files.length;
        for (int i = 0; i < count; i++) {
            if (files[i].isDirectory()) {
                // sub-directory sizes come back in KB, convert them to bytes
                length += getDirSizeKb(files[i]) * 1024;
            } else {
                length += files[i].length();
            }
        }
        // Integer division truncates to whole kilobytes: 3000 bytes become 2 KB.
        length = length / 1024;
        return length;
    }

}
