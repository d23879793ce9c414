/*
 * Gives the token kinds of the IfDef condition grammar as named int constants. tokenImage holds
 * each kind's printable form, indexed by kind number. Kinds without a name, such as 1 to 4 (blank,
 * tab, carriage return, form feed), still have an entry, so indexes and kinds stay aligned.
 */
package com.zensatec.compiler.cpp.ifdef;

/**
 * The token kinds of the IfDef grammar (the numbers IfDefParserTokenManager produces).
 */
public interface IfDefParserConstants {

    int EOF = 0;
    int NEWLINE = 5;
    /**
     * These kinds match the "#BeginImport" and "#EndImport" markers that Cpp writes around an
     * included file.
     */
    int BEGIN_IMPORT = 6;
    int END_IMPORT = 7;
    int LINE_DIRECTIVE = 8;
    /**
     * Separate from EOF (0): this kind stands for the literal text "<eof>", not the end of the
     * input.
     */
    int EOF_MARKER = 12;
    int INTEGER_LITERAL = 13;
    int FLOATING_POINT_LITERAL = 17;
    int CHARACTER_LITERAL = 19;
    int NULL = 20;
    int STRING_LITERAL = 21;
    int DEFINED = 23;
    int IDENTIFIER = 24;
    int HOOK = 27;
    int COLON = 28;
    int SC_OR = 29;
    int SC_AND = 30;
    int BIT_OR = 31;
    int XOR = 32;
    int BIT_AND = 33;
    int EQ = 34;
    int LT = 35;
    int GT = 36;
    int LE = 37;
    int GE = 38;
    int PLUS = 39;
    int MINUS = 40;
    int STAR = 41;
    int SLASH = 42;
    int REM = 43;
    int LPAREN = 44;
    int RPAREN = 45;
    int INCR = 46;
    int DECR = 47;
    int TILDE = 48;
    int BANG = 49;

    int DEFAULT = 0;

    /**
     * The entry at index k is the display form of kind k. For example, tokenImage[NEWLINE], which
     * is tokenImage[5], is the quoted "\n". Entries for kinds with no constant, such as 9 to 11,
     * are placeholder texts like "<token of kind 9>".
     */
    String[] tokenImage = {
        "<EOF>", "\" \"", "\"\\t\"", "\"\\r\"", "\"\\f\"", "\"\\n\"", "\"#BeginImport\"", "\"#EndImport\"",
        "<LINE_DIRECTIVE>", "<token of kind 9>", "<token of kind 10>", "<token of kind 11>", "\"<eof>\"",
        "<INTEGER_LITERAL>", "<token of kind 14>", "<token of kind 15>", "<token of kind 16>", "<FLOATING_POINT_LITERAL>", "<token of kind 18>",
        "<CHARACTER_LITERAL>", "\"null\"", "<STRING_LITERAL>", "<token of kind 22>", "\"defined\"", "<IDENTIFIER>",
        "<token of kind 25>", "<token of kind 26>",
        "\"?\"", "\":\"", "\"||\"", "\"&&\"", "\"|\"", "\"^\"", "\"&\"", "\"==\"", "\"<\"", "\">\"", "\"<=\"",
        "\">=\"", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"%\"", "\"(\"", "\")\"", "\"++\"", "\"--\"", "\"~\"", "\"!\"",
    };
}
