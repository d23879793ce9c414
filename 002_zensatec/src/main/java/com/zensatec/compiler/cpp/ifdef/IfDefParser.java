package com.zensatec.compiler.cpp.ifdef;

import com.zensatec.compiler.lang.ParseException;
import com.zensatec.compiler.lang.Token;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Evaluates the condition of a #if or #elif by C rules, reading it through the
 * IfDefParserTokenManager:
 * <pre>
 * IfDefExpression := Conditional &lt;EOF&gt;
 * Conditional     := Binary [ "?" Conditional ":" Conditional ]
 * Binary          := Unary ( op Unary )*    by precedence, low to high:
 *                    || , &amp;&amp; , | , ^ , &amp; , == , &lt; &gt; &lt;= &gt;= , + - , * / %
 * Unary           := ( "!" | "~" | "-" | "+" | "++" | "--" ) Unary | Postfix
 * Postfix         := Primary ( "++" | "--" )*
 * Primary         := INTEGER | CHARACTER | "null" | "defined" NAME | "defined" "(" NAME ")"
 *                  | NAME | "(" Conditional ")"
 * </pre>
 * Values are long integers, false is 0. A NAME that is a macro has the value of
 * the macro's text (itself a condition); any other NAME is 0. The token manager
 * folds a minus sign into the number after it, so "a -1" arrives as a and -1:
 * a negative number after an operand is read as a binary minus.
 */
public class IfDefParser implements IfDefParserConstants {

    private final IfDefParserTokenManager token_source;
    // The next token, not yet consumed.
    private Token token;
    private final Map<String, String> macros;
    // The macros whose text is being evaluated; inside it they are not expanded again.
    private final Set<String> expanding;

    public IfDefParser(Reader stream, Map<String, String> macros) {
        this(stream, macros, new HashSet<String>());
    }

    private IfDefParser(Reader stream, Map<String, String> macros, Set<String> expanding) {
        this.token_source = new IfDefParserTokenManager(new SimpleCharStream(stream, 1, 1));
        this.macros = macros;
        this.expanding = expanding;
        this.token = token_source.getNextToken();
    }

    /** True when the condition is not 0. */
    public boolean IfDefExpression() throws ParseException {
        return Value() != 0;
    }

    private long Value() throws ParseException {
        long value = Conditional();
        consume(EOF);
        return value;
    }

    private long Conditional() throws ParseException {
        long condition = Binary(1);
        if (token.kind != HOOK)
            return condition;
        consume(HOOK);
        long whenTrue = Conditional();
        consume(COLON);
        long whenFalse = Conditional();
        return (condition != 0) ? whenTrue : whenFalse;
    }

    private static int precedence(int kind) {
        switch (kind) {
            case SC_OR: return 1;
            case SC_AND: return 2;
            case BIT_OR: return 3;
            case XOR: return 4;
            case BIT_AND: return 5;
            case EQ: return 6;
            case LT: case GT: case LE: case GE: return 7;
            case PLUS: case MINUS: return 8;
            case STAR: case SLASH: case REM: return 9;
            default: return 0;
        }
    }

    private long Binary(int minPrecedence) throws ParseException {
        long left = Unary();
        for (;;) {
            // "a -1": the sign the token manager put into the number is the operator here.
            boolean signed = (token.kind == INTEGER_LITERAL && token.image.startsWith("-"));
            int kind = signed ? MINUS : token.kind;
            int precedence = precedence(kind);
            if (precedence == 0 || precedence < minPrecedence)
                return left;
            if (signed)
                token.image = token.image.substring(1);
            else
                consume(kind);
            left = apply(kind, left, Binary(precedence + 1));
        }
    }

    private long apply(int kind, long left, long right) throws ParseException {
        switch (kind) {
            case SC_OR: return (left != 0 || right != 0) ? 1 : 0;
            case SC_AND: return (left != 0 && right != 0) ? 1 : 0;
            case BIT_OR: return left | right;
            case XOR: return left ^ right;
            case BIT_AND: return left & right;
            case EQ: return (left == right) ? 1 : 0;
            case LT: return (left < right) ? 1 : 0;
            case GT: return (left > right) ? 1 : 0;
            case LE: return (left <= right) ? 1 : 0;
            case GE: return (left >= right) ? 1 : 0;
            case PLUS: return left + right;
            case MINUS: return left - right;
            case STAR: return left * right;
            default:
                if (right == 0)
                    throw new ParseException("Division by zero");
                return (kind == SLASH) ? left / right : left % right;
        }
    }

    private long Unary() throws ParseException {
        switch (token.kind) {
            case BANG: consume(BANG); return (Unary() == 0) ? 1 : 0;
            case TILDE: consume(TILDE); return ~Unary();
            case MINUS: consume(MINUS); return -Unary();
            case PLUS: consume(PLUS); return Unary();
            case INCR: consume(INCR); return Unary() + 1;
            case DECR: consume(DECR); return Unary() - 1;
            default: return Postfix();
        }
    }

    // A postfix ++ or -- has nothing to store into: the value is the operand's.
    private long Postfix() throws ParseException {
        long value = Primary();
        while (token.kind == INCR || token.kind == DECR)
            consume(token.kind);
        return value;
    }

    private long Primary() throws ParseException {
        Token t = token;
        switch (t.kind) {
            case INTEGER_LITERAL:
                consume(INTEGER_LITERAL);
                try {
                    return Long.decode(t.image.replaceFirst("[lL]$", ""));
                } catch (NumberFormatException e) {
                    throw new ParseException("Integer out of range: " + t.image);
                }
            case CHARACTER_LITERAL:
                consume(CHARACTER_LITERAL);
                return character(t.image.substring(1, t.image.length() - 1));
            case NULL:
                consume(NULL);
                return 0;
            case DEFINED:
                consume(DEFINED);
                boolean parenthesis = (token.kind == LPAREN);
                if (parenthesis)
                    consume(LPAREN);
                Token name = consume(IDENTIFIER);
                if (parenthesis)
                    consume(RPAREN);
                return macros.containsKey(name.image) ? 1 : 0;
            case IDENTIFIER:
                consume(IDENTIFIER);
                String text = macros.get(t.image);
                if (text == null || expanding.contains(t.image))
                    return 0;
                Set<String> inner = new HashSet<String>(expanding);
                inner.add(t.image);
                return new IfDefParser(new StringReader(text), macros, inner).Value();
            case LPAREN:
                consume(LPAREN);
                long value = Conditional();
                consume(RPAREN);
                return value;
            default:
                throw new ParseException("Unexpected " + tokenImage[t.kind] + " \"" + t.image + "\"");
        }
    }

    private static long character(String body) {
        if (body.charAt(0) != '\\')
            return body.charAt(0);
        char c = body.charAt(1);
        switch (c) {
            case 'n': return '\n';
            case 't': return '\t';
            case 'b': return '\b';
            case 'r': return '\r';
            case 'f': return '\f';
            default: return (c >= '0' && c <= '7') ? Integer.parseInt(body.substring(1), 8) : c;
        }
    }

    private Token consume(int kind) throws ParseException {
        Token t = token;
        if (t.kind != kind)
            throw new ParseException("Expected " + tokenImage[kind] + " but found \"" + t.image + "\"");
        token = token_source.getNextToken();
        return t;
    }
}
