package com.zensatec.compiler.tokens;

/**
 * The kinds of TkToken.
 */
public enum TokenType {
    StringToken,
    IdentifierToken,
    CharStringToken
}
