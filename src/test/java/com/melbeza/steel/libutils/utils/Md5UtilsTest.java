package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** MD5 of a file as hex text: always 32 characters, as the string digests and md5sum give it. */
public class Md5UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String content) throws IOException {
        File f = folder.newFile();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void aDigestStartingWithZeroBitsKeepsItsLeadingZeros() throws IOException {
        // md5sum of these bytes: 001f196c687ab0676181f986a3afa8d8
        File quote = file("报价单 419\n");

        assertEquals("001f196c687ab0676181f986a3afa8d8", Md5Utils.md5OfFile(quote));
        assertEquals(Md5Utils.md5OfFileShared(quote), Md5Utils.md5OfFile(quote));
        assertEquals(Md5Utils.md5("报价单 419\n"), Md5Utils.md5OfFile(quote));
    }
}
