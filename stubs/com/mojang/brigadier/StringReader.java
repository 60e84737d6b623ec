// Stand-in for Brigadier's StringReader (com.mojang.brigadier.StringReader): the input and a cursor.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public String getString() { return string; }

    public String getRemaining() {
        String remaining = string.substring(cursor);
        cursor = string.length();
        return remaining;
    }

    /** The text up to the next space. */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }
}
