/*
 * Holds process-wide build values used by the engine: the CV and PI passed when shows are
 * reported, plus mode flags. The static block reads the system property debug.welrenex.environment
 * once, at class load. It keeps only the exact value "dev"; any other value leaves environment
 * empty.
 */
package com.welrenex.engine;

import com.welrenex.DeviceUtils;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;

public class CoreValues {
    public static final Logger logger = LoggerFactory.create(CoreValues.class);
    public static int PI = 199;
    public static String CV = "2170";
    public static boolean demoMode = false;
    public static final String BUILD_TYPE = "sampleclientbuild";
    public static String environment = "";
    public static final boolean GOOGLE_MODE = false;
    static {
        String env = DeviceUtils.getSystemProperty("debug.welrenex.environment");
        if ("dev".equals(env)) {
            environment = env;
        	logger.warn("CoreValues using DEV environment");
        } else {
        	logger.info("CoreValues using PROD environment"); 
        }
    }

    public static boolean isDemoMode() {
        return demoMode;
    }

    public static int getPI() {
        return PI;
    }

    public static String getCV() {
        return CV;
    }

    public static final String getEnvironment() {
    	return environment;
    }
    
    /**
     * True only after the static block accepted "dev"; in that case getInstance throws on build
     * failures.
     */
    public static final boolean isDevEnvironment() {
    	return getEnvironment().equals("dev");
    }
    
    public static boolean isChinese() {
        return true;
    }

    public static final boolean startMuted() {
        return false;
    }

}
