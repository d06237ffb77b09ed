package sdk.platform.app.upload.core.io;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of a directory.
 */
public class FileScanner {

    /**
     * The plain files directly in dir; empty when dir is missing or not a directory.
     */
    public static List<File> listFiles(String dir) {
        List<File> files = new ArrayList<>();
        File[] entries = new File(dir).listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile())
                    files.add(entry);
            }
        }
        return files;
    }
}
