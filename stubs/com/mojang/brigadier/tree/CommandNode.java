// Stand-in for Brigadier's CommandNode (com.mojang.brigadier.tree.CommandNode): a literal word, or an argument where
// the type is set, with its command and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public Command<S> getCommand() { return command; }

    public void setCommand(Command<S> command) { this.command = command; }

    /** A child of the same name is merged into, as a second registration of one literal is. */
    public void addChild(CommandNode<S> child) {
        CommandNode<S> existing = children.get(child.name);
        if (existing == null) {
            children.put(child.name, child);
            return;
        }
        if (child.command != null) {
            existing.command = child.command;
        }
        child.children.values().forEach(existing::addChild);
    }

    /** The literal child the next word names, else the first argument child that parses it; null for none. */
    public CommandNode<S> parseChild(StringReader reader, Map<String, Object> arguments) {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.type == null) {
            return literal;
        }
        for (CommandNode<S> child : children.values()) {
            if (child.type != null) {
                reader.setCursor(start);
                try {
                    arguments.put(child.name, child.type.parse(reader));
                    return child;
                } catch (CommandSyntaxException ignored) {
                    // try the next argument child
                }
            }
        }
        reader.setCursor(start);
        return null;
    }
}
