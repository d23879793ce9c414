package com.zensatec.compiler.lexinfo;

public class LexicalInfo {
	// The file containing the referenced class
    private final String filename;
	// The line number in the file that contains the class reference.
    private final int lineNumber;
    // True if this class reference is from an imported file else False.
    private boolean imported;

    /**
     * Shared instance, but setImported can still change its flag, and that change is seen by every
     * holder of Internal.
     */
    public final static LexicalInfo Internal = new LexicalInfo("LexicalInfo.java", 1, false);

    public LexicalInfo(String filename, int lineNumber, boolean imported) {
        this.imported = imported;
        this.filename = filename;
        this.lineNumber = lineNumber;
    }

    /**
     * Copies all three fields, so a later setImported on the copy leaves the source unchanged.
     */
    public LexicalInfo(LexicalInfo info) {
        this.imported = info.imported;
        this.filename = info.filename;
        this.lineNumber = info.lineNumber;
    }

    public String getFilename() {
        return filename;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public boolean isImported() {
        return imported;
    }

    public void setImported(boolean imported) {
        this.imported = imported;
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer(128).append("File:").append(filename);
        buff.append(" Line:").append(lineNumber);
        return buff.toString();
    }

}
