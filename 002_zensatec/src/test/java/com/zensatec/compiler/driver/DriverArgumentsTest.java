/*
 * Checks that ArgumentParser splits a command line into options that DriverArguments then reads
 * and validates. One good line is read back option by option, and bad lines are rejected either by
 * the parser itself or later, when a read finds a missing file or folder.
 */
package com.zensatec.compiler.driver;

import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.runtime.util.Pair;
import com.zensatec.runtime.util.resource.Resource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

class DriverArgumentsTest {

    @TempDir
    File dir;

    @Test
    void parsesAGoodCommandLine() throws Exception {
        File model = new File(dir, "m.zm");
        model.createNewFile();
        // The model path comes first; -U takes the next two words, while -I, -D and -O carry their
        // value in the same word.
        ArgumentParser args = new ArgumentParser(new String[] { model.getPath(), "-U", "user", "pw",
            "-I" + dir.getPath(), "-DX=1", "-DY", "-O" + dir.getPath(), "-force" });
        DriverArguments driver = new DriverArguments();
        assertEquals(model.getPath(), driver.argumentParseProjectFile(args).getPath());
        Pair<String, String> user = driver.argumentParseUser(args);
        assertEquals("user/pw", user.first + "/" + user.second);
        // Repeated -D options keep their order, and a define without = is passed on as written.
        assertArrayEquals(new String[] { "X=1", "Y" }, driver.argumentParseDefines(args));
        Resource[] includes = driver.argumentParseIncludes(args);
        assertTrue(includes.length == 1 && includes[0].isDirectory());
        assertEquals(dir, driver.argumentParseOutDir(args));
        assertTrue(driver.argumentParseForce(args));
        // An option left out reads as false.
        assertFalse(driver.argumentParseDebug(args));
    }

    @Test
    void rejectsBadCommandLines() throws IOException {
        // The parser refuses a line without the leading model name, an unknown option, and -P
        // together with -t, whose message ends with the usage text.
        assertThrows(SyntaxException.class, () -> new ArgumentParser(new String[] { "-force" }));
        assertThrows(SyntaxException.class, () -> new ArgumentParser(new String[] { "m.zm", "-x" }));
        SyntaxException e = assertThrows(SyntaxException.class,
            () -> new ArgumentParser(new String[] { "m.zm", "-Pp.xml", "-t", "a.tmpl" }));
        assertTrue(e.getMessage().contains("mutually exclusive") && e.getMessage().endsWith(ArgumentParser.usage));
        DriverArguments driver = new DriverArguments();
        // A path that does not exist passes the parser and fails only when DriverArguments reads
        // it; m.zm itself need not exist for the -O and -I reads.
        assertThrows(ArgumentParserException.class,
            () -> driver.argumentParseProjectFile(new ArgumentParser(new String[] { new File(dir, "none.zm").getPath() })));
        assertThrows(ArgumentParserException.class,
            () -> driver.argumentParseOutDir(new ArgumentParser(new String[] { "m.zm", "-O" + new File(dir, "none") })));
        assertThrows(ArgumentParserException.class,
            () -> driver.argumentParseIncludes(new ArgumentParser(new String[] { "m.zm", "-I" + new File(dir, "none") })));
    }
}
