package com.zensatec.cloudcompiler.common.files;

/**
 * Raised by FileTree when a file tree cannot be walked.
 */
public class FileTreeException extends Exception {

	public FileTreeException(String message) {
		super(message);
	}
}
