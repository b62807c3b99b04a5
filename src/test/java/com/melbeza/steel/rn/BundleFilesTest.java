package com.melbeza.steel.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.react.bundle.BundleFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unpacking an RN bundle zip into the app's bundle folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class BundleFilesTest {

    /**
     * A zip that lists only files (as many zip tools write them) unpacks its subfolders too, into a bundle folder that
     * is not there yet, and the zip is removed afterwards.
     */
    @Test
    public void zipWithoutFolderEntriesUnpacksFilesInSubfolders() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(files, "temp/index.android.bundle.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            put(z, "index.android.bundle", "bundle js");
            put(z, "drawable-mdpi/images_logo.png", "logo");
            put(z, "raw/fonts/iconfont.ttf", "font");
        }
        File bundle = new File(files, "bundle");
        assertFalse(bundle.exists());

        BundleFiles.unzipFile(bundle.getAbsolutePath(), zip.getAbsolutePath());

        assertEquals("bundle js", read(new File(bundle, "index.android.bundle")));
        assertEquals("logo", read(new File(bundle, "drawable-mdpi/images_logo.png")));
        assertEquals("font", read(new File(bundle, "raw/fonts/iconfont.ttf")));
        assertFalse(zip.exists());
    }

    private static void put(ZipOutputStream z, String name, String text) throws Exception {
        z.putNextEntry(new ZipEntry(name));
        z.write(text.getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
