/*
 * Identifier token built either from raw text or from a StringToken. For a StringToken, the text
 * goes through StringUtility.removeQuotes and the position is kept.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.util.StringUtility;

public class IdentifierToken extends TkToken {

    public IdentifierToken(String lexString, LexicalInfo lexInfo) {
        super(lexString, lexInfo);
    }

    public IdentifierToken(final StringToken token) {
        super(StringUtility.removeQuotes(token.toString()), token.getLexicalInfo());
    }

    @Override
    public TokenType getType() {
        return TokenType.IdentifierToken;
    }

}
