package com.welrenex;

/**
 * What AdConfig.buildAdAsync hands to its result callback. Its members come with the renderers
 * that build it.
 */
public class AdBuildResult {
}
