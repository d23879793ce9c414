/*
 * Recursive-descent parser for a template expression string: next() scans one token at a time into
 * token, advancing pos, and Expression, Additive and Primary build an expression tree from those
 * tokens, folding + left to right into AddExpr nodes. Parsing has to start through Expression,
 * which reads the first token; each method returns with token on the first token it has not
 * consumed. Every string and identifier node takes its lexical info from the shared
 * LexicalInfoSingleton, not from a position in the source.
 */
package com.zensatec.compiler.lang.tmpl;

import com.zensatec.compiler.ct.things.Scope;
import com.zensatec.compiler.exprs.AddExpr;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.IdentifierExpr;
import com.zensatec.compiler.exprs.NullLiteralExpr;
import com.zensatec.compiler.exprs.ParenthesesExpr;
import com.zensatec.compiler.exprs.StringLiteralExpr;
import com.zensatec.compiler.exprs.tmpl.DefinedExpr;
import com.zensatec.compiler.lang.ParseException;
import com.zensatec.compiler.lexinfo.LexicalInfoSingleton;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;

/**
 * Parses the text of an expanded template expression:
 * <pre>
 * Expression := Additive &lt;EOF&gt;
 * Additive   := Primary ( "+" Primary )*
 * Primary    := STRING | IDENTIFIER | "null" | "(" Additive ")" | "defined" "(" Additive ")"
 * </pre>
 */
public class TmplExpressionParser {

    private final String source;
    /**
     * After next() this points just past the current token, so error messages report the column
     * after that token.
     */
    private int pos = 0;
    // The current token's text, null at the end of the source.
    private String token = null;

    public TmplExpressionParser(String source) {
        this.source = source;
    }

    /** The expression of the whole source; scope is the scope seen by defined(). */
    public Expr Expression(Scope scope) throws ParseException {
        next();
        Expr expr = Additive(scope);
        // Leftover tokens are an error: for "a)" Additive stops at ")" and this check rejects it
        // instead of ignoring the rest.
        if (token != null)
            throw error("end of expression");
        return expr;
    }

    private Expr Additive(Scope scope) throws ParseException {
        Expr expr = Primary(scope);
        // Left-associative: "a + b + c" yields AddExpr(AddExpr(a, b), c).
        while ("+".equals(token)) {
            next();
            expr = new AddExpr(expr, Primary(scope));
        }
        return expr;
    }

    private Expr Primary(Scope scope) throws ParseException {
        String image = token;
        if (image == null)
            throw error("expression");
        if (image.equals("(")) {
            next();
            Expr expr = new ParenthesesExpr(Additive(scope));
            expect(")");
            return expr;
        }
        if (image.equals("defined")) {
            next();
            expect("(");
            DefinedExpr expr = new DefinedExpr(Additive(scope));
            expr.setScopeSeen(scope);
            expect(")");
            return expr;
        }
        // An operator or closing parenthesis cannot start a primary; this is checked before next()
        // so the error names that token.
        if (image.equals("+") || image.equals(")"))
            throw error("expression");
        next();
        if (image.equals("null"))
            return NullLiteralExpr.Null;
        // A token opening with a quote is a string with its quotes kept; any other word becomes an
        // identifier.
        if (image.charAt(0) == '"')
            return new StringLiteralExpr(new StringToken(image, LexicalInfoSingleton.getInstance().getLexicalInfo()));
        return new IdentifierExpr(new IdentifierToken(image, LexicalInfoSingleton.getInstance().getLexicalInfo()));
    }

    private void expect(String image) throws ParseException {
        if (!image.equals(token))
            throw error("\"" + image + "\"");
        next();
    }

    private ParseException error(String expected) {
        return new ParseException("Expected " + expected + " at column " + pos + " but found "
            + ((token == null) ? "<EOF>" : "\"" + token + "\"") + " in: " + source);
    }

    // Reads the next token: a string literal (quotes and escapes kept), an identifier, or + ( ).
    private void next() throws ParseException {
        while (pos < source.length() && Character.isWhitespace(source.charAt(pos)))
            pos++;
        if (pos == source.length()) {
            token = null;
            return;
        }
        int begin = pos;
        char c = source.charAt(pos++);
        if (c == '"') {
            while (pos < source.length() && source.charAt(pos) != '"')
                pos += (source.charAt(pos) == '\\') ? 2 : 1;
            // No closing quote, or a trailing backslash jumping past the end, leaves pos at or
            // beyond the length.
            if (pos >= source.length())
                throw new ParseException("Unterminated string literal in: " + source);
            pos++;
        } else if (Character.isJavaIdentifierStart(c)) {
            while (pos < source.length() && Character.isJavaIdentifierPart(source.charAt(pos)))
                pos++;
        } else if (c != '+' && c != '(' && c != ')') {
            throw new ParseException("Unexpected character '" + c + "' at column " + begin + " in: " + source);
        }
        token = source.substring(begin, pos);
    }
}
