/*
 * Saves a video from a URL into a numbered file in a cache directory chosen on first use.
 * initCache picks the directory once per process, wipes it, recreates it if missing and advances a
 * shared counter. writeFile then copies the URL's stream into the file with that number, so old
 * files are overwritten in rotation.
 */
package com.welrenex;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads videos into numbered files, reusing at most maxFiles numbers in rotation.
 */
public class VideoCache {
	
	public final static Logger logger=LoggerFactory.getLogger(MediaAdController.class);

	/**
	 * Last number handed out; it is 0 before the first call.
	 */
	public static int fileCounter = 0;
	
	public static File cacheDir=null;

	public static File writeVideoFile(final Context context, final String videoUrl, final int maxFiles)
                                      throws IOException {
		int fileNum = initCache(context, maxFiles);
		
		File file = writeFile(context, videoUrl, fileNum);
		return file;
	}

	public static File writeFile(final Context context, final String videoUrl, final int fileNum)
			throws IOException {
		logger.info("VIDEOCACHE writeFile");
		
		// For package pkg and number 3 this gives "pkg-video-cache-file-3", plus ".mp4" when the
		// URL ends in ".mp4" in any case.
		File file = new File(cacheDir,context.getPackageName()+"-video-cache-file-"+""+fileNum+(videoUrl.toLowerCase().endsWith(".mp4")?".mp4":""));
		// The file holds the video the URL serves.
		try (InputStream in = new URL(videoUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
			StreamUtils.copy(in, out);
		}

		logger.info("VIDEOCACHE writeFile DONE");
		return file;
	}


    public synchronized static int initCache(final Context context, int maxFiles) {
		logger.info("VIDEOCACHE doInit");
		
		if (cacheDir==null) {
			// External storage is used only with the write permission and an SDK level below 16;
			// otherwise the app's cache dir is used.
			boolean useExternal=(PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) && (Build.VERSION.SDK_INT < 16); //we have write external?
			if (!useExternal) {
				cacheDir=new File(context.getCacheDir().getPath()+"/imd/ads/videos");
			} else {
				cacheDir=new File(Environment.getExternalStorageDirectory().getPath()+"/imd/ads/videos");
			}
			
			// Runs only on the first call in a process, clearing files left from before.
			deleteAll();
		} 
		
		if (!cacheDir.exists() && !cacheDir.isDirectory()) {
			logger.info("VIDEOCACHE cacheDir.mkDirs");
			
			cacheDir.mkdirs();
		}

        // With maxFiles 3 the numbers go 1, 2, 3, 1, 2. With maxFiles of 0 or less, every call
        // returns 1.
        if (fileCounter >= maxFiles) { //wrap around so at most maxFiles cache files are used
            logger.info("VIDEOCACHE increment started over");

            fileCounter = 1;
        } else {
            fileCounter++;
        }

		return fileCounter;
	}

	public static boolean deleteAll() {
		logger.info("VIDEOCACHE deleteWHOLE");

		return deleteRecursively(cacheDir);
	}

	public static boolean deleteRecursively(final File fileOrDirectory) {
		logger.info("VIDEOCACHE delete "+fileOrDirectory);

		boolean ret = false;
		if (fileOrDirectory != null) {
			if (fileOrDirectory.isDirectory()) { 
		        String[] children = fileOrDirectory.list();
		        // Stops at the first child that cannot be deleted and returns false, leaving the
		        // remaining children in place.
		        for (int i = 0; i < children.length; i++) {
		            boolean success = deleteRecursively(new File(fileOrDirectory, children[i]));
		            if (!success) {
		                return false;
		            }
		        }
		    }
		    fileOrDirectory.setWritable(true);
			ret = fileOrDirectory.delete();
			if (!ret) {
				// A file that cannot be deleted now is scheduled for deletion when the VM exits.
				fileOrDirectory.deleteOnExit();
			}
		}

		return ret;
	}


}
