/*
 * Precondition helpers that report failure by returning false rather than throwing. Each check
 * tests its condition or reference and, on failure, builds the message through formatMessage. The
 * boolean is the only thing a check hands back.
 */
package com.welrenex;

import java.util.IllegalFormatException;

public final class Checks {
    public static boolean checkCondition(boolean condition, boolean debugMode, String errorMessage, Object[] errorMessageArgs) {
        return checkWithMessage(condition, debugMode, errorMessage, errorMessageArgs);
    }

    public static boolean checkWithMessage(boolean condition, boolean useString, String errorMessage, Object... errorMessageArgs) {
        if (condition) {
            return true;
        }
        formatMessage(errorMessage, errorMessageArgs);
        return false;
    }

    public static void checkArgument(boolean condition) {
        checkWithMessage(condition, true, "Illegal argument.", "");
    }

    public static void checkNotNull(Object object) {
        checkNotNullWithMessage(object, true, "Object can not be null.", "");
    }

    public static boolean checkNotNullWithMessage(Object object, boolean debugMode, String errorMessage, Object... errorMessageArgs) {
        if (object != null) {
            return true;
        }
        formatMessage(errorMessage, errorMessageArgs);
        return false;
    }

    // Falls back to the raw message when it is not a valid format string.
    public static String formatMessage(String errorMessage, Object... errorMessageArgs) {
        // String.valueOf turns a null message into the text "null", so format never receives a
        // null format string.
        String messageToString = String.valueOf(errorMessage);
        try {
            return String.format(messageToString, errorMessageArgs);
        } catch (IllegalFormatException e) {
            return messageToString;
        }
    }

    public static final class Assertions {
        /**
         * Volatile, so a change made on one thread is seen by checks running on another.
         */
        public static volatile boolean enabled = false;

        public static boolean checkArgument(boolean condition) {
            return Checks.checkCondition(condition, enabled, "Illegal argument", new Object[]{""});
        }
    }
}
