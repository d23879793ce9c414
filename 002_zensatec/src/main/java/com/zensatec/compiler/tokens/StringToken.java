/*
 * Token that reports its type as StringToken and that IdentifierToken can be built from.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class StringToken extends TkToken {

    public StringToken(String lexString, LexicalInfo lexInfo) {
        super(lexString, lexInfo);
    }

    @Override
    public TokenType getType() {
        return TokenType.StringToken;
    }

}
