package com.welrenex;

/**
 * The audio/media ad controller. Only its logger is here; its player members come with the media
 * ads that call them.
 */
public class MediaAdController {

	public static final Logger logger = LoggerFactory.getLogger(MediaAdController.class);

	public static Logger getLogger() {
		return logger;
	}
}
