package com.zensatec.compiler.cpp;

import com.zensatec.compiler.cpp.ifdef.IfDefParser;
import com.zensatec.compiler.cpp.ifdef.TokenMgrError;
import com.zensatec.compiler.lang.ParseException;
import com.zensatec.runtime.util.resource.Resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * A C-style preprocessor for model files.
 *
 * Directives (a line whose first non-blank character is '#'): #include "file" and
 * #include &lt;file&gt;, #define NAME [text], #undef NAME, #ifdef NAME, #ifndef NAME,
 * #if condition, #elif condition, #else, #endif. Conditions are evaluated by the
 * IfDefParser. Macros are object-like; in text lines each macro name outside string
 * literals is replaced by its text (itself expanded, but not by the same macro again).
 *
 * The output is the text for the compiler's lexer (see IfDefParserTokenManager's
 * CommonTokenAction): it starts with "#line 1 path"; an included file's text is
 * written between "#BeginImport" and "#EndImport" in place of the #include line,
 * starting with "#line 1 path" of that file and followed by a "#line" back to the line
 * after the #include; every other directive line and every line of a branch not
 * taken is written as an empty line, so that line numbers stay true.
 */
public class Cpp {

    // One #if ... #endif of a file.
    private static class Conditional {
        /**
         * This is the line of the opening #if, #ifdef or #ifndef, used in the "#if without #endif"
         * message.
         */
        final int line;
        /**
         * True while the lines of the current branch are written out.
         */
        boolean emitting;
        // True once no later branch may be emitted (a branch was taken, or the enclosing one is off).
        boolean taken;

        Conditional(int line, boolean emitting, boolean taken) {
            this.line = line;
            this.emitting = emitting;
            this.taken = taken;
        }
    }

    private final Resource[] includes;
    private final boolean debug;
    private final Writer writer;
    /**
     * A single table serves the whole run, including included files. A #define inside an included
     * file therefore stays in force after its #include.
     */
    private final HashMap<String, String> macros = new HashMap<String, String>();

    private Cpp(Resource[] includes, boolean debug, Writer writer) {
        this.includes = includes;
        this.debug = debug;
        this.writer = writer;
    }

    /**
     * Preprocesses the model into the writer and closes the writer.
     *
     * @param model    the model file, read through its getBufferedReader()
     * @param includes the directories searched for #include files, in order (for
     *                 "file" after the including file's own directory)
     * @param defines  the -D definitions, NAME (defined as 1) or NAME=text; may be null
     * @param debug    when true, each directive is reported on System.err as it is
     *                 processed
     * @param writer   receives the preprocessed text
     * @throws IOException when a file cannot be read, an include file is not found,
     *                 a conditional is unbalanced, or a directive or condition is bad;
     *                 the message names the file and line.
     */
    public static void preprocess(Resource model, Resource[] includes, String[] defines, boolean debug, Writer writer)
        throws IOException {
        Cpp cpp = new Cpp(includes, debug, writer);
        if (defines != null) {
            for (String define : defines) {
                // The text is split at the first '='. For example, "DEBUG" becomes "1", "LEVEL=2"
                // becomes "2", "X=" becomes empty text, and "A=b=c" gives A the text "b=c".
                int equals = define.indexOf('=');
                if (equals < 0)
                    cpp.macros.put(define, "1");
                else
                    cpp.macros.put(define.substring(0, equals), define.substring(equals + 1));
            }
        }
        // The writer is closed even when preprocessing throws.
        try {
            cpp.process(model);
        } finally {
            writer.close();
        }
    }

    /**
     * Each file, including every included file, has its own conditional stack, so an #if must be
     * closed in the same file.
     */
    private void process(Resource file) throws IOException {
        String path = file.getPath();
        Stack<Conditional> conditionals = new Stack<Conditional>();
        int number = 0;
        writer.write("#line 1 " + path + "\n");
        try (BufferedReader reader = file.getBufferedReader()) {
            String line;
            while ((line = reader.readLine()) != null) {
                number++;
                // Outside any conditional every line is active. Inside one, only the innermost
                // conditional's current branch counts.
                boolean active = conditionals.empty() || conditionals.peek().emitting;
                String text = line.trim();
                if (!text.startsWith("#")) {
                    // The untrimmed line is expanded, so its leading blanks are kept. Each line
                    // starts with an empty set of names being expanded.
                    writer.write(active ? expand(line, new HashSet<String>()) + "\n" : "\n");
                    continue;
                }
                // Blanks after '#' are allowed. The directive is the run of letters that follows:
                // "#define X 1" gives directive "define" and argument "X 1".
                text = text.substring(1).trim();
                int end = 0;
                while (end < text.length() && Character.isLetter(text.charAt(end)))
                    end++;
                String directive = text.substring(0, end);
                String argument = text.substring(end).trim();
                if (debug)
                    System.err.println(path + ":" + number + ": #" + directive + " " + argument);
                switch (directive) {
                    case "if":
                    case "ifdef":
                    case "ifndef": {
                        // Inside an inactive branch the condition is never evaluated, so a bad
                        // condition there goes unreported. Such a conditional starts with taken
                        // set to true, so none of its #elif or #else branches can turn on.
                        boolean value = active && (directive.equals("if") ? condition(argument, path, number)
                            : macros.containsKey(argument) == directive.equals("ifdef"));
                        conditionals.push(new Conditional(number, value, value || !active));
                        break;
                    }
                    case "elif":
                    case "else": {
                        // #elif, #else and #endif are handled even in inactive branches, so the
                        // nesting stays balanced.
                        if (conditionals.empty())
                            throw error(path, number, "#" + directive + " without #if");
                        Conditional conditional = conditionals.peek();
                        // The #elif condition is evaluated only while no branch has been taken
                        // yet.
                        conditional.emitting = !conditional.taken
                            && (directive.equals("else") || condition(argument, path, number));
                        conditional.taken |= conditional.emitting;
                        break;
                    }
                    case "endif":
                        if (conditionals.empty())
                            throw error(path, number, "#endif without #if");
                        conditionals.pop();
                        break;
                    default:
                        // The include writes its own "#line" back to the next line, so no empty
                        // line is written for the #include.
                        if (active && directive.equals("include")) {
                            include(file, argument, path, number);
                            continue;
                        }
                        // Unknown directives in an inactive branch are ignored. In an active
                        // branch they are errors.
                        if (active)
                            directive(directive, argument, path, number);
                }
                // The directive line becomes an empty line so that later line numbers stay true.
                writer.write("\n");
            }
        }
        // An unclosed conditional is reported at the line of its #if.
        if (!conditionals.empty())
            throw error(path, conditionals.peek().line, "#if without #endif");
    }

