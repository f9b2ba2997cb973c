/*
 * Passes characters through from the wrapped reader while classifying the line breaks it sees as
 * CRLF, LF, lone CR, a mix, or none. Both read methods feed each returned character to
 * processChar, which turns it into a CR, LF or SYMBOL token for a small state machine. A CR is
 * held in the RECEIVED_CR state until the next token shows whether it starts a CRLF. getLineEnding
 * feeds a final EOF token that settles any pending CR and moves to FINISHED, after which any
 * further read throws; detect runs the whole cycle over a string.
 */
package com.miratra.fs.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.jetbrains.annotations.NotNull;

import talvatra.Checks;
import talvatra.UntranslatedException;

public final class LineEndingDetectingReader extends FilterReader {
    public static @NotNull LineEnding detect(final @NotNull String text) {
        final LineEndingDetectingReader lineEndingReader = new LineEndingDetectingReader(new StringReader(text));
        try {
            while (lineEndingReader.read() != -1) ;
        } catch (final IOException e) {
            throw new UntranslatedException(e);
        }
        return lineEndingReader.getLineEnding();
    }

    private DetectorState state = DetectorState.MAIN;
    private boolean sawLf;
    /**
     * Set for a CR followed by anything but LF, including another CR or the end of input.
     */
    private boolean sawLoneCr;
    private boolean sawCrLf;
    /**
     * Counts line breaks, not lines: "a\r\nb" gives 1, and a trailing CR is counted only once
     * getLineEnding settles it.
     */
    private int lineCount;
    /**
     * Characters since the last line break, not counting CR or LF.
     */
    private int column;

    public LineEndingDetectingReader(final @NotNull Reader in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        final int value = super.read();
        if (value != -1) {
            processChar((char) value);
        }
        return value;
    }

    @Override
    public int read(final char[] cbuf, final int off, final int len) throws IOException {
        final int count = super.read(cbuf, off, len);
        for (int i = 0; i < count; i++) {
            processChar(cbuf[off + i]);
        }
        return count;
    }

    public @NotNull LineEnding getLineEnding() {
        if (!isFinished()) {
            finish();
        }
        // Example: "a\r\nb\n" sets both sawCrLf and sawLf, so none of the three single cases match
        // and MIXED is returned.
        if (sawCrLf && !sawLf && !sawLoneCr) {
            return LineEnding.CRLF;
        }
        if (sawLf && !sawCrLf && !sawLoneCr) {
            return LineEnding.LF;
        }
        if (sawLoneCr && !sawLf && !sawCrLf) {
            return LineEnding.CR;
        }
        if (sawCrLf || sawLf || sawLoneCr) {
            return LineEnding.MIXED;
        }
        // Reached only when no CR or LF was read, as for empty text.
        return LineEnding.NONE;
    }

    public int getLineCount() {
        return this.lineCount;
    }


    public int getColumn() {
        return this.column;
    }

    private void processChar(final char c) {
        switch (c) {
            case '\r':
                processToken(LineToken.CR);
                break;
            case '\n':
                processToken(LineToken.LF);
                break;
            default:
                processToken(LineToken.SYMBOL);
                // Incremented after processToken, so a symbol that settles a pending CR is counted
                // on the new line: "\rx" leaves column at 1.
                column++;
                break;
        }
    }

    private void finish() {
        processToken(LineToken.EOF);
        Checks.check(isFinished());
    }

    private boolean isFinished() {
        return state == DetectorState.FINISHED;
    }

    private void processToken(final LineToken token) {
        switch (state) {
            case MAIN:
                handleMainState(token);
                break;

            case RECEIVED_CR:
                handleReceivedCrState(token);
                break;

            case FINISHED:
                throw new UntranslatedException("Line-ending detection is already finished, can't process new symbols");
        }
    }

    private void handleMainState(final LineToken token) {
        // A SYMBOL in this state changes nothing.
        switch (token) {
            case LF:
                sawLf = true;
                startNewLine();
                break;
            case EOF:
                state = DetectorState.FINISHED;
                break;
            case CR:
                state = DetectorState.RECEIVED_CR;
                break;
        }
    }

    private void handleReceivedCrState(final LineToken token) {
        switch (token) {
            case LF:
                sawCrLf = true;
                startNewLine();
                state = DetectorState.MAIN;
                break;
            case SYMBOL:
                sawLoneCr = true;
                startNewLine();
                state = DetectorState.MAIN;
                break;
            // The second CR stays pending, so "\r\r\n" yields one lone CR and one CRLF.
            case CR:
                sawLoneCr = true;
                startNewLine();
                break;
            case EOF:
                sawLoneCr = true;
                startNewLine();
                state = DetectorState.FINISHED;
                break;
        }
    }

    private void startNewLine() {
        lineCount++;
        column = 0;
    }
}
