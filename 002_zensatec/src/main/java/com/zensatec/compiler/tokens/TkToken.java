package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

/**
 * A lexeme and where it was found. A string token's lexeme keeps its quotes.
 */
public abstract class TkToken {

    private final String lexString;
    private final LexicalInfo lexInfo;

    protected TkToken(String lexString, LexicalInfo lexInfo) {
        this.lexString = lexString;
        this.lexInfo = lexInfo;
    }

    public abstract TokenType getType();

    public LexicalInfo getLexicalInfo() {
        return lexInfo;
    }

    @Override
    public String toString() {
        return lexString;
    }

}
