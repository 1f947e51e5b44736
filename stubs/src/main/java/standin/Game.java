// Stand-in for Minecraft's game (the host): a singleplayer world played from a terminal; see README.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * The game: loads the mods (once per JVM), starts a server with the player at this machine
 * (permission level 4, with a client) and runs the lines typed between ticks. Players' data is
 * kept in {@code <world>/playerdata/<name>.json}.
 */
public final class Game {
    private static boolean modsLoaded;

    private final Path world;
    private final MinecraftServer server;
    private final Minecraft client = new Minecraft();
    private ServerPlayer player;
    private int mouseX;
    private int mouseY;

    /** Loads the mods if this JVM has not yet, then starts the server on {@code world}. */
    public Game(Path world) {
        this.world = world;
        loadMods();
        server = new MinecraftServer();
    }

    private static synchronized void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        FabricLoader loader = FabricLoader.getInstance();
        for (EntrypointContainer<ModInitializer> mod : loader.getEntrypointContainers("main", ModInitializer.class)) {
            mod.getEntrypoint().onInitialize();
        }
        for (EntrypointContainer<ClientModInitializer> mod : loader.getEntrypointContainers("client", ClientModInitializer.class)) {
            mod.getEntrypoint().onInitializeClient();
        }
    }

    public MinecraftServer server() {
        return server;
    }

    public Minecraft client() {
        return client;
    }

    /** A player joins with its saved data: the one at this machine (level 4, with a client), or another (level 0). */
    public ServerPlayer join(String name, boolean atThisMachine) {
        // Refuses the newcomer when the name is taken; Minecraft instead disconnects the player
        // already logged in with the same profile.
        if (server.getPlayers().stream().anyMatch(p -> p.getScoreboardName().equalsIgnoreCase(name))) {
            throw new IllegalArgumentException(name + " is already in the game");
        }
        ServerPlayer joined = new ServerPlayer(server, name, atThisMachine ? 4 : 0);
        if (atThisMachine) {
            player = joined;
            connectClient(joined);
            client.level = new ClientLevel();
        }
        load(joined);
        server.getPlayers().add(joined);
        System.out.println(name + " joined the game");
        ServerPlayerEvents.JOIN.invoker().onJoin(joined);
        return joined;
    }

    /** One tick: the server's (unless a pause screen is open), then the client's. */
    public void tick() {
        // Pauses whenever a pause screen is open, even with other players joined, whereas
        // Minecraft's integrated server stops pausing once the world is opened to LAN.
        if (client.screen == null || !client.screen.isPauseScreen()) server.tick();
        client.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Runs one typed line; returns false after {@code quit}. */
    public boolean type(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "as" -> {
                String command = line.trim().split(" +", 3)[2];
                server.getCommands().performPrefixedCommand(named(words[1]).createCommandSourceStack(), command);
            }
            case "join" -> join(words[1], false);
            case "complete" -> {
                try {
                    String typed = line.stripLeading().substring("complete".length()).stripLeading();
                    if (typed.startsWith("/")) typed = typed.substring(1);
                    System.out.println("Completions: " + String.join(", ",
                            server.getCommands().getDispatcher().complete(typed, player.createCommandSourceStack())));
                } catch (CommandSyntaxException e) {
                    System.out.println("Completions: none (" + e.getMessage() + ")");
                }
            }
            case "screen" -> {
                if (words.length == 3) moveMouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                printFrame();
            }
            case "click" -> click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "esc" -> {
                if (client.screen != null && client.screen.shouldCloseOnEsc()) client.setScreenAndShow(null);
            }
            case "stats" -> stats(words.length > 1 ? named(words[1]) : player);
            case "die" -> die(words.length > 1 ? named(words[1]) : player);
            case "quit" -> {
                quit();
                return false;
            }
            default -> {
                if (line.startsWith("/")) server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
                else System.out.println("Type /command, as NAME /command, join NAME, complete /command, screen [X Y], "
                        + "click X Y, esc, stats [NAME], die [NAME] or quit");
            }
        }
        return true;
    }

    /** Moves the mouse to x, y, draws a frame, then clicks the left button. */
    public void click(int x, int y) {
        moveMouse(x, y);
        if (client.screen == null) {
            System.out.println("No screen is open");
            return;
        }
        draw();
        client.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    /** Draws the open screen with the mouse where it is; null when no screen is open. */
    public GuiGraphicsExtractor draw() {
        if (client.screen == null) return null;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.screen.extractBackground(graphics, mouseX, mouseY, 0);
        client.screen.extractRenderState(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    /** The player dies and respawns as a new server player of the same name, at level 0. */
    public ServerPlayer die(ServerPlayer old) {
        // A fresh player always starts at level 0, so experience is lost even where Minecraft,
        // with keepInventory on, would carry the level over.
        ServerPlayer respawned = new ServerPlayer(server, old.getScoreboardName(), old.getPermissionLevel());
        if (old == player) {
            player = respawned;
            connectClient(respawned);
        }
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            if (type.copyOnDeath()) copy(type, old, respawned);
        }
        server.getPlayers().set(server.getPlayers().indexOf(old), respawned);
        System.out.println(old.getScoreboardName() + " died and respawned");
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, respawned, false);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, respawned, false);
        return respawned;
    }

    /** Saves every player, then the client leaves the world. */
    public void quit() {
        // Player data is written only on quit; Minecraft also saves players on its periodic
        // autosave, so a session here that ends without quit keeps nothing since joining.
        for (ServerPlayer joined : server.getPlayers()) save(joined);
        System.out.println("Saved " + server.getPlayers().size() + " player(s) in " + world);
        client.setScreenAndShow(null);
        client.player = null;
        client.level = null;
        client.tick();
    }

    private void connectClient(ServerPlayer serverPlayer) {
        LocalPlayer copy = new LocalPlayer(serverPlayer);
        serverPlayer.setClientCopy(copy);
        client.player = copy;
    }

    private ServerPlayer named(String name) {
        return server.getPlayers().stream().filter(p -> p.getScoreboardName().equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player named " + name));
    }

    private void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    private void printFrame() {
        GuiGraphicsExtractor graphics = draw();
        if (graphics == null) {
            System.out.println("No screen is open");
            return;
        }
        graphics.drawn().stream()
                .filter(d -> !d.kind().equals("fill"))
                .sorted(Comparator.comparingInt(GuiGraphicsExtractor.Drawn::y).thenComparingInt(GuiGraphicsExtractor.Drawn::x))
                .forEach(d -> System.out.printf("%4d,%-4d %s%n", d.x(), d.y(),
                        d.kind().equals("item") ? "[" + d.what() + "]" : d.what()));
    }

    private void stats(ServerPlayer shown) {
        System.out.printf("%s: level %d, health %s/%s%n", shown.getScoreboardName(), shown.experienceLevel,
                shown.getHealth(), shown.getMaxHealth());
        for (Holder<Attribute> attribute : Attributes.all()) {
            System.out.printf("  %s = %s%n", attribute.getRegisteredName(), Math.round(shown.getAttributeValue(attribute) * 1e4) / 1e4);
        }
    }

    private static <A> void copy(AttachmentType<A> type, ServerPlayer from, ServerPlayer to) {
        A value = from.getAttached(type);
        if (value != null) to.setAttached(type, value);
    }

    private Path file(ServerPlayer saved) {
        // Minecraft stores player data as NBT in playerdata/<uuid>.dat; this stub writes JSON in a
        // file named after the player.
        return world.resolve("playerdata").resolve(saved.getScoreboardName() + ".json");
    }

    /** Each persistent attachment through its codec, and the level. */
    private void save(ServerPlayer saved) {
        JsonObject data = new JsonObject();
        data.addProperty("level", saved.experienceLevel);
        JsonObject attachments = new JsonObject();
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            JsonElement encoded = encode(type, saved);
            if (encoded != null) attachments.add(type.identifier().toString(), encoded);
        }
        data.add("attachments", attachments);
        try {
            Files.createDirectories(file(saved).getParent());
            Files.writeString(file(saved), data.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <A> JsonElement encode(AttachmentType<A> type, ServerPlayer saved) {
        A value = saved.getAttached(type);
        return value == null || type.persistenceCodec() == null ? null : type.persistenceCodec().encode(value);
    }

    private void load(ServerPlayer joined) {
        if (!Files.isRegularFile(file(joined))) return;
        JsonObject data;
        try {
            data = JsonParser.parseString(Files.readString(file(joined))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        joined.experienceLevel = data.get("level").getAsInt();
        JsonObject attachments = data.getAsJsonObject("attachments");
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            String id = type.identifier().toString();
            if (type.persistenceCodec() != null && attachments.has(id)) decode(type, joined, attachments.get(id));
        }
    }

    private static <A> void decode(AttachmentType<A> type, ServerPlayer joined, JsonElement json) {
        joined.setAttached(type, type.persistenceCodec().decode(json));
    }

    /**
     * {@code [name [world]]}: the player at this machine joins, then each line typed runs before
     * the next tick, 20 ticks a second, until {@code quit} or the end of input.
     */
    public static void main(String[] args) throws InterruptedException {
        Game game = new Game(Path.of(args.length > 1 ? args[1] : "world"));
        game.join(args.length > 0 ? args[0] : "Player", true);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                System.out.println("Input closed: " + e.getMessage());
            }
            lines.add("quit");
        }, "input");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.isBlank()) continue;
                try {
                    if (!game.type(line)) return;
                } catch (RuntimeException e) {
                    System.out.println("Could not run '" + line + "': " + e);
                }
            }
            game.tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L);
        }
    }
}
