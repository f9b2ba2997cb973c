/*
 * Reads the charset parameter out of a file content's mime type string.
 */
package com.miratra.common.io;

import java.nio.charset.Charset;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import talvatra.FileContent;

/** Helpers for file contents. */
public final class ContentUtil {
    private ContentUtil() {
    }

    /** The charset the content's mime type names ("text/plain; charset=..."), null when none or unknown. */
    @Nullable
    public static Charset getEncoding(@Nullable FileContent content) {
        // A null content and a content without a mime type both end in null.
        String mimeType = content != null ? content.getMimeType() : null;
        if (mimeType == null) {
            return null;
        }
        // Parameters are split on ';' and matched case-insensitively: for "text/plain;
        // Charset=\"UTF-8\"" the part "Charset=\"UTF-8\"" matches, substring(8) gives "\"UTF-8\"",
        // and dropping the quotes leaves UTF-8.
        for (String part : mimeType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                String name = p.substring(8).replace("\"", "").trim();
                try {
                    // The first charset parameter decides: an unsupported or malformed name
                    // returns null rather than trying later parts.
                    return Charset.forName(name);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
