/*
 * Reads an entry inside a jar, named by a jar: url that is split at "!/" into the jar's url and
 * the entry name. The constructor opens the jar once through a JarURLConnection, and getMember and
 * getParent make resources that share that JarFile and differ only in entry name. Each query looks
 * the entry up again in the jar, so nothing about the entry is cached. An empty entry name stands
 * for the jar's root, which counts as an existing directory though the jar holds no entry for it.
 */
package com.zensatec.runtime.util.resource;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * A resource inside a jar, located by a jar:file:/x.jar!/entry url
 * (a directory on the class path when it is packaged).
 */
public class JarResource implements Resource {

    private final JarFile jarFile;
    private final String jarUrl;
    private final String entryName;

    public JarResource(String location) throws FileNotFoundException {
        int bang = location.indexOf("!/");
        if (!location.startsWith("jar:") || bang < 0)
            throw new FileNotFoundException("Not a jar url: " + location);
        jarUrl = location.substring("jar:".length(), bang);
        String name = location.substring(bang + 2);
        // A trailing slash is dropped so that "dir/" and "dir" give the same name and path; e.g.
        // "jar:file:/x.jar!/inc/" gives jarUrl "file:/x.jar" and entryName "inc".
        entryName = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
        try {
            // the JDK's cache of jar files: each jar is opened once, however many resources name it
            jarFile = ((JarURLConnection) new URL("jar:" + jarUrl + "!/").openConnection()).getJarFile();
        } catch (IOException | IllegalArgumentException e) {
            throw new FileNotFoundException("Jar not found? " + location);
        }
    }

    /**
     * Shares the parent's open jar and does not check that the entry exists; callers that need
     * that check it afterwards.
     */
    private JarResource(JarResource jar, String entryName) {
        this.jarFile = jar.jarFile;
        this.jarUrl = jar.jarUrl;
        this.entryName = entryName;
    }

    private ZipEntry getEntry() {
        return jarFile.getEntry(entryName);
    }

    public boolean exists() {
        return entryName.isEmpty() || getEntry() != null;
    }

    public boolean isDirectory() {
        return entryName.isEmpty() || (getEntry() != null && getEntry().isDirectory());
    }

    public boolean isFile() {
        return getEntry() != null && !getEntry().isDirectory();
    }

    public String getPath() {
        return "jar:" + jarUrl + "!/" + entryName;
    }

    public Resource getMember(String name) {
        // A member of the root is just name, not "/name"; a name the jar lacks gives null rather
        // than a resource that does not exist.
        JarResource member = new JarResource(this, entryName.isEmpty() ? name : entryName + "/" + name);
        return member.exists() ? member : null;
    }

    public Resource getParent() {
        // "inc/sub/f.zm" gives "inc/sub"; a top-level "f.zm" has no '/', so lastIndexOf is -1, max
        // makes it 0 and the parent is the root "", whose own parent is again the root.
        return new JarResource(this, entryName.substring(0, Math.max(0, entryName.lastIndexOf('/'))));
    }

    public BufferedReader getBufferedReader() throws IOException {
        if (!isFile())
            throw new FileNotFoundException(getPath());
        // The reader decodes the entry with the platform's default charset.
        return new BufferedReader(new InputStreamReader(jarFile.getInputStream(getEntry())));
    }

    /**
     * Equality and hash go by the path alone, so two resources made separately for the same entry
     * are equal.
     */
    public boolean equals(Object o) {
        return (o instanceof JarResource) && getPath().equals(((JarResource) o).getPath());
    }

    public int hashCode() {
        return getPath().hashCode();
    }

    public String toString() {
        return getPath();
    }
}
