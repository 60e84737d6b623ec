// Stand-in for the game's client and server, and for Fabric Loader's start: a console host. It runs the "main" and
// "client" entrypoints of fabric.mod.json once per process, makes a server with one flat world and one player at
// 0 65 0, and reads the player's commands and actions from standard input, one a line. Every chat message the player
// gets is printed in English, with the command behind each clickable button.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10042;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;

public final class ConsoleHost {
    private static boolean loaded;

    private final PrintStream out;
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = server.getOverworld();
    private final class_3222 player = new class_3222(world);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private int messagesShown;

    public ConsoleHost(PrintStream out) {
        this.out = out;
        // The static flag is shared, so entrypoints run only for the first host made in a process.
        // Command registration below still fires for each new host's own dispatcher, so every host
        // gets the commands.
        synchronized (ConsoleHost.class) {
            if (!loaded) {
                FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
                FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
                loaded = true;
            }
        }
        player.method_5808(0.5D, 65.0D, 0.5D, 0.0F, 0.0F);
        world.method_8649(player);
        // The game fires this callback with the dedicated or integrated environment of the running
        // server, never ALL. This host passes ALL, so listeners limited to either kind still
        // register.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.ALL);
        server.start();
        for (class_1761 group : class_7923.field_44687.entries().values()) {
            out.println("Creative tab " + group.getDisplayName().getString() + " (icon " + group.getIcon() + "): "
                    + group.getItems().stream().map(item -> item.id().toString()).collect(Collectors.joining(", ")));
        }
    }

