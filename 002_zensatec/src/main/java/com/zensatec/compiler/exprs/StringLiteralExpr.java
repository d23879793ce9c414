package com.zensatec.compiler.exprs;

import com.zensatec.compiler.tokens.StringToken;

/**
 * A string literal; its text keeps the quotes.
 */
public class StringLiteralExpr extends LiteralExpr {

    public StringLiteralExpr(StringToken token) {
        super(token);
        setType(ExprType.StringLiteral);
    }

}
