/*
 * Tracks the current source position and import state separately for each thread, because the
 * ThreadLocal gives every thread its own instance. Callers update it with setLexicalInfo and
 * incrementLineNumber, wrap imported text in beginImport and endImport, and take LexicalInfo
 * snapshots through getLexicalInfo.
 */
package com.zensatec.compiler.lexinfo;

public class LexicalInfoSingleton {

    public String filename;
    public int lineNumber;
    public boolean imported;
    private int importNesting = 0;

    private LexicalInfoSingleton() {
    }

    private static final ThreadLocal<LexicalInfoSingleton> ourInstance = new ThreadLocal<LexicalInfoSingleton>() {
        @Override
        protected LexicalInfoSingleton initialValue() {
            return new LexicalInfoSingleton();
        }
    };

    public static LexicalInfoSingleton getInstance() {
        return ourInstance.get();
    }

    public LexicalInfo getLexicalInfo() {
        return new LexicalInfo(filename, lineNumber, imported);
    }

    public void beginImport() {
        imported = true;
        importNesting++;
    }

    public void endImport() {
        // Nested imports clear the flag only when the last one ends, so two begins followed by one
        // end still leave imported true.
        if( --importNesting == 0 ) imported = false;
    }

    public void setLexicalInfo(String filename, int lineNumber) {
        this.filename = filename;
        this.lineNumber = lineNumber;
    }

    public void incrementLineNumber() {
        ++lineNumber;
    }

    public void clearLexicalInfo() {
        filename = null;
        lineNumber = 0;
        imported = false;
        importNesting = 0;
    }
}
