package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 下载配置构建: build gives a pool of three download threads and the cache dir "download"
 * (on external storage when allowed, see DownloadConfig.getDiskCacheDir).
 */
public class DownloadConfigBuilder {
    final Context context;
    Executor taskExecutor;
    boolean isCustomExecutor;
    File cacheDir;

    public DownloadConfigBuilder(Context context) {
        this.context = context;
    }

    public DownloadConfig build() {
        taskExecutor = Executors.newFixedThreadPool(3);
        isCustomExecutor = false;
        cacheDir = DownloadConfig.getDiskCacheDir(context, "download");
        return new DownloadConfig(this);
    }
}
