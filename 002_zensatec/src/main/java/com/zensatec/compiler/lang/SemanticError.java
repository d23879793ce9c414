package com.zensatec.compiler.lang;

import com.zensatec.compiler.lexinfo.LexicalInfo;

/**
 * A semantic error: the construct it was found in, what is wrong and where.
 */
public class SemanticError {

    private final String context;
    private final String message;
    private final LexicalInfo lexicalInfo;

    public SemanticError(String context, String message, LexicalInfo lexicalInfo) {
        this.context = context;
        this.message = message;
        this.lexicalInfo = lexicalInfo;
    }

    public String toString() {
        return lexicalInfo + " " + context + ": " + message;
    }
}
