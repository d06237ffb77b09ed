/*
 * Mapper called on a video error: it logs the error, passes a new HighlanderException with the
 * same message to the MRAID interface's listener, and returns null.
 */
package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class VideoErrorHandler implements Mapper<Void, Void> {

	public final MraidSetupRunnable owner;

	

	public VideoErrorHandler(MraidSetupRunnable owner){
		this.owner = owner;
	}

	@Override
    public Void apply(Void input) {
		MraidInterface.getLogger().error("ERROR IN VIDEO");
		MraidInterface.getListener(owner.downloader.mraid).onError(new HighlanderException("ERROR IN VIDEO"));
        return null;
	}

}
