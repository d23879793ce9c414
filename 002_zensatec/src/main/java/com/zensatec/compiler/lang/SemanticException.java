package com.zensatec.compiler.lang;

/**
 * Raised for a semantic error.
 */
public class SemanticException extends RuntimeException {

    public SemanticException(SemanticError error) {
        super(error.toString());
    }
}
