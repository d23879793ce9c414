package com.zensatec.runtime.util.resource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Makes the resource for a location: the url scheme (file:, jar:) picks the kind,
 * a location without a scheme is of the default type.
 */
public class ResourceFactory {

    public static Resource valueOf(String location, ResourceType defaultType)
        throws MalformedURLException, FileNotFoundException {
        int colon = location.indexOf(':');
        // One letter before the colon is a drive (C:\...), not a scheme.
        ResourceType type = (colon > 1) ? ResourceType.valueOf(location.substring(0, colon)) : null;
        if (type == null) {
            type = defaultType;
            if (type == ResourceType.File)
                return new FileResource(new File(location));
        }
        if (type == ResourceType.File) {
            try {
                return new FileResource(new File(URLDecoder.decode(new URL(location).getPath(), "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                throw new MalformedURLException(e.getMessage());
            }
        }
        if (type == ResourceType.Jar)
            return new JarResource(location);
        throw new MalformedURLException("No resource for " + type + " location: " + location);
    }
}
