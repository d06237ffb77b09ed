/*
 * Checked exception that logs itself when constructed: with a cause it logs at warn level with the
 * throwable, without one at error level.
 */
package com.welrenex;

@SuppressWarnings("serial")
public class HighlanderException extends Exception {
    public static final Logger logger = LoggerFactory.getLogger(HighlanderException.class);

    public HighlanderException(String msg, Throwable t) {
        super(msg, t);
        logger.warnError("HighlanderException: " + msg, t);
    }

    public HighlanderException(String msg) {
        super(msg);
        logger.error("HighlanderException: " + msg);
    }
}
