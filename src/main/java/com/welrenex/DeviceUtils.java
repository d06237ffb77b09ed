/*
 * Static device helpers. They delete files and directory trees, read Android system properties by
 * reflection, and decide from a config and a parameter map whether the reported Android version
 * may receive an ad.
 */
package com.welrenex;

import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DeviceUtils {
	public final static Logger logger = LoggerFactory
			.getLogger(DeviceUtils.class);

	public static void deleteFile(final String path) {
		logger.info("Delete: " + path);
		File file = new File(path);
		file.setWritable(true);
		// Missing or unwritable files are only logged; deletion is still attempted.
		if (!file.exists()) {
			logDeleteError("Delete: no such file or directory: " + path);
		}
		if (!file.canWrite()) {
			logDeleteError("Delete: write protected: " + path);
		}
		if (file.isDirectory()) {
			String files[] = file.list();
			for (int i = 0; i < files.length; i++) {
				// Children go through VideoCache.deleteRecursively so the directory is empty
				// before its own delete.
				boolean deleted = VideoCache.deleteRecursively(new File(file,files[i]));
				if (!deleted) {
					logDeleteError("Delete: child not deleted: " + path);
				}
			}
		}
		boolean success = file.delete();
		if (!success) {
			// A failed delete is retried when the VM exits.
			file.deleteOnExit();
			logDeleteError("Delete: deletion failed");
		}		
	}

	public static void logDeleteError(final String message) throws IllegalArgumentException {
		logger.error("ERROR DELETING " + message);
	}

	public static String getSystemProperty(final String key) {
		String value = null;
		try {
			Class<?> systemPropertiesClass = Class
					.forName("android.os.SystemProperties");
			// Access the method get(String propertyName) from that class
			Method mGet = systemPropertiesClass.getMethod("get", String.class);
			// use get(String propertyName) and cast the result to a String
			value = (String) mGet.invoke(null, key);
			// An empty property result is reported as null, the same as a lookup that threw.
			if (TextUtils.isEmpty(value)) {
				value = null;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static boolean isAndroidVersionAllowed(final AdConfig config, final Map<String, String> params) {
		int version = -1;
		final String languageCode = config.getLanguageCode();
		// The version is read from getRequestId only when the language code is "android", ignoring
		// case; otherwise it stays -1 and the method returns false.
		if (languageCode != null && languageCode.equalsIgnoreCase("android")) {
			final String requestId = config.getRequestId();
			if(requestId != null){
				try {
					version =  Integer.parseInt(requestId);
				} catch (final Exception e) {
					logger.warnError("ERROR", e);
				}
			}
		}
		if (version > 0) {
			Boolean aboveAllowed = null;
			Boolean belowAllowed = null;
			// A null bound means that key was absent or unparsable, and such a bound is ignored
			// below.
			boolean notExcluded = true;
			if (params.containsKey("ALLOW_VERSIONS_ABOVE")) {
				try {
					int compare = Integer.parseInt(params.get("ALLOW_VERSIONS_ABOVE"));
					aboveAllowed = version >= compare;
				} catch (final Exception e) {
					logger.warnError("ERROR", e);
				}
			}
			if (params.containsKey("ALLOW_VERSIONS_BELOW")) {
				try {
					int compare = Integer.parseInt(params.get("ALLOW_VERSIONS_BELOW"));
					belowAllowed = version <= compare;
				} catch (final Exception e) {
					logger.warnError("ERROR", e);
				}
			}

			if (params.containsKey("EXCLUDE_VERSIONS")) {
				try {
					String[] exclusions = params.get("EXCLUDE_VERSIONS").split(",");
					Set<Integer> parsed = new HashSet<>();
					for (String value : exclusions) {
						parsed.add(Integer.parseInt(value));
					}
					// Any bad entry, such as " 27" with a space, makes parseInt throw and leaves
					// no version excluded.
					notExcluded = !parsed.contains(version);
				} catch (final Exception e) {
					logger.warnError("ERROR", e);
				}
			}

			if (aboveAllowed != null && belowAllowed != null) {
				// When both bounds are set, passing either one is enough: with ABOVE=30 and
				// BELOW=21, version 28 is refused while 19 and 31 are allowed.
				return (aboveAllowed || belowAllowed) && notExcluded;
			} else if (aboveAllowed != null) {
				return aboveAllowed && notExcluded;
			} else if (belowAllowed != null) {
				return belowAllowed && notExcluded;
			} else {
				return notExcluded;
			}

		} else {
			return false;
		}
	}
}
