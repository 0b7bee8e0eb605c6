/*
 * Pretty-prints a JSON string in one pass. It first turns backslash-u escapes into characters,
 * then walks the text character by character. It breaks the line after commas and opening brackets
 * and before closing brackets, indenting two spaces per nesting level. Quoted strings are copied
 * verbatim, so punctuation inside them is left alone. Any exception makes format return its input
 * unchanged, so a null input comes back as null.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

public class JsonFormatter {
    private static final String INDENT = "  ";

    /**
     * 格式化Json数据
     */
    public static String format(String json) {
        try{

            char[] content = unescapeUnicode(json).toCharArray();
            StringBuilder formatted = new StringBuilder();

            // Nesting depth fed to indent(); for {"a":[1,2]} it reaches 1 after {, then 2 after [,
            // so 1, and 2 sit four spaces in, ] drops back to two spaces and } to none.
            int indent = 0;
            for (int i = 0; i < content.length; i++) {
                // Copies a quoted string up to the closing quote that isQuoteEscaped accepts; the
                // outer loop's i++ then steps past that quote.
                if (content[i] == '"') {
                    formatted.append(content[i]);
                    for (i++; i < content.length; i++) {
                        if (content[i] == '"' && isQuoteEscaped(content, i - 1)) {
                            formatted.append(content[i]);
                            break;
                        }
                        formatted.append(content[i]);
                    }
                } else if (content[i] == ',') {
                    formatted.append(',');
                    formatted.append('\n');
                    formatted.append(indent(indent));
                } else if (content[i] == '{' || content[i] == '[') {
                    indent++;
                    formatted.append(content[i]);
                    formatted.append('\n');
                    formatted.append(indent(indent));
                } else if (content[i] == '}' || content[i] == ']') {
                    indent--;
                    formatted.append('\n');
                    formatted.append(indent(indent));
                    formatted.append(content[i]);
                } else {
                    formatted.append(content[i]);
                }
            }

            return formatted.toString();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return json;
    }

    private static String unescapeUnicode(String input) {
        if (input == null) return null;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            char c = input.charAt(i);
            // Decodes a backslash, u and four hex digits into one char; when the digits are not
            // hex, nothing is appended but all six characters are still skipped.
            if (i + 6 < input.length() && c == '\\' && input.charAt(i + 1) == 'u') {
                i = i + 2;
                String hex = input.substring(i, i + 4);
                try {
                    int code = Integer.parseInt(hex, 16);
                    sb.append((char) code);
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                }
                i = i + 4;
            } else {
                sb.append(input.charAt(i++));
            }
        }
        return sb.toString();
    }

    /**
     * Counts backslashes leftward from i and returns true for an even count, meaning the following
     * quote ends the string: one backslash gives false, two give true.
     */
    private static boolean isQuoteEscaped(char[] content, int i) {
        int backslashCount = 0;
        for (; i > -1; i--) {
            if (content[i] != '\\')
                return backslashCount % 2 == 0;
            else
                backslashCount++;
        }
        return backslashCount % 2 == 0;
    }

    private static String indent(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(INDENT);
        }
        return sb.toString();
    }
}
