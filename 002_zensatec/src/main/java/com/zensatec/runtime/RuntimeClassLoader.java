package com.zensatec.runtime;

import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceFactory;
import com.zensatec.runtime.util.resource.ResourceType;

import java.io.IOException;
import java.net.URL;

/**
 * Finds resources (such as the model include directory) on the runtime's class path.
 */
public class RuntimeClassLoader {

    /** The named resource on the class path, or null if there is none. */
    public static Resource loadResource(String name) throws IOException {
        URL url = RuntimeClassLoader.class.getClassLoader().getResource(name);
        return (url == null) ? null : ResourceFactory.valueOf(url.toString(), ResourceType.File);
    }
}
