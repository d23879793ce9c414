package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.things.Visitor;

/**
 * An expression of the model language.
 */
public abstract class Expr {

    protected ExprType type;

    /** Compute the value of this expression in the given context. */
    public abstract Expr evaluate(CtThing context);

    public ExprType getType() {
        return type;
    }

    protected void setType(ExprType type) {
        this.type = type;
    }

    /** Where this expression was found. */
    public LexicalInfo getLexicalInfo() {
        return LexicalInfo.Internal;
    }

    /** The Expr level of a visit; subclasses add their own level before it. */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor) visitor;
        decend &= v.beginVisitOfExpr(this);
        v.endVisitOfExpr(this);
        return decend;
    }

}
