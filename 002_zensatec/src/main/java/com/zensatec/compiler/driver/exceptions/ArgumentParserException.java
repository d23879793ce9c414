package com.zensatec.compiler.driver.exceptions;

/**
 * A command line argument that names something unusable (a missing file or directory).
 */
public class ArgumentParserException extends Exception {

	public ArgumentParserException(String message) {
		super(message);
	}
}
