/*
 * Re-indents JSON text for logging in a single character scan that tracks bracket depth and
 * whether it is inside a string literal. nextNonBlank looks ahead so empty brackets stay together,
 * and newLine writes a break plus four spaces per level.
 */
package com.valdanix.zgd.basic.mq;

/**
 * JSON格式化（缩进换行），便于打印查看
 */
public class JsonFormatUtil {

    private static final String INDENT = "    ";

    /**
     * 按括号层级缩进，每个元素一行；字符串内的字符（含转义的引号）原样保留，字符串外的空白被去掉。
     * 只调整空白，不校验JSON是否合法；null原样返回
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(json.length() * 2);
        int level = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                sb.append(c);
                // A backslash inside a string sets escaped, so the next character is copied
                // without ending the string, even if it is a quote; a string ending in two
                // backslashes still closes on the following quote.
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    sb.append(c);
                    break;
                case '{':
                case '[':
                    sb.append(c);
                    // An empty object or array stays on one line.
                    int next = nextNonBlank(json, i + 1);
                    // Example: { } becomes {} and i jumps past the closing bracket, so the level
                    // is never raised; a { at the very end leaves next equal to the length and
                    // falls to the else branch.
                    if (next < json.length() && json.charAt(next) == (c == '{' ? '}' : ']')) {
                        sb.append(json.charAt(next));
                        i = next;
                    } else {
                        level++;
                        newLine(sb, level);
                    }
                    break;
                case '}':
                case ']':
                    // Clamped at zero so a stray closing bracket cannot make the indent negative;
                    // e.g. {"a":[1,2]} comes out with "a": [ at four spaces, 1, and 2 at eight, ]
                    // at four and } at column zero.
                    level = Math.max(0, level - 1);
                    newLine(sb, level);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c);
                    newLine(sb, level);
                    break;
                case ':':
                    sb.append(": ");
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    private static int nextNonBlank(String json, int from) {
        int i = from;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        return i;
    }

    private static void newLine(StringBuilder sb, int level) {
        sb.append('\n');
        for (int i = 0; i < level; i++) {
            sb.append(INDENT);
        }
    }
}
