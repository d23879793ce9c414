/*
 * Tests the preprocessor end to end: model and include files are written into a fresh temporary
 * directory, run through Cpp.preprocess, and the exact output is compared, including the #line,
 * #BeginImport and #EndImport markers and the blank lines that keep line numbers. That output is
 * then fed to the ifdef token manager to check that the lexical info singleton maps each token
 * back to its file and line. Errors must carry file and line, and #if conditions are evaluated
 * directly with IfDefParser against a small macro table.
 */
package com.zensatec.compiler.cpp;

import com.zensatec.compiler.cpp.ifdef.IfDefParser;
import com.zensatec.compiler.cpp.ifdef.IfDefParserTokenManager;
import com.zensatec.compiler.cpp.ifdef.SimpleCharStream;
import com.zensatec.compiler.cpp.ifdef.TokenMgrError;
import com.zensatec.compiler.lang.ParseException;
import com.zensatec.compiler.lang.Token;
import com.zensatec.compiler.lexinfo.LexicalInfoSingleton;
import com.zensatec.runtime.RuntimeClassLoader;
import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class CppTest {

    @TempDir
    File dir;

    /**
     * Creates any missing parent folders first, so a name such as inc/inc.h lands in the subfolder
     * that preprocess searches.
     */
    private Resource file(String name, String text) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return new FileResource(file);
    }

    private String preprocess(Resource model, String... defines) throws IOException {
        StringWriter out = new StringWriter();
        // Search path: the inc subfolder of the temporary directory, then the classpath resource
        // model; inc.h is reached through the first entry because the model sits one level above
        // it.
        Resource[] includes = { new FileResource(new File(dir, "inc")), RuntimeClassLoader.loadResource("model") };
        // Buffered: the text arrives only if preprocess flushes and closes the writer.
        Cpp.preprocess(model, includes, defines, false, new BufferedWriter(out));
        return out.toString();
    }

    @Test
    void preprocessesIncludesDefinesAndConditionals() throws IOException {
        Resource inc = file("inc/inc.h", "#define WIDTH 3\ninc WIDTH\n");
        Resource model = file("model.zm", "#define GREETING \"hi\"\n#include \"inc.h\"\n"
            + "name GREETING LEVEL \"LEVEL\"\n#ifdef LEVEL\n#if defined(LEVEL) && LEVEL > 1\nhigh\n#else\nlow\n"
            + "#endif\n#else\nnone\n#endif\nlast\n");
        String out = preprocess(model, "LEVEL=2");
        String m = model.getPath();
        assertEquals("#line 1 " + m + "\n\n#BeginImport\n#line 1 " + inc.getPath() + "\n\ninc 3\n#EndImport\n#line 3 " + m
            + "\nname \"hi\" 2 \"LEVEL\"\n\n\nhigh\n\n\n\n\n\n\nlast\n", out);
        // Without the define the outer #else branch is taken instead.
        assertTrue(preprocess(model).contains("\nnone\n"));

        // The compiler's lexer reads the markers: every token is at its true file and line.
        LexicalInfoSingleton info = LexicalInfoSingleton.getInstance();
        // The info is a shared singleton, so state left by earlier lexing is cleared before the
        // markers are read.
        info.clearLexicalInfo();
        IfDefParserTokenManager tm = new IfDefParserTokenManager(new SimpleCharStream(new StringReader(out), 1, 1));
        Map<String, String> where = new HashMap<String, String>();
        // Kind 0 is end of input; a repeated token image keeps only its last position.
        for (Token t = tm.getNextToken(); t.kind != 0; t = tm.getNextToken())
            where.put(t.image, info.filename + ":" + t.beginLine + (info.imported ? " imported" : ""));
        assertEquals(inc.getPath() + ":2 imported", where.get("inc"));
        assertEquals(m + ":3", where.get("name"));
        assertEquals(m + ":6", where.get("high"));
        assertEquals(m + ":13", where.get("last"));
    }

    @Test
    void reportsErrorsWithFileAndLine() throws IOException {
        Resource missing = file("missing.zm", "a\n#include <none.h>\n");
        IOException e = assertThrows(IOException.class, () -> preprocess(missing));
        assertTrue(e.getMessage().startsWith(missing.getPath() + ":2: include file not found"), e.getMessage());
        Resource open = file("open.zm", "#ifdef A\n#if 1\n#endif\n");
        e = assertThrows(IOException.class, () -> preprocess(open));
        assertEquals(open.getPath() + ":1: #if without #endif", e.getMessage());
    }

    private static boolean condition(String text) throws ParseException {
        Map<String, String> macros = new HashMap<String, String>();
        macros.put("a", "5");
        // X expands to a - 3 and a to 5, so X == 2 holds below.
        macros.put("X", "a - 3");
        return new IfDefParser(new StringReader(text), macros).IfDefExpression();
    }

    @Test
    void evaluatesConditionsByCRules() throws ParseException {
        assertTrue(condition("1 + 2 * 3 == 7 && (1 + 2) * 3 == 9"));
        assertTrue(condition("a -1 == 4 && 5-3 == 2 && a - -1 == 6"));
        assertTrue(condition("7 / 2 == 3 && 7 % 2 == 1 && -a < 0 && ~0 == -1 && !0"));
        // Holds only if && binds tighter than ||: 1 || (0 && 0) is 1, while (1 || 0) && 0 would be
        // 0.
        assertTrue(condition("1 || 0 && 0"));
        // By C precedence: 6 & 3 = 2, then 2 ^ 1 = 3, then 3 | 8 = 11.
        assertTrue(condition("(6 & 3 ^ 1 | 8) == 11"));
        assertTrue(condition("2 >= 2 && 1 <= 1 && 3 > 2 && !(3 < 2)"));
        assertTrue(condition("defined a && defined(X) && !defined Y && Y == 0 && X == 2"));
        // a is 5, so the condition selects 0 and the result is false.
        assertFalse(condition("a > 1 ? 0 : 1"));
        assertTrue(condition("'A' == 65 && 0x10 == 16 && 010 == 8 && 2L == 2"));
        assertThrows(ParseException.class, () -> condition("1 +"));
        // Division by zero is reported as a ParseException, while a lone = is not a token at all,
        // so the token manager throws.
        assertThrows(ParseException.class, () -> condition("1 / 0"));
        assertThrows(TokenMgrError.class, () -> condition("a = 1"));
    }
}
