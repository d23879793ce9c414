/*
 * Checks that FileTree.getFileStats gives one FileStat per name, in the order of the names, for an
 * existing, a read-only and a missing file.
 */
package com.zensatec.cloudcompiler.common.files;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTreeTest {

    @Test
    void fileStats(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("exists.out"), "x");
        File readOnly = Files.writeString(dir.resolve("readonly.out"), "x").toFile();
        readOnly.setWritable(false);
        List<FileStat> stats = FileTree.getFileStats(dir.toString(), List.of("exists.out", "readonly.out", "missing.out"));
        assertSame(FileStat.Exist_instance, stats.get(0));
        assertSame(FileStat.DoesNotExist_instance, stats.get(2));
        // A root user may write a file without write permission, so the read-only check is
        // skipped, not failed, when the file still reports writable; the other two checks come
        // before it so they run in any case.
        assumeFalse(readOnly.canWrite(), "this user (root) may write a read-only file");
        assertSame(FileStat.ReadOnly_instance, stats.get(1));
    }
}
