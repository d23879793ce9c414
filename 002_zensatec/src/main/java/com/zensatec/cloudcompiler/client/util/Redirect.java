package com.zensatec.cloudcompiler.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Finds the cloud compiler server from a location file, e.g.
 * <pre>
 * &lt;location&gt;
 *   &lt;release extension="zm" stage="prod" version="1.0.0" url="ws://localhost:8080/cloudcompiler/cloudC"/&gt;
 * &lt;/location&gt;
 * </pre>
 */
public class Redirect {
	private final String url;
	private Document location = null;

	public Redirect(String url) {
		this.url = url;
	}

	/**
	 * Fetch and parse the location file.
	 * @throws IOException when it cannot be fetched or parsed
	 */
	public void parseLocation() throws IOException {
		// Any scheme that java.net.URL can open is fetched here.
		try (InputStream is = new URL(url).openStream()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// a location file has no DOCTYPE: refusing one keeps entities from reading local files or other hosts
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			location = factory.newDocumentBuilder().parse(is);
		}
		catch (IOException ex) {
			// IOException passes through as it is; only parser and configuration errors are
			// wrapped.
			throw ex;
		}
		catch (Exception ex) {
			throw new IOException("Cannot parse " + url + ": " + ex.getMessage(), ex);
		}
	}

	/**
	 * @param modelExtension the extension of the model file, e.g. "zm"
	 * @return the url of the newest production release for models with that extension
	 * @throws IOException when no release matches
	 */
	public String getLatestProdReleaseUrl(String modelExtension) throws IOException {
		String latestUrl = null;
		String latestVersion = null;
		// Before parseLocation has succeeded there are no releases, and the lookup ends in the
		// IOException below.
		NodeList releases = location == null ? null : location.getElementsByTagName("release");
		for (int ii = 0; releases != null && ii < releases.getLength(); ii++) {
			Element release = (Element)releases.item(ii);
			if (release.getAttribute("extension").equals(modelExtension)
					&& release.getAttribute("stage").equals("prod")
					&& (latestVersion == null || compareVersions(release.getAttribute("version"), latestVersion) > 0)) {
				latestVersion = release.getAttribute("version");
				latestUrl = release.getAttribute("url");
			}
		}
		if (latestUrl == null) {
			throw new IOException("No production release for ." + modelExtension + " models in " + url);
		}
		return latestUrl;
	}

	// compares dotted version numbers part by part, numerically
	private static int compareVersions(String a, String b) {
		String[] as = a.split("\\.");
		String[] bs = b.split("\\.");
		// A missing part counts as 0, so "1.2" equals "1.2.0", and "1.10" is newer than "1.9"; a
		// part that is not a number throws NumberFormatException.
		for (int ii = 0; ii < Math.max(as.length, bs.length); ii++) {
			int an = ii < as.length ? Integer.parseInt(as[ii].trim()) : 0;
			int bn = ii < bs.length ? Integer.parseInt(bs[ii].trim()) : 0;
			if (an != bn) {
				return Integer.compare(an, bn);
			}
		}
		return 0;
	}
}
