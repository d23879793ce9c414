package com.zensatec.compiler.exprs;

import com.zensatec.compiler.tokens.IdentifierToken;

/**
 * An identifier; it evaluates to itself (the name), not to a bound value.
 */
public class IdentifierExpr extends LiteralExpr {

    public IdentifierExpr(IdentifierToken token) {
        super(token);
        setType(ExprType.IdentifierLiteral);
    }

    public String getValue() {
        return token.toString();
    }

}
