/*
 * Builds a concat(left,right) node whose getType always reports Concat. When the left side
 * evaluates to a string or identifier literal, it reuses AddExpr's joining. Otherwise it turns the
 * left value's printed form into a quoted string literal with the right side's text appended.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class ConcatExpr extends AddExpr
{
  /** 
    * Constructor */
    public ConcatExpr(Expr left, Expr right)
    { super(left, right);
    
        // This replaces the Add type set by the AddExpr constructor.
        setType(ExprType.Concat);
    }

  /**
    * Print */        
    public String toString()
    { return("concat("+left.toString()+","+right.toString()+")");
    }

  /**
    * Return the type of this expression.
    */
    public ExprType getType()
    { return(ExprType.Concat);
    }

  /**
    * Compute the value of this expression.
    */
    public Expr evaluate(CtThing scope)
    { Expr leftEval  = left.evaluate(scope);
    
      switch(leftEval.getType().intValue())
      { case ExprType.IdentifierLiteralInt: // See superclass
        case ExprType.StringLiteralInt:      // See superclass
        { return(super.evaluate(scope));
        }
        default:
        { Expr rightEval = right.evaluate(scope);
          String rightString = rightEval.toString();
          // The right string literal's quotes are removed so they do not nest inside the new
          // quotes. For example, 3 concatenated with "x" gives "3x".
          if (rightEval.getType()==ExprType.StringLiteral)
            rightString = rightString.substring(1,rightString.length()-1);
          String result = "\""+(leftEval.toString())+rightString+"\"";
          return(new StringLiteralExpr(new StringToken(result,leftEval.getLexicalInfo()))); // Does this make sense ??
        }
      }
    }

  /**
    * Accept a visitor for parse tree traversal.
    */
    public boolean acceptVisit(Visitor visitor, boolean decend)
    { ExprVisitor v = (ExprVisitor)visitor;
      // Visitors see the Concat begin, then AddExpr's Add begin and end, then the Concat end.
      decend &= v.beginVisitOfConcatExpr(this);
      decend &= super.acceptVisit(visitor,decend);
      v.endVisitOfConcatExpr(this);
      return(decend);
    }

  }
