/*
 * Tests expression evaluation: operands are built straight from tokens, evaluated against a
 * CtThing context, and printed as the result type's name followed by its text. It covers how + and
 * concatenation choose the result type, how defined looks through the scope stack, how a template
 * token is expanded through the context and then parsed, and, through a recording proxy, the order
 * in which a visitor is called over a tree.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.be.instructions.abstracts.BeScope;
import com.zensatec.compiler.be.misc.BeStack;
import com.zensatec.compiler.be.misc.BeStackSingleton;
import com.zensatec.compiler.be.things.BeVariable;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.exprs.tmpl.DefinedExpr;
import com.zensatec.compiler.exprs.tmpl.TmplTokenLiteralExpr;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lang.SemanticException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class ExprsTest {

    private static final LexicalInfo info = new LexicalInfo("m.zm", 7, false);
    /**
     * A context that answers null for every name and member, for expressions that do not consult
     * it.
     */
    private static final CtThing none = (name, member) -> null;

    private static Expr s(String text) {
        // Wraps the text in quotes, since the string token's image carries them.
        return new StringLiteralExpr(new StringToken("\"" + text + "\"", info));
    }

    private static Expr id(String name) {
        return new IdentifierExpr(new IdentifierToken(name, info));
    }

    private static String eval(Expr expr) {
        return eval(expr, none);
    }

    private static String eval(Expr expr, CtThing context) {
        Expr value = expr.evaluate(context);
        return value.getType().getName() + ":" + value;
    }

    @Test
    void evaluatesAddConcatAndParentheses() {
        // The result type follows the left operand: string + identifier gives a string with the
        // name appended, identifier + string gives an identifier.
        assertEquals("StringLiteral:\"abcd\"", eval(new AddExpr(s("ab"), s("cd"))));
        assertEquals("StringLiteral:\"abx\"", eval(new AddExpr(s("ab"), id("x"))));
        assertEquals("IdentifierLiteral:ab", eval(new AddExpr(id("a"), s("b"))));
        assertEquals("IdentifierLiteral:ax", eval(new ParenthesesExpr(new AddExpr(id("a"), id("x")))));
        // Concatenation yields a string whatever the operands, turning true into its text.
        assertEquals("StringLiteral:\"ab\"", eval(new ConcatExpr(s("a"), s("b"))));
        assertEquals("StringLiteral:\"truex\"", eval(new ConcatExpr(BooleanLiteralExpr.True, id("x"))));
        assertEquals("StringLiteral:\"truey\"", eval(new ConcatExpr(BooleanLiteralExpr.True, s("y"))));
        // OpType is looked up here by its operator symbol.
        assertSame(OpType.BooleanOr, OpType.valueOf("||"));
        EvaluateExprException e = assertThrows(EvaluateExprException.class,
            () -> new AddExpr(NullLiteralExpr.Null, s("b")).evaluate(none));
        // The message shows the failing operands as source text.
        assertTrue(e.getMessage().contains("null + \"b\""), e.getMessage());
    }

    @Test
    void definedLooksUpTheCurrentScope() {
        BeStack stack = BeStackSingleton.getInstance().getStack();
        BeScope outer = new BeScope(null) { };
        outer.declare(new BeVariable("x"));
        stack.push(outer);
        // The inner scope names outer as its parent, so x is found from the top of the stack.
        stack.push(new BeScope(outer) { });
        try {
            // Both results are the shared True and False constants, hence assertSame; a string
            // operand is not a name and is refused.
            assertSame(BooleanLiteralExpr.True, new DefinedExpr(id("x")).evaluate(none));
            assertSame(BooleanLiteralExpr.False, new DefinedExpr(id("y")).evaluate(none));
            assertThrows(SemanticException.class, () -> new DefinedExpr(s("x")).evaluate(none));
        } finally {
            // Both scopes are popped even when an assertion fails, because the stack is a shared
            // singleton that later tests see.
            stack.pop();
            stack.pop();
        }
    }

    @Test
    void tmplTokenLiteralExpandsAndEvaluates() {
        // Returns expression text: bad gives an incomplete one, a name alone gives a parenthesised
        // string sum, and a name with a member gives name + "member".
        CtThing context = (name, member) -> name.equals("bad") ? "\"a\" +"
            : (member == null) ? "\"hello\" + (\" world\")" : name + " + \"" + member + "\"";
        TmplTokenLiteralExpr greeting = new TmplTokenLiteralExpr(new IdentifierToken("greeting", info), null);
        assertEquals("%%greeting%%", greeting.toString());
        // The text "hello" + (" world") is parsed and evaluated to one string.
        assertEquals("StringLiteral:\"hello world\"", eval(greeting, context));
        TmplTokenLiteralExpr member = new TmplTokenLiteralExpr(new IdentifierToken("a", info), new IdentifierToken("b", info));
        // a with member b expands to a + "b", an identifier plus a string, so the identifier type
        // wins and the result is ab.
        assertEquals("IdentifierLiteral:ab", eval(member, context));
        // The text for bad ends in a dangling +, so parsing fails and evaluation throws.
        assertThrows(EvaluateExprException.class,
            () -> new TmplTokenLiteralExpr(new IdentifierToken("bad", info), null).evaluate(context));
    }

    // Walks the tree with a visitor that records its calls: "<Add" begin, ">Add" end, "<"/">" the Expr level.
    private static String walk(Expr tree, String stopAt) {
        StringBuilder trace = new StringBuilder();
        ExprVisitor visitor = (ExprVisitor) Proxy.newProxyInstance(ExprVisitor.class.getClassLoader(),
            new Class[] { ExprVisitor.class }, (proxy, method, args) -> {
                String name = method.getName();
                // isTypeVisitor is answered false and left out of the trace; every other call is
                // recorded.
                if (name.equals("isTypeVisitor"))
                    return false;
                trace.append(name.replace("beginVisitOf", "<").replace("endVisitOf", ">").replace("Expr", "")).append(' ');
                // Returns false only from the method named stopAt, after it has been recorded.
                return !name.equals(stopAt);
            });
        tree.acceptVisit(visitor, true);
        return trace.toString().trim();
    }

    @Test
    void visitorWalksTheTree() {
        Expr tree = new ConcatExpr(new ParenthesesExpr(new AddExpr(s("a"), id("b"))), new DefinedExpr(id("c")));
        // A node is visited at each class level it has, so the ConcatExpr opens with <Concat <Add
        // and closes with >Add >Concat; "< >" is the bare Expr level.
        assertEquals("<Concat <Add < > <Parentheses < > <Add < > < > < > >Add >Parentheses "
            + "<Defined < > >Defined >Add >Concat", walk(tree, null));
        // When beginVisitOfParenthesesExpr returns false, the inner Add and its operands are
        // skipped, yet the Parentheses node is still closed.
        assertEquals("<Concat <Add < > <Parentheses < > >Parentheses <Defined < > >Defined >Add >Concat",
            walk(tree, "beginVisitOfParenthesesExpr"));
    }
}
