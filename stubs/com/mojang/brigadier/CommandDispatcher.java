// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier.CommandDispatcher): a tree of literal and argument
// nodes; executing walks it word by word and runs the command of the node the input ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (input.charAt(reader.getCursor()) != ' ') {
                    throw error(input, reader.getCursor());
                }
                reader.setCursor(reader.getCursor() + 1);
            }
            CommandNode<S> next = node.parseChild(reader, arguments);
            if (next == null) {
                throw error(input, reader.getCursor());
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw error(input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException error(String input, int cursor) {
        // Brigadier's message gives the cursor position and at most ten characters before it; this
        // stub uses the game's chat wording and the whole input up to the cursor.
        return new CommandSyntaxException("Unknown or incomplete command, see below for error\n" + input.substring(0, cursor) + "<--[HERE]");
    }
}
