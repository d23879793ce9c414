/*
 * Stands for a template token, optionally qualified by a member, whose value is known only at
 * evaluation time. The constructor builds an AttributeStringifier from a one-attribute list and a
 * placeholder identifier. evaluate renders that stringifier in the given context, parses the text
 * as a template expression and evaluates the parsed result in the same context.
 */
package com.zensatec.compiler.exprs.tmpl;

import com.zensatec.compiler.ct.attribute.Attribute;
import com.zensatec.compiler.ct.attribute.AttributeList;
import com.zensatec.compiler.ct.attribute.AttributeStringifier;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.ExprVisitor;
import com.zensatec.compiler.exprs.LiteralExpr;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lang.ParseException;
import com.zensatec.compiler.lang.tmpl.TmplExpressionParser;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.TkToken;
import com.zensatec.runtime.things.Visitor;

public class TmplTokenLiteralExpr extends LiteralExpr {

  AttributeStringifier stringer = null;

  public TmplTokenLiteralExpr(TkToken node, IdentifierToken member) {
    super(node);
    setType(ExprType.SpecialLiteral);
    AttributeList attrlist = new AttributeList();
    attrlist.add(new Attribute(node.toString(), (member == null) ? null : member
        .toString(), 2));
    IdentifierToken id;
    // The placeholder is the token text wrapped in %%, with ".member" added when a member is
    // given: token text x and member y yield "%%x.y%%".
    if (member == null)
      id = new IdentifierToken("%%" + node.toString() + "%%", node
          .getLexicalInfo());
    else
      id = new IdentifierToken("%%" + node.toString() + "." + member.toString()
          + "%%", node.getLexicalInfo());
    stringer = new AttributeStringifier(id, attrlist);
  }

  public Expr evaluate(CtThing context) {
    String stringifedExpr = stringer.stringify(context);

    TmplExpressionParser parser = new TmplExpressionParser(stringifedExpr);
    Expr specialExpr = null;

    try {
      specialExpr = parser.Expression(null);
    }
    catch (ParseException pe) {
      // A parse failure becomes an EvaluateExprException that quotes the rendered text and points
      // at this literal's lexical position.
      throw new EvaluateExprException("Error parsing SpecialExpr=\""
          + stringifedExpr + "\"", getLexicalInfo());
    }
    return specialExpr.evaluate(context);
  }

  public String toString() {
    return stringer.toString();
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfTmplTokenLiteralExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfTmplTokenLiteralExpr(this);
    return decend;
  }

}
