package sdk.platform.app.upload.core.io;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

public class ZipUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void zipsEveryScannedFileOfTheCrashDirectory() throws Exception {
        File crashDir = folder.newFolder("crash");
        Files.write(new File(crashDir, "a.log").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(crashDir, "b.log").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        new File(crashDir, "old").mkdir();

        List<File> files = FileScanner.listFiles(crashDir.getPath());
        assertEquals(2, files.size());
        assertEquals(0, FileScanner.listFiles(new File(crashDir, "missing").getPath()).size());

        File zip = new File(folder.getRoot(), "log.zip");
        ZipUtil.zipFiles(files, zip);
        try (ZipFile archive = new ZipFile(zip)) {
            assertEquals(2, archive.size());
            assertEquals("first", new String(archive.getInputStream(archive.getEntry("a.log")).readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("second", new String(archive.getInputStream(archive.getEntry("b.log")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
