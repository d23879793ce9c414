/*
 * Represents an expression in parentheses as a unary node: evaluation returns the operand's
 * result, toString wraps it in brackets, and acceptVisit nests the inherited visit between
 * parentheses callbacks whose end always runs.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.runtime.things.Visitor;

public class ParenthesesExpr extends UnaryOpExpr {

    public ParenthesesExpr(Expr expr) {
	super(expr);
	setType(ExprType.Parentheses);
    }

    public Expr evaluate(CtThing enclosingClass) {
	return getOperand().evaluate(enclosingClass);
    }

    public String toString() {
	return "( " + operand.toString() + ")";
    }

    public boolean acceptVisit(Visitor visitor, boolean decend) {
	ExprVisitor v = (ExprVisitor) visitor;
	decend &= v.beginVisitOfParenthesesExpr(this);
	decend &= super.acceptVisit(visitor, decend);
	v.endVisitOfParenthesesExpr(this);
	return decend;
    }

}
