/*
 * Base for literals backed by a token: evaluating one returns it unchanged, and its printed text
 * and source position both come from that token.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.TkToken;

/**
 * A literal read from a token; it evaluates to itself.
 */
public abstract class LiteralExpr extends Expr {

    protected final TkToken token;

    protected LiteralExpr(TkToken token) {
        this.token = token;
    }

    public Expr evaluate(CtThing context) {
        return this;
    }

    public LexicalInfo getLexicalInfo() {
        return token.getLexicalInfo();
    }

    public String toString() {
        return token.toString();
    }

}
