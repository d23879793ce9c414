/*
 * Evaluates a defined(identifier) test at compile time: the operand is evaluated, must reduce to
 * an identifier literal, and its name is looked up as a BeVariable in the first BeScope the
 * backend stack yields. The result is BooleanLiteralExpr True when the variable is found and False
 * otherwise. Visiting reports the node but not its operand.
 */
package com.zensatec.compiler.exprs.tmpl;

import com.zensatec.compiler.be.instructions.abstracts.BeScope;
import com.zensatec.compiler.be.misc.BeStackSingleton;
import com.zensatec.compiler.be.things.BeVariable;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.ct.things.Scope;
import com.zensatec.compiler.exprs.BooleanLiteralExpr;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.ExprVisitor;
import com.zensatec.compiler.exprs.IdentifierExpr;
import com.zensatec.compiler.exprs.UnaryOpExpr;
import com.zensatec.compiler.lang.SemanticError;
import com.zensatec.compiler.lang.SemanticException;
import com.zensatec.runtime.things.Visitor;

public class DefinedExpr extends UnaryOpExpr {

  public DefinedExpr(Expr identifier) {
    super(identifier);
    type = ExprType.Defined;
  }

  private Scope scopeSeen = null;

  public void setScopeSeen(Scope scopeSeen) {
    this.scopeSeen = scopeSeen;
  }

  public String toString() {
    return "defined( " + operand.toString() + ")";
  }

  public Expr evaluate(CtThing context) {

    Expr identifier = operand.evaluate(context);
    // Anything other than an identifier, such as a numeric literal, raises a SemanticException
    // located at the operand's lexical position.
    if (identifier.getType() != ExprType.IdentifierLiteral)
      throw new SemanticException(new SemanticError("defined(identifier)",
          "defined() function requires Identifer expression!", operand
              .getLexicalInfo()));

    // We always evaluate in current scope.
    BeScope scope = (BeScope) BeStackSingleton.getInstance().getStack().iterator(
        BeScope.class).next();

    IdentifierExpr identifierExpr = (IdentifierExpr) identifier;
    BeVariable variable = (BeVariable) scope.lookup(identifierExpr.getValue(),
        BeVariable.class, true);
    if (variable != null)
      return BooleanLiteralExpr.True;

    return BooleanLiteralExpr.False;
  }

  /**
   * super.acceptVisit is never called here, so the operand is not visited; the generic Expr
   * callbacks run nested inside the defined ones even if beginVisitOfDefinedExpr returned false.
   */
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfDefinedExpr(this);
    decend &= v.beginVisitOfExpr(this);
    v.endVisitOfExpr(this);
    v.endVisitOfDefinedExpr(this);
    return decend;
  }

}
