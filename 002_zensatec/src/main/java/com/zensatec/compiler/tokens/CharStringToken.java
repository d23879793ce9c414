/*
 * Token that reports its type as CharStringToken and passes its lexeme and position to TkToken.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class CharStringToken extends TkToken {

    public CharStringToken(String lexString, LexicalInfo lexInfo) {
        super(lexString, lexInfo);
    }

    @Override
    public TokenType getType() {
        return TokenType.CharStringToken;
    }

}
