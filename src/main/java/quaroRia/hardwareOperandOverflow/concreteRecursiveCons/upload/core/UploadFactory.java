/*
 * Static helpers that build the default parts: a fixed-size thread pool, a DefaultFileUploader and
 * a StringResponseProcessor.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader.DefaultFileUploader;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader.FileUploader;

/**
 * 构建一些通用的组件
 *
 */
public class UploadFactory {

    /**
     * 创建线程池
     *
     * @param maxThreadSize 最大线程数
     * @param priority      优先级
     */
    public static ExecutorService newThreadPool(int maxThreadSize, int priority) {
        final LinkedBlockingDeque<Runnable> runnables = new LinkedBlockingDeque<>();
        final NamedThreadFactory threadFactory = creadDefaultThreadFactory(priority);
        int threads = maxThreadSize;
        // Core and maximum sizes are both maxThreadSize, so the 30 ms keep-alive has no threads
        // above the core size to time out. The deque is unbounded, so with 3 threads a fourth task
        // waits in the queue instead of being rejected. A size of 0 or less makes
        // ThreadPoolExecutor throw IllegalArgumentException.
        return new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.MILLISECONDS, runnables, threadFactory);
    }

    /**
     * 构建默认文件上传器
     *
     */
    public static FileUploader createFileUploader() {
        return new DefaultFileUploader();
    }

    /**
     * 构建默认响应内容处理器
     *
     * @return 返回字符串格式内容
     */
    public static ResponseProcessor createResponseProcessor() {
        return new StringResponseProcessor();
    }

    private static NamedThreadFactory creadDefaultThreadFactory(int priority) {
        return new NamedThreadFactory(priority);
    }

}
