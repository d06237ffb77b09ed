/*
 * Sets up inline video playback in an MRAID interface from a downloaded file. It styles the video
 * view and builds a VideoPlayer for the file's URI, wired with close, error, completion, drop and
 * show handlers. It then starts the player, adds the view to the container, and reports the
 * wrapped container to the interface's listener. All the state involved lives on the downloader's
 * mraid object and is read and updated through static accessors.
 */
package com.welrenex;

import android.net.Uri;
import android.os.Handler;

import com.welrenex.imd.MraidInterface;

import java.io.File;

public class MraidSetupRunnable implements Runnable {
    public final VideoCacheDownloader downloader;
    public final File file;
    public final Handler handler;

    public MraidSetupRunnable(VideoCacheDownloader downloader, File file, Handler handler) {
        this.downloader = downloader;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public void run() {
        MraidInterface.getVideoView(this.downloader.mraid).setBackgroundColor(-16777216);
        MraidInterface mraidInterface = this.downloader.mraid;
        MraidInterface.setVideoPlayer(mraidInterface, new VideoPlayer(MraidInterface.getContext(mraidInterface), MraidInterface.getAdConfig(this.downloader.mraid), Uri.fromFile(this.file), new MraidCloseTask(this), MraidInterface.getVideoView(this.downloader.mraid), this.handler, MraidInterface.getPlayerOptions(this.downloader.mraid), null, new VoidPiDropper(this), new VoidPiShower(this), new VideoErrorHandler(this), 0, false));
        // This must come after setVideoPlayer, because the player is reached back through the
        // interface.
        MraidInterface.getVideoPlayer(this.downloader.mraid).setCompletionCallback(new VideoClickHandler3(this));
        // The player prepared its video when built; hideControls starts it (PlayerStartTask). The
        // view is added after that, and binding comes last so it wraps a container that already
        // holds the video view.
        MraidInterface.getVideoPlayer(this.downloader.mraid).hideControls();
        MraidInterface.getContainer(this.downloader.mraid).addView(MraidInterface.getVideoView(this.downloader.mraid));
        MraidInterface.getListener(this.downloader.mraid).onCreated(new ViewWrapper2(MraidInterface.getAdConfig(this.downloader.mraid), MraidInterface.getContainer(this.downloader.mraid)), new MraidViewListener(this), MraidInterface.getTimeStampEngine(this.downloader.mraid));
    }
}
