package com.zensatec.compiler;

import com.zensatec.runtime.RuntimeClassLoader;
import com.zensatec.runtime.util.resource.Resource;

import java.io.IOException;

/**
 * Finds resources (such as the built-in templates directory) on the compiler's class path.
 */
public class CompilerClassLoader {

    /** The named resource on the class path, or null if there is none. */
    public static Resource loadResource(String name) throws IOException {
        return RuntimeClassLoader.loadResource(name);
    }
}
