/*
 * Provides the single null literal expression. It evaluates to itself, prints as null, and is what
 * Package returns for an empty package.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;

/**
 * The null literal.
 */
public class NullLiteralExpr extends Expr {

    public static final NullLiteralExpr Null = new NullLiteralExpr();

    private NullLiteralExpr() {
        setType(ExprType.NullLiteral);
    }

    public Expr evaluate(CtThing context) {
        return this;
    }

    public String toString() {
        return "null";
    }

}
