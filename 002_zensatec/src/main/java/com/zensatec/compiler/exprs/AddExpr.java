/*
 * Builds a binary "+" expression node that joins text at compile time when its left side evaluates
 * to a string literal or an identifier literal. In every other case it falls back to the parent
 * operator's evaluation. The kind of the left value decides the kind of the result: a quoted
 * string literal or an identifier. Visitors get begin and end callbacks around the parent's
 * traversal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class AddExpr extends OpExpr
{
  /** 
    * Constructor */
    public AddExpr(Expr left, Expr right)
    { 
        super(left, OpType.valueOf("+"), right);
        
        // This sets the node type after the parent constructor runs; subclasses such as ConcatExpr
        // then overwrite it in their own constructors.
        setType(ExprType.Add);
    }

  /**
    * Print */        
    public String toString()
    { return(left.toString()+"+"+right.toString());
    }

  /**
    * Compute the value of this expression.
    */
    public Expr evaluate(CtThing scope)
    { Expr leftEval  = left.evaluate(scope);
      ExprType lefttype = leftEval.getType();
    
      // The right side is evaluated here only on the text path; otherwise both sides are left to
      // the parent.
      if (lefttype==ExprType.StringLiteral || lefttype==ExprType.IdentifierLiteral)
      { Expr rightEval = right.evaluate(scope);
        String leftString =leftEval.toString();
        String rightString = rightEval.toString();
        int leftlength = leftString.length();
        String lexString;
      
        // For a string left, the left's closing quote is dropped. A right string literal then
        // loses its opening quote, and other right values are wrapped with a new closing quote.
        // For example, "ab" plus "cd" gives "abcd", and "ab" plus 5 gives "ab5".
        switch(lefttype.intValue())
        { case ExprType.StringLiteralInt:
          { if (rightEval.getType()==ExprType.StringLiteral)
            { lexString = (leftString.substring(0,leftlength-1))+(rightString.substring(1));
            } else
            { lexString=(leftString.substring(0,leftlength-1))+(rightString)+"\"";
            }
	    return(new StringLiteralExpr(new StringToken(lexString,leftEval.getLexicalInfo())));
          }
          case ExprType.IdentifierLiteralInt:
          { if (rightEval.getType()==ExprType.StringLiteral)
            { int rightlength = rightString.length();
              // For an identifier left, both quotes are stripped from a right string literal, so x
              // plus "y" gives the identifier xy.
              lexString = (leftString)+(rightString.substring(1,rightlength-1));
            } else
            { lexString=(leftString)+(rightString);
            }
	    return(new IdentifierExpr(new IdentifierToken(lexString,leftEval.getLexicalInfo())));
          }
        }
        return(NullLiteralExpr.Null);
      } else
      { return(super.evaluate(scope));
      }
    }

  /**
    * Accept a visitor for parse tree traversal.
    */
    public boolean acceptVisit(Visitor visitor, boolean decend)
    { ExprVisitor v = (ExprVisitor)visitor;
      // The begin callback's result is ANDed into decend before the parent traversal. The end
      // callback runs whatever decend is.
      decend &= v.beginVisitOfAddExpr(this);
      decend &= super.acceptVisit(visitor,decend);
      v.endVisitOfAddExpr(this);
      return(decend);
    }

  }
