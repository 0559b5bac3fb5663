/*
 * Lays out the app's media directories under the storage root from BaseStorage and hands out paths
 * and files inside them. The static initializer creates all the directories once, the first time
 * the class is used, so the getters return paths to directories made at that point. New photo and
 * download names come from the current time in milliseconds.
 */
package com.syvotor.mj.binding;

import com.ex.lib.util.BaseStorage;

import java.io.File;

/**
 * 管理多媒体文件的辅助类
 */
public class MediaStorage extends BaseStorage {
	static private final String bmpCacheDirName = "/mj/bmp_cache/";
	static private final String downloadPicDirName = "/mj_download/pic/";
	static private final String httpTaskDirName = "/mj/httptask/";
	static private final String photographDirName = "/mj/photograph/";
	static private final String appRootName = "/mj/";
	static private String nomediaPath;
	static private String photographPath;
	static private final String portraitFileName = "/mj/photograph/portrait.jpg";
	static private String bmpCachePath;
	static private String downloadPicPath;

	static private String httpTaskPath;

	static {
		nomediaPath = getStorageRoot() + appRootName + ".nomedia";
		// mkdirs also creates the /mj/ parent along the way.
		createDirByPath(nomediaPath);

		bmpCachePath = getStorageRoot() + bmpCacheDirName;
		createDirByPath(bmpCachePath);

		downloadPicPath = getStorageRoot() + downloadPicDirName;
		createDirByPath(downloadPicPath);

		httpTaskPath = getStorageRoot() + httpTaskDirName;
		createDirByPath(httpTaskPath);

		photographPath = getStorageRoot() + photographDirName;
		createDirByPath(photographPath);
	}

	static public File getBmpCacheFile() {
		// The returned File is the directory itself, not a file inside it.
		return new File(bmpCachePath);
	}

	static public String getBmpCachePath() {
		return bmpCachePath;
	}

	static public File newDownloadPicFile() {
		// A call at time 1700 gives downloadPicPath + "1700.jpg"; two calls in the same
		// millisecond get the same name.
		return new File(downloadPicPath + System.currentTimeMillis() + ".jpg");
	}

	static public File getHttpTaskDir() {
		return new File(httpTaskPath);
	}

	/**
	 * <p>
	 * 方法名：ensureDirByPath
	 * </p>
	 * <p>
	 * 方法描述：确保指定路径文件夹存在，不存在则新建，递归新建上级文件夹
	 * </p>
	 * <p>
	 * 参数：@param path 文件夹路径
	 * </p>
	 */
	static public void ensureDirByPath(String path) {
		// Does nothing when anything already exists at path, even a plain file. The result of
		// mkdirs is not checked, so a failure goes unreported.
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();

		}
	}

	/**
	 * <p>
	 * 方法名：ensureDir
	 * </p>
	 * <p>
	 * 方法描述：确保指定文件夹存在，不存在则新建，递归新建上级文件夹
	 * </p>
	 * <p>
	 * 参数：@param file 文件夹
	 * </p>
	 */
	static public void ensureDir(File file) {
		// Behaves the same as ensureDirByPath, but takes a File.
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * <p>
	 * 方法名：createDirByPath
	 * </p>
	 * <p>
	 * 方法描述：根据路径创建文件夹
	 * </p>
	 * <p>
	 * 参数：@param path 文件夹路径
	 * </p>
	 */
	static public void createDirByPath(String path) {
		// Same steps as ensureDirByPath; the static initializer uses this one.
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	static public File getAppDirFile() {
		// Returns the storage root itself, not the /mj/ directory below it.
		return new File(getStorageRoot());
	}

	static public String newPhotographPath() {
		// Built like newDownloadPicFile's names, e.g. photographPath + "1700.jpg".
		return photographPath + System.currentTimeMillis() + ".jpg";
	}

	static public String getPortraitPath() {
		// A fixed name, so every call returns the same path, unlike the timestamped photograph
		// paths.
		return getStorageRoot() + portraitFileName;
	}

	static public File newPhotographFile() {

		// Only builds the File object; nothing is created on disk.
		File file = new File(MediaStorage.newPhotographPath());

		return file;
	}
}