    public static void main(String[] args) throws IOException {
        ConsoleHost host = new ConsoleHost(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        host.out.println("Type a /command, or use, tick, show, setblock, summon, drop, entities, inventory, restart, render, quit.");
        for (String line = in.readLine(); line != null && host.execute(line); line = in.readLine()) {
            // each line is carried out by execute
        }
    }

    public class_3222 player() { return player; }
    public class_3218 world() { return world; }

    /** Carries out one line; false for quit. */
    public boolean execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "quit" -> {
                    return false;
                }
                case "use" -> use(words);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "show" -> show(words);
                case "setblock" -> out.println(world.method_8652(pos(words, 1), parseState(words[4]), 3) ? "Block set" : "Nothing changed");
                case "summon" -> summon(words);
                case "drop" -> world.method_8649(new class_1542(world, d(words[3]), d(words[4]), d(words[5]), new class_1799(item(words[1]), Integer.parseInt(words[2]))));
                case "entities" -> world.getEntities().forEach(entity -> out.println(describe(entity)));
                case "inventory" -> inventory(words);
                case "restart" -> {
                    server.restart();
                    out.println("Server restarted with " + (world.getEntities().size() - 1) + " entities besides the player");
                }
                case "render" -> render();
                case "" -> { }
                default -> {
                    if (!words[0].startsWith("/")) {
                        throw new IllegalArgumentException("Unknown verb " + words[0]);
                    }
                    dispatcher.execute(line.trim().substring(1), new class_2168(player));
                }
            }
        } catch (CommandSyntaxException | RuntimeException exception) {
            // The game reports a failed command to the player in chat. This host prints the
            // message to standard output instead, so it never shows among the [chat] lines printed
            // next.
            out.println(exception.getMessage());
        }
        printMessages();
        return true;
    }

    private void use(String[] words) {
        class_1792 item = item(words[1]);
        class_1263 inventory = player.method_31548();
        boolean has = false;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            has |= inventory.method_5438(slot).method_31574(item);
        }
        if (!has) {
            out.println("You have no " + words[1]);
        } else if (words.length > 2) {
            item.method_7884(new class_1838(player, pos(words, 2)));
        } else {
            item.method_7836(world, player, class_1268.MAIN_HAND);
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        Map<String, Integer> particles = world.takeParticles();
        out.println("Ticked " + count + (particles.isEmpty() ? "" : "; particles: " + particles));
    }

    private void show(String[] words) {
        if (words.length < 5) {
            out.println(world.method_8320(pos(words, 1)));
            return;
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (class_2338 pos : class_2338.method_10097(pos(words, 1), pos(words, 4))) {
            counts.merge(world.method_8320(pos).method_26204().id().toString(), 1, Integer::sum);
        }
        counts.forEach((block, count) -> out.println(count + " " + block));
    }

    private void summon(String[] words) {
        class_1299<?> type = class_7923.field_41177.entries().get(class_2960.method_12829(words[1]));
        class_1297 entity = type == null ? null : type.method_5883(world, class_3730.COMMAND);
        if (entity == null) {
            throw new IllegalArgumentException("Cannot summon " + words[1]);
        }
        entity.method_5808(d(words[2]), d(words[3]), d(words[4]), 0.0F, 0.0F);
        world.method_8649(entity);
        out.println("Summoned " + describe(entity));
    }

    private void inventory(String[] words) {
        class_1263 inventory = words.length == 1 ? player.method_31548() : words[1].equals("enderchest") ? player.method_7274()
                : world.method_8321(pos(words, 1)) instanceof class_2595 chest ? chest.slots() : null;
        if (inventory == null) {
            throw new IllegalArgumentException("No chest there");
        }
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                out.println("slot " + slot + ": " + inventory.method_5438(slot));
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void render() {
        class_5617.class_5618 context = new class_5617.class_5618(EntityModelLayerRegistry.PROVIDERS.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue()::createModelData)));
        for (class_1297 entity : world.getEntities()) {
            class_5617 factory = EntityRendererRegistry.FACTORIES.get(entity.getType());
            if (factory != null && factory.create(context) instanceof class_922 renderer) {
                class_10042 state = (class_10042) renderer.method_55269();
                renderer.method_62355(entity, state, 1.0F);
                class_2960 texture = renderer.method_3885(state);
                renderer.render(state);
                // Only the classpath is searched for the texture, under assets/namespace/path. The
                // game resolves it through resource packs, which can supply a texture that this
                // reports as missing.
                boolean present = ConsoleHost.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
                out.println(describe(entity) + "\n  texture " + texture + (present ? "" : " (missing)") + "; pitch: "
                        + renderer.getModel().getRoot().children().entrySet().stream()
                        .map(e -> e.getKey() + " " + String.format("%.2f", ((class_630) e.getValue()).field_3654))
                        .collect(Collectors.joining(", ")));
            }
        }
    }

    private void printMessages() {
        List<class_2561> received = player.getReceived();
        for (; messagesShown < received.size(); messagesShown++) {
            out.println("[chat] " + chat(received.get(messagesShown)));
        }
    }

    /** The English text, each button followed by its command. */
    static String chat(class_2561 text) {
        class_5250 mutable = (class_5250) text;
        String shown = mutable.contentString() + mutable.getSiblings().stream().map(ConsoleHost::chat).collect(Collectors.joining());
        return mutable.getStyle().clickEvent() instanceof class_2558.class_10609 run ? shown + " (" + run.command() + ")" : shown;
    }

    private static String describe(class_1297 entity) {
        String text = entity.getType().id() + (entity.getCustomName() == null ? "" : " \"" + entity.getCustomName().getString() + "\"")
                + String.format(" at %.1f %.1f %.1f", entity.method_23317(), entity.method_23318(), entity.method_23321());
        if (entity instanceof class_1542 item) {
            text += " holding " + item.method_6983();
        }
        if (entity instanceof class_1309 living) {
            text += String.format(" health %.0f/%.0f attack %.0f", living.method_6032(), living.getMaxHealth(), living.getAttributeValue(class_5134.field_23721));
            for (class_1304 slot : class_1304.values()) {
                if (!living.getEquippedStack(slot).method_7960()) {
                    text += " " + living.getEquippedStack(slot).getItem().id().path();
                }
            }
        }
        return text;
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.entries().get(class_2960.method_12829(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }

    /** A block id with optional [name=value,...] properties. */
    private static class_2680 parseState(String text) {
        String[] parts = text.split("[\\[\\]]");
        class_2248 block = class_7923.field_41175.entries().get(class_2960.method_12829(parts[0]));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + parts[0]);
        }
        class_2680 state = block.method_9564();
        for (String pair : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] nameValue = pair.split("=");
            state = with(state, block.method_9595().method_11663(nameValue[0]), nameValue[1]);
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        if (property == null) {
            throw new IllegalArgumentException("Unknown property in " + state);
        }
        return state.method_11657(property, property.method_11900(value).orElseThrow(() -> new IllegalArgumentException("Bad value " + value)));
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static double d(String word) { return Double.parseDouble(word); }
}
