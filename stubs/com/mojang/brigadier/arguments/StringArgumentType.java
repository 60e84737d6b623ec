// Stand-in for Brigadier's StringArgumentType (com.mojang.brigadier.arguments.StringArgumentType): one word, or the
// rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String value = greedy ? reader.getRemaining() : reader.readUnquotedString();
        // Brigadier accepts empty text in both modes; this stub throws instead.
        if (value.isEmpty()) {
            throw new CommandSyntaxException("Expected a string");
        }
        return value;
    }
}
