/*
 * Reads a properties resource, found by this class's class loader, into a fresh Properties object.
 */
package com.zensatec.runtime.webrpc.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads a properties resource by name from the class path.
 */
public class WebRpcProperties
{
	public static Properties getProperties(String name) throws IOException
	{
		InputStream is = WebRpcProperties.class.getClassLoader().getResourceAsStream(name);
		if (is == null)
		{
			throw new IOException("properties " + name + " not found on the class path");
		}
		Properties props = new Properties();
		try
		{
			props.load(is);
		}
		finally
		{
			// The stream is closed in finally, so it is released even when load throws.
			is.close();
		}
		return props;
	}
}
