package com.zensatec.compiler;

import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceFactory;
import com.zensatec.runtime.util.resource.ResourceType;

import java.io.IOException;
import java.net.URL;

/**
 * Finds resources (such as the built-in templates directory) on the compiler's class path.
 */
public class CompilerClassLoader {

    /** The named resource on the class path, or null if there is none. */
    public static Resource loadResource(String name) throws IOException {
        URL url = CompilerClassLoader.class.getClassLoader().getResource(name);
        return (url == null) ? null : ResourceFactory.valueOf(url.toString(), ResourceType.File);
    }
}
