/*
 * Static file-name and path helpers. They build File objects under a parent, split names at the
 * last dot, create files, recover the on-disk case of a name, and locate a source directory near
 * an output directory.
 */
package com.zensatec.runtime.util;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class FileHelper {

    static public File[] toFiles(File parent, String[] arrayOfFilenames) {
        File[] files = new File[arrayOfFilenames.length];
        for (int ii = 0; ii < arrayOfFilenames.length; ii++) {
            files[ii] = new File(parent, arrayOfFilenames[ii]);
        }
        return files;
    }
    static public File[] toFiles(String[] arrayOfFilenames) {
        File[] files = new File[arrayOfFilenames.length];
        for (int ii = 0; ii < arrayOfFilenames.length; ii++) {
            files[ii] = new File(arrayOfFilenames[ii]);
        }
        return files;
    }

    static public File toFile(File parent, File child) {
        // Keeps only the last name part of the child: parent /out with child a/b/C.java gives
        // /out/C.java.
        return new File(parent, child.getName());
    }

    static public File toFile(File parent, String child) {
        return new File(parent, child);
    }

    static public String getBasename(File file) {
        String name = file.getName();
        // dot > 0 keeps names that begin with a dot whole: "a.tar.gz" gives "a.tar", and
        // ".profile" stays ".profile".
        int dot = name.lastIndexOf('.');
        if (dot > 0)
            return name.substring(0, dot);
        return name;
    }

    static public String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz". Names with no dot, or with only a leading dot, give null.
        if (dot > 0)
            return name.substring(dot + 1);
        return null;
    }

    static public void touch(File file, boolean readonly) throws java.io.IOException {

        // Creates any missing parent directories and an empty file. An existing file is changed
        // only by the optional read-only flag.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists())
                parent.mkdirs();
            if (!file.createNewFile())
                throw new java.io.IOException("Failed to create file " + file.getPath());
        }

        if (readonly && !file.setReadOnly())
            throw new java.io.IOException("Failed to setReadonly " + file.getPath());

    }

    static public File getCaseInsensitiveFile(File file) throws java.io.FileNotFoundException {

        if (!file.exists())
            throw new java.io.FileNotFoundException(file.getPath());
        String name = file.getName();
        File directory = getParentFile(file);
        // Returns the first directory entry whose name equals the given one ignoring case, so the
        // caller gets the spelling stored on disk. Returns null when none is found.
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (int ii = 0; ii < files.length; ii++) {
                String goodCase = files[ii].getName();
                if (goodCase.equalsIgnoreCase(name)) {
                    return files[ii];
                }
            }
        }
        return null;

    }

    static public File getParentFile(File file) throws java.io.FileNotFoundException {

        if (!file.exists())
            throw new java.io.FileNotFoundException(file.getPath());
        File directory = file.getParentFile();
        // A bare relative name has no parent in its path, so the canonical path supplies one. If
        // that fails, the current directory "." is used.
        if (directory == null) {
            try {
                File canonical = file.getCanonicalFile();
                directory = canonical.getParentFile();
            }
            catch (java.io.IOException io) {
                directory = new File(".");
            }
        }
        return directory;

    }

    // returns best candidate for source directory to use if possible.
    // working from inside output directory outward to root.
    // if not possible defaults to parent/src
    static public File getSrcDir(File outDir) {
        try {
            // looking for input directory/package
            String[] list = {
                "src", "SRC", "source", "SOURCE", "java", "JAVA"
            };

            // The search order is outDir itself, then each ancestor from the nearest upward, then
            // outDir's entries in listing order, and finally outDir/src. For /work/src/com/acme
            // the ancestor walk returns /work/src.
            File dir = outDir.getCanonicalFile();

            // Should I go up a parent dir?
            String leafdir = dir.getName();

            if (StringUtility.isListed(list, leafdir)) {
                return dir;
            }

            // climbing out of Package moving up the tree.
            String dirName;
            while ( (dir = dir.getParentFile()) != null) {
                dirName = dir.getName();
                if (StringUtility.isListed(list, dirName)) {
                    return dir;
                }
            } // while
            // not found try asking if srcdir exists on our first path.
            Iterator<String> iter = new ArrayIterator(outDir.list());
            String file;
            while (iter.hasNext()) {
                file = iter.next();
                if (StringUtility.isListed(list, file)) {
                    return toFile(outDir, file);
                }
            }

        }
        catch (IOException e) {}
        // An IOException from the canonical path skips straight to this outDir/src default.
        return toFile(outDir, "src");

    }

}
