/*
 * Logging contract with info, debug, warn, verbose and error levels. The With variants attach a
 * value, and the Error variants attach a throwable.
 */
package com.welrenex;

public interface Logger {
    void info(String message);

    void infoWith(String message, Object value);

    void infoError(String message, Throwable throwable);

    void debug(String message);

    void debugWith(String message, Object value);

    void debugError(String message, Throwable throwable);

    void warn(String message);

    void warnError(String message, Throwable throwable);

    void verbose(String message, Throwable throwable);

    void error(String message);

    void error(String message, Throwable throwable);
}
