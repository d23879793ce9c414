package com.zensatec.compiler.cpp.ifdef;

/**
 * A lexical error of the IfDef token manager.
 */
public class TokenMgrError extends Error {

    /** The input holds a character no token starts with. */
    static final int LEXICAL_ERROR = 0;
    /** A switch to a lexical state that does not exist. */
    static final int INVALID_LEXICAL_STATE = 2;

    public TokenMgrError(String message, int reason) {
        super(message);
    }

    public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn, String errorAfter, char curChar, int reason) {
        this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
            + (EOFSeen ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ")
            + "after : \"" + errorAfter + "\"", reason);
    }
}
