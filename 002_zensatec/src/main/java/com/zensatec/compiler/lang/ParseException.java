package com.zensatec.compiler.lang;

/**
 * Text that does not follow a parser's grammar.
 */
public class ParseException extends Exception {

    public ParseException() {
        super();
    }

    public ParseException(String message) {
        super(message);
    }
}
