/*
 * Base for one-operand expressions: it holds the operand, takes its source position from it, and
 * visits it after the Expr level.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.things.Visitor;

/**
 * An operation on one operand.
 */
public abstract class UnaryOpExpr extends Expr {

    protected Expr operand;

    protected UnaryOpExpr(Expr operand) {
        this.operand = operand;
    }

    public Expr getOperand() {
        return operand;
    }

    public LexicalInfo getLexicalInfo() {
        return operand.getLexicalInfo();
    }

    /** Visits the Expr level, then the operand. */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        // A false result from the Expr level clears the flag, so the operand is not visited and
        // the caller gets false.
        decend &= super.acceptVisit(visitor, decend);
        if (decend)
            operand.acceptVisit(visitor, decend);
        return decend;
    }

}
