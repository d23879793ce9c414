package com.zensatec.compiler.lang;

/**
 * A token of the generated parsers: its kind, its text, where it was found,
 * the next token and the special tokens (newlines, directives) before it.
 */
public class Token {

    public int kind;
    public int beginLine, beginColumn, endLine, endColumn;
    public String image;
    public Token next;
    public Token specialToken;

    public String toString() {
        return image;
    }

    public static final Token newToken(int ofKind) {
        return new Token();
    }
}
