/*
 * Walks the string left to right, turning each tag-length-value entry into a TagEntry and parsing
 * template values into subTags by the same routine. Callers share the static parser and the static
 * errorListener, which must be set before parse for errors to be seen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a Bharat QR (EMVCo merchant-presented) string: a run of tag(2 digits), length(2 digits),
 * value entries; the values of the merchant account templates (26-51) and the additional-data and
 * language templates (62, 64) are read again as nested entries. A malformed entry is reported to
 * errorListener and ends the parse.
 */
public class BharatQRParser {
    public static final Parser parser = new Parser();
    public static ParseErrorListener errorListener;

    public interface ParseErrorListener {
        void onError(String message);
    }

    public static class Parser {
        private static final List<String> TEMPLATES = Arrays.asList("62", "64");

        public static class TagEntry {
            public String tag;
            public int length;
            public String value;
            public List<TagEntry> subTags = new ArrayList<>();
        }

        public List<TagEntry> parse(String data) {
            // null becomes an empty string and surrounding whitespace is trimmed, so blank input
            // yields an empty list without an error.
            List<TagEntry> entries = read(data == null ? "" : data.trim(), true);
            return entries == null ? new ArrayList<>() : entries;
        }

        private List<TagEntry> read(String data, boolean report) {
            List<TagEntry> entries = new ArrayList<>();
            int at = 0;
            while (at < data.length()) {
                // The four-digit check also guarantees that the parseInt calls below succeed.
                if (at + 4 > data.length() || !data.substring(at, at + 4).matches("\\d{4}")) {
                    return fail(report, "Malformed tag at " + at);
                }
                TagEntry entry = new TagEntry();
                entry.tag = data.substring(at, at + 2);
                // Two digits cap a value at 99 characters. Example: 26080004ABCD gives tag 26,
                // length 8, value 0004ABCD, whose nested read yields tag 00 with value ABCD.
                entry.length = Integer.parseInt(data.substring(at + 2, at + 4));
                if (at + 4 + entry.length > data.length()) {
                    return fail(report, "Value of tag " + entry.tag + " runs past the end");
                }
                entry.value = data.substring(at + 4, at + 4 + entry.length);
                int tag = Integer.parseInt(entry.tag);
                if (tag >= 26 && tag <= 51 || TEMPLATES.contains(entry.tag)) {
                    // Nested errors are not reported; a template whose value does not parse keeps
                    // an empty subTags list and is still added.
                    List<TagEntry> nested = read(entry.value, false);
                    if (nested != null) {
                        entry.subTags = nested;
                    }
                }
                entries.add(entry);
                at += 4 + entry.length;
            }
            return entries;
        }

        private static List<TagEntry> fail(boolean report, String message) {
            if (report && errorListener != null) {
                errorListener.onError(message);
            }
            // At the top level the whole result becomes an empty list, so entries read before the
            // error are dropped; in a nested read, null tells the caller to ignore the nested
            // result.
            return report ? new ArrayList<>() : null;
        }
    }
}
