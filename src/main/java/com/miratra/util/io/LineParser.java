package com.miratra.util.io;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.miratra.fs.io.LineEnding;
import com.miratra.fs.io.LineEndingDetectingReader;

/**
 * Reads a whole text into lines that keep their separators (CRLF, LF or CR): "a\r\nb" gives
 * ["a\r\n", "b"], and "" gives no line.
 */
public final class LineParser {
    private final List lines = new ArrayList();
    private final TextMetadata metadata;

    /**
     * @param known      metadata to keep where the text shows none, i.e. a text without line breaks
     * @param lineMapper applied to each line when not null
     */
    public LineParser(@NotNull Reader reader, @Nullable TextMetadata known, @Nullable Function lineMapper) throws IOException {
        // All input goes through the detecting reader so it can report the text's line ending
        // afterwards.
        final LineEndingDetectingReader in = new LineEndingDetectingReader(reader);
        final StringBuilder text = new StringBuilder();
        final char[] buffer = new char[8192];
        for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; ) {
            text.append(buffer, 0, n);
        }
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                // CR followed by LF counts as one separator. A lone CR ends a line by itself, so
                // "a\rb" gives ["a\r", "b"].
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                addLine(text.substring(start, i + 1), lineMapper);
                start = i + 1;
            }
        }
        // A last line without a separator is still kept. Text that ends in a separator adds no
        // empty line.
        if (start < text.length()) {
            addLine(text.substring(start), lineMapper);
        }
        final LineEnding ending = in.getLineEnding();
        // The known metadata is used only when no line ending was detected. Otherwise the detected
        // ending replaces it.
        metadata = ending == LineEnding.NONE && known != null ? known : new TextMetadata(ending);
    }

    private void addLine(String line, Function lineMapper) {
        lines.add(lineMapper != null ? lineMapper.apply(line) : line);
    }

    public @NotNull List getLines() {
        return lines;
    }

    public @NotNull TextMetadata getMetadata() {
        return metadata;
    }
}
