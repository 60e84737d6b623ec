// Stand-in for the game's MutableText (net.minecraft.class_5250): literal or translated content, a style and the
// texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?[sd]");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) { return method_10862(styleUpdater.apply(style)); }

    public class_2583 getStyle() { return style; }
    public List<class_2561> getSiblings() { return siblings; }
    public String getKey() { return key; }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    /** This text's own content, without its siblings. */
    public String contentString() {
        if (literal != null) {
            return literal;
        }
        // Only %s, %d and their numbered forms are filled in; the game also turns %% into one %,
        // which stays as written here.
        Matcher matcher = ARG.matcher(class_2477.translate(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)));
        }
        return matcher.appendTail(out).toString();
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contentString());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }
}
