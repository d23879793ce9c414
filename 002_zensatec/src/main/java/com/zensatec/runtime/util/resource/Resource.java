package com.zensatec.runtime.util.resource;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * A file or directory found by location: on disk or inside a jar (see ResourceType).
 */
public interface Resource {

    boolean exists();

    boolean isDirectory();

    boolean isFile();

    /** The location: a file path, or a jar:file:...!/entry url. */
    String getPath();

    /** The named member of this directory, or null if there is none. */
    Resource getMember(String name);

    /** The directory that holds this resource. */
    Resource getParent();

    BufferedReader getBufferedReader() throws IOException;
}
