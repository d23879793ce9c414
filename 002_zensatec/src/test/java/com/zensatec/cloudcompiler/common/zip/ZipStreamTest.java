/*
 * Zips a small tree with ZipStream, unzips it elsewhere and checks which files came through. It
 * also checks that unzip creates folders that have no entries of their own, that repeated zipping
 * does not leave descriptors open, and that an entry whose name leads out of the target directory
 * makes unzip throw.
 */
package com.zensatec.cloudcompiler.common.zip;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipStreamTest {

    @Test
    void zipsByPatternAndUnzips(@TempDir Path tmp) throws IOException {
        // src is the directory src/sub; resolveSibling puts a.tmpl and notes.txt in src itself, so
        // the tree has one file at the top and one a level down.
        Path src = Files.createDirectories(tmp.resolve("src/sub"));
        Files.writeString(src.resolveSibling("a.tmpl"), "A");
        Files.writeString(src.resolveSibling("notes.txt"), "left out");
        Files.writeString(src.resolve("c.xml"), "<c/>");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The pattern keeps names that contain tmpl or xml, so a.tmpl and sub/c.xml go in and
        // notes.txt stays out; names in the archive are relative to src, as out/sub/c.xml shows.
        new ZipStream().zip(zip, tmp.resolve("src").toString(), "^.*(?:tmpl|xml).*", false);

        Path out = Files.createDirectory(tmp.resolve("out"));
        new ZipStream().unzip(new ByteArrayInputStream(zip.toByteArray()), out.toString());
        assertEquals("A", Files.readString(out.resolve("a.tmpl")));
        assertEquals("<c/>", Files.readString(out.resolve("sub/c.xml")));
        assertFalse(Files.exists(out.resolve("notes.txt")));

        // many archivers write no entries for the folders
        ByteArrayOutputStream bare = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bare)) {
            zos.putNextEntry(new ZipEntry("deep/er/d.tmpl"));
            zos.write("D".getBytes());
        }
        new ZipStream().unzip(new ByteArrayInputStream(bare.toByteArray()), out.toString());
        // unzip has to create deep and deep/er itself before it can write d.tmpl.
        assertEquals("D", Files.readString(out.resolve("deep/er/d.tmpl")));

        // zipping leaves no directory open
        int open = new File("/proc/self/fd").list().length;
        // Counts the process's open descriptors in /proc/self/fd, so this check needs Linux;
        // twenty zips that each left one handle open would push the count past the margin of ten.
        for (int ii = 0; ii < 20; ii++)
            new ZipStream().zip(new ByteArrayOutputStream(), tmp.resolve("src").toString(), null, false);
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }

    @Test
    void refusesEntryOutsideTarget(@TempDir Path tmp) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(zip)) {
            // "../" makes this entry land next to out, in tmp itself; unzip must throw and must
            // not write evil.txt there.
            zos.putNextEntry(new ZipEntry("../evil.txt"));
            zos.write("x".getBytes());
        }
        Path out = Files.createDirectory(tmp.resolve("out"));
        assertThrows(IOException.class, () -> new ZipStream().unzip(new ByteArrayInputStream(zip.toByteArray()), out.toString()));
        assertFalse(Files.exists(tmp.resolve("evil.txt")));
    }
}
