/*
 * Checks that an option value joined to its flag, as in -Oout, is read as that option's value, and
 * that some argument lists are rejected with SyntaxException.
 */
package com.zensatec.runtime.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ArgumentParserTest
{
    static class Parser extends ArgumentParser
    {
        final Config[] options = { new Config("NAME", true, false, 1, 1, null), new Config("O", true, true, 0, 1, null),
                new Config("v", true, true, 0, 0, null) };

        Parser(String... args) { super(args); }

        protected Config[] getOptions() { return options; }
    }

    @Test
    void concatenatedOptionsAreCountedAgainstTheirMaximum() throws Exception
    {
        Parser parser = new Parser("model", "-Oout");
        parser.parse();
        assertEquals("out", parser.getValue("O"));
        // Giving -O twice in joined form is expected to fail, as is -v on its own.
        assertThrows(ArgumentParser.SyntaxException.class, () -> new Parser("-Oa", "-Ob").parse());
        assertThrows(ArgumentParser.SyntaxException.class, () -> new Parser("-v").parse());
    }
}
