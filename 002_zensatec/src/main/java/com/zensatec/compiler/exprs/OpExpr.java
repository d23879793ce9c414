package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.things.Visitor;

/**
 * A binary operation: left op right.
 */
public abstract class OpExpr extends Expr {

    protected Expr left;
    protected OpType op;
    protected Expr right;

    public OpExpr(Expr left, OpType op, Expr right) {
        this.left = left;
        this.op = op;
        this.right = right;
    }

    /**
     * Evaluates both operands. No expression class here combines the values
     * that reach this level (those of the subclasses are handled there).
     */
    public Expr evaluate(CtThing context) {
        Expr leftEval = left.evaluate(context);
        Expr rightEval = right.evaluate(context);
        throw new EvaluateExprException("Cannot evaluate " + leftEval + " " + op.getName() + " " + rightEval, getLexicalInfo());
    }

    public LexicalInfo getLexicalInfo() {
        return left.getLexicalInfo();
    }

    /** Visits the Expr level, then both operands. */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        decend &= super.acceptVisit(visitor, decend);
        if (decend) {
            left.acceptVisit(visitor, decend);
            right.acceptVisit(visitor, decend);
        }
        return decend;
    }

}
