/*
 * Declares begin and end callback pairs for the base Expr level and five expression kinds.
 * Expr.acceptVisit calls the Expr pair and ANDs the begin result into its descend flag.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.exprs.tmpl.DefinedExpr;
import com.zensatec.compiler.exprs.tmpl.TmplTokenLiteralExpr;
import com.zensatec.runtime.things.Visitor;

/**
 * A visitor of expression trees. Each begin method returns whether to
 * descend into the expression's operands.
 */
public interface ExprVisitor extends Visitor {

    /**
     * Expr.acceptVisit ignores what endVisitOfExpr returns; only the begin result, combined with
     * the caller's flag, decides whether to descend.
     */
    boolean beginVisitOfExpr(Expr expr);
    boolean endVisitOfExpr(Expr expr);

    boolean beginVisitOfAddExpr(AddExpr expr);
    boolean endVisitOfAddExpr(AddExpr expr);

    boolean beginVisitOfConcatExpr(ConcatExpr expr);
    boolean endVisitOfConcatExpr(ConcatExpr expr);

    boolean beginVisitOfParenthesesExpr(ParenthesesExpr expr);
    boolean endVisitOfParenthesesExpr(ParenthesesExpr expr);

    boolean beginVisitOfDefinedExpr(DefinedExpr expr);
    boolean endVisitOfDefinedExpr(DefinedExpr expr);

    boolean beginVisitOfTmplTokenLiteralExpr(TmplTokenLiteralExpr expr);
    boolean endVisitOfTmplTokenLiteralExpr(TmplTokenLiteralExpr expr);

}
