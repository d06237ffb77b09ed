package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.preprocess;

/**
 * 文件预处理: gets the file path and returns the path of the file to upload instead.
 */
public interface PreProcessor {
    String process(String filePath);
}
