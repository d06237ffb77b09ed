/*
 * Empty class whose only use in this code is as the logger name for VideoUrlConfig.
 */
package com.welrenex;

public class VideoUrlLogTag {}
