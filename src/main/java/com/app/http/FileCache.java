/*
 * Saves and loads single objects with Java serialization, one file per name inside the given
 * directory. write creates or truncates the file, and the object and everything it references must
 * be Serializable.
 */
package com.app.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Keeps one serialized object per file under a cache directory.
 */
public class FileCache {

	/**
	 * @return the object stored under name, or null when there is none
	 */
	public static Object read(File dir, String name) throws Exception {
		File file = new File(dir, name);
		// A missing file reads as null without opening anything; a damaged file or an unknown
		// class throws instead.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	public static void write(Object content, File dir, String name) throws Exception {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)));
		try {
			out.writeObject(content);
		} finally {
			closeQuietly(out);
		}
	}

	public static void closeQuietly(OutputStream out) {
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			// ignore
		}
	}
}
