/*
 * Disk-backed Resource around a File: queries go straight to the File, members and parents come
 * back as new FileResources, and getReader hands out the reader set through setReader if there is
 * one, else opens the file.
 */
package com.zensatec.runtime.util.resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A resource on disk. Its text is read from the file, or from the reader
 * given to setReader (a model streamed by the caller).
 */
public class FileResource implements Resource {

    protected final File file;
    private Reader reader = null;

    public FileResource(File file) {
        this.file = file;
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getPath();
    }

    /** A file: url whose getFile() is the plain absolute path (not percent-encoded). */
    public URL getURL() throws MalformedURLException {
        return new URL("file", null, file.getAbsolutePath());
    }

    public Resource getMember(String name) {
        File member = new File(file, name);
        // Returns null rather than a resource when the member does not exist on disk.
        return member.exists() ? new FileResource(member) : null;
    }

    public Resource getParent() {
        // Made absolute first so a relative name such as "a.txt" still has a parent directory.
        return new FileResource(file.getAbsoluteFile().getParentFile());
    }

    public void setReader(Reader reader) {
        this.reader = reader;
    }

    public Reader getReader() throws IOException {
        // The same set reader is returned on every call; without one, each call opens a new
        // FileReader that the caller must close.
        return (reader != null) ? reader : new FileReader(file);
    }

    public BufferedReader getBufferedReader() throws IOException {
        return new BufferedReader(getReader());
    }

    public boolean equals(Object o) {
        // Compares absolute files, so "x" and its absolute path are equal, matching hashCode.
        return (o instanceof FileResource) && file.getAbsoluteFile().equals(((FileResource) o).file.getAbsoluteFile());
    }

    public int hashCode() {
        return file.getAbsoluteFile().hashCode();
    }

    public String toString() {
        return getPath();
    }
}
