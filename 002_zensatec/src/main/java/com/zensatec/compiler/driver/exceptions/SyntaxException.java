package com.zensatec.compiler.driver.exceptions;

/**
 * A command line that does not follow the usage.
 * The message is followed by the usage text (the callers' messages end in
 * a blank or a newline for it, and they print only getMessage()).
 */
public class SyntaxException extends Exception {

	public SyntaxException(String message, String usage) {
		super(message + usage);
	}
}
