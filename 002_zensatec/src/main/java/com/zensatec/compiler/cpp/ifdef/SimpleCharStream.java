package com.zensatec.compiler.cpp.ifdef;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * The character stream of the IfDef token manager: reads characters from a
 * Reader, keeps them (with line and column) so the token manager can back up,
 * and marks where the current token begins. readChar and BeginToken throw
 * IOException at the end of the input.
 */
public class SimpleCharStream {

    private final Reader inputStream;
    private char[] buffer = new char[256];
    private int[] bufline = new int[256];
    private int[] bufcolumn = new int[256];
    // Characters read from the Reader so far; bufpos is the last one handed out.
    private int available = 0;
    private int bufpos = -1;
    private int tokenBegin = 0;
    private int line;
    private int column;

    public SimpleCharStream(Reader stream, int startline, int startcolumn) {
        inputStream = stream;
        line = startline;
        column = startcolumn - 1;
    }

    public char BeginToken() throws IOException {
        char c = readChar();
        tokenBegin = bufpos;
        return c;
    }

    public char readChar() throws IOException {
        if (bufpos + 1 < available)
            return buffer[++bufpos];
        int c = inputStream.read();
        if (c == -1)
            throw new IOException("end of input");
        if (available == buffer.length) {
            buffer = Arrays.copyOf(buffer, 2 * available);
            bufline = Arrays.copyOf(bufline, 2 * available);
            bufcolumn = Arrays.copyOf(bufcolumn, 2 * available);
        }
        column++;
        buffer[available] = (char) c;
        bufline[available] = line;
        bufcolumn[available] = column;
        if (c == '\n') {
            line++;
            column = 0;
        }
        bufpos = available++;
        return (char) c;
    }

    public void backup(int amount) {
        bufpos -= amount;
    }

    public String GetImage() {
        return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
    }

    public int getBeginLine() {
        return (tokenBegin < available) ? bufline[tokenBegin] : line;
    }

    public int getBeginColumn() {
        return (tokenBegin < available) ? bufcolumn[tokenBegin] : column;
    }

    public int getEndLine() {
        return (bufpos >= 0) ? bufline[bufpos] : line;
    }

    public int getEndColumn() {
        return (bufpos >= 0) ? bufcolumn[bufpos] : column;
    }
}