    private void directive(String directive, String argument, String path, int number) throws IOException {
        int end = 0;
        // The name is the leading run of identifier characters, and the trimmed rest is the macro
        // text. "#define MAX 10" sets MAX to "10", and "#define FLAG" sets FLAG to "".
        while (end < argument.length() && Character.isJavaIdentifierPart(argument.charAt(end)))
            end++;
        String name = argument.substring(0, end);
        if ((!directive.equals("define") && !directive.equals("undef")) || name.isEmpty()
            || !Character.isJavaIdentifierStart(name.charAt(0)))
            throw error(path, number, "bad directive #" + directive + " " + argument);
        if (directive.equals("define"))
            macros.put(name, argument.substring(end).trim());
        else
            macros.remove(name);
    }

    private void include(Resource file, String argument, String path, int number) throws IOException {
        boolean quoted = argument.startsWith("\"") && argument.endsWith("\"");
        // At least three characters are needed: two delimiters and a name of one character. "\"\""
        // and a lone '"' are rejected.
        if (argument.length() < 3 || (!quoted && !(argument.startsWith("<") && argument.endsWith(">"))))
            throw error(path, number, "bad #include " + argument);
        String name = argument.substring(1, argument.length() - 1);
        // Quoted names are looked for first next to the including file, angle names only in the
        // include directories. A member that exists but is not a file is passed over.
        Resource found = quoted ? file.getParent().getMember(name) : null;
        for (int ii = 0; ii < includes.length && (found == null || !found.isFile()); ii++)
            found = includes[ii].getMember(name);
        if (found == null || !found.isFile())
            throw error(path, number, "include file not found: " + argument);
        writer.write("#BeginImport\n");
        process(found);
        writer.write("#EndImport\n#line " + (number + 1) + " " + path + "\n");
    }

    private boolean condition(String text, String path, int number) throws IOException {
        try {
            // Conditions see the macro table as it stands at this line.
            return new IfDefParser(new StringReader(text), macros).IfDefExpression();
        } catch (ParseException | TokenMgrError e) {
            throw error(path, number, "bad condition \"" + text + "\": " + e.getMessage());
        }
    }

    private static IOException error(String path, int number, String message) {
        return new IOException(path + ":" + number + ": " + message);
    }

    // The text with each macro name outside string and character literals replaced by the macro's expanded text.
    private String expand(String text, Set<String> expanding) {
        StringBuilder out = new StringBuilder(text.length());
        int ii = 0;
        while (ii < text.length()) {
            char c = text.charAt(ii);
            int end = ii + 1;
            // A literal is copied unchanged up to its closing quote. A backslash skips the next
            // character, so "a\"b" stays one literal, and an unclosed literal runs to the end of
            // the line.
            if (c == '"' || c == '\'') {
                while (end < text.length() && text.charAt(end) != c)
                    end += (text.charAt(end) == '\\') ? 2 : 1;
                // A backslash as the last character moves end one past the text. For "'a\", end
                // reaches 4 on length 3, and the bound brings it back.
                end = Math.min(end + 1, text.length());
                out.append(text, ii, end);
            } else if (Character.isJavaIdentifierPart(c)) {
                while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end)))
                    end++;
                String name = text.substring(ii, end);
                String value = macros.get(name);
                // A run that starts with a digit, such as "10L" or "2DEBUG", is copied whole. A
                // name that is already being expanded is copied too, so with A defined as "A+1", A
                // becomes "A+1" exactly once.
                if (value == null || expanding.contains(name) || !Character.isJavaIdentifierStart(c)) {
                    out.append(name);
                } else {
                    // Each expansion gets its own copy of the set. With A defined as "B B" and B
                    // as "1", A becomes "1 1", because the second B is not blocked by the first.
                    Set<String> inner = new HashSet<String>(expanding);
                    inner.add(name);
                    out.append(expand(value, inner));
                }
            } else {
                out.append(c);
            }
            ii = end;
        }
        return out.toString();
    }
}
