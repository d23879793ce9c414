/*
 * Splits a path into a base name and an extension when the object is built. If the file exists,
 * the spelling comes from FileHelper's case-insensitive lookup; otherwise it comes from the path
 * as given. getName joins the two parts with a dot, or returns the base name alone when there is
 * no extension.
 */
package com.zensatec.compiler.util;

import com.zensatec.runtime.util.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;

public class FileName extends File {
	
	private String baseName;
	private String extension;
	private String name;

	private boolean isConstructed = false;
	
	// Case Insensitive
	public FileName(String file) { super(file); construct(); }
	public FileName(File file) { super(file.getPath()); construct(); }
	
	private void construct() {
		File goodCase = null;
		if (exists()) {
			try {
				goodCase = FileHelper.getCaseInsensitiveFile(this);
			} catch (FileNotFoundException e) {}
		} else {
			goodCase = this;
		}
		baseName = FileHelper.getBasename(goodCase);
		extension = FileHelper.getExtension(goodCase);
		if (extension == null) {
			name = baseName;
		} else {
			name = baseName + "." + extension;
		}
		isConstructed = true;
	}
	
	/**
	 * Until construct has finished, name is still null, so File's own name is returned.
	 */
	public String getName() { return isConstructed ? name : super.getName(); }

	/**
	 * @return Returns the base name.
	 */
	public String getBaseName() { return baseName; }
	
	/**
	 * @return Returns the extension.
	 */
	public String getExtension() { return extension; }
}
