/*
 * Provides the two shared boolean literal expressions. The private constructor keeps True and
 * False the only instances; evaluating one returns it unchanged, and it prints as true or false.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;

/**
 * The literals true and false.
 */
public class BooleanLiteralExpr extends Expr {

    public static final BooleanLiteralExpr True = new BooleanLiteralExpr(true);
    public static final BooleanLiteralExpr False = new BooleanLiteralExpr(false);

    private final boolean value;

    private BooleanLiteralExpr(boolean value) {
        this.value = value;
        setType(ExprType.BooleanLiteral);
    }

    public Expr evaluate(CtThing context) {
        return this;
    }

    public String toString() {
        return String.valueOf(value);
    }

}
