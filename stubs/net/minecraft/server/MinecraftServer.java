// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;

/** The stand-in server: one void overworld kept in the world folder, its players, the mod loaded from the resources, and the console's lines. */
public class MinecraftServer implements CommandSource {
	private final Path worldFolder;
	private final PrintStream out;
	private final Commands commands = new Commands();
	private final ServerLevel overworld;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<String> operators = new HashSet<>();
	private boolean running = true;

	public MinecraftServer(Path worldFolder, PrintStream out) throws Exception {
		this.worldFolder = worldFolder;
		this.out = out;
		MinecraftForge.EVENT_BUS.clear();
		overworld = new ServerLevel(this, Level.f_46428_, worldFolder);
		loadMod();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	/** Finds META-INF/mods.toml, constructs the @Mod class beside it and registers each @Mod.EventBusSubscriber class. */
	private void loadMod() throws Exception {
		URL modsToml = getClass().getClassLoader().getResource("META-INF/mods.toml");
		if (modsToml == null)
			throw new IllegalStateException("No mod to load: META-INF/mods.toml is not among the resources");
		Path root = Path.of(modsToml.toURI()).getParent().getParent();
		List<Path> classFiles;
		try (Stream<Path> files = Files.walk(root)) {
			classFiles = files.filter(file -> file.toString().endsWith(".class")).sorted().toList();
		}
		for (Path file : classFiles) {
			String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
			Class<?> type = Class.forName(name, false, getClass().getClassLoader());
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor().newInstance();
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
				MinecraftForge.EVENT_BUS.register(type);
		}
	}

	public Commands m_129892_() {
		return commands;
	}

	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		// Only the one overworld exists, so any other key gives null, unlike Minecraft, where the
		// nether and the end also exist.
		return dimension == overworld.m_46472_() ? overworld : null;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public int getPermissionLevel(String name) {
		// Every operator gets level 4 and everyone else gets 0. The set is not written by stop,
		// unlike Minecraft's operator list, which is kept on disk.
		return operators.contains(name) ? 4 : 0;
	}

	public void op(String name) {
		operators.add(name);
	}

	public boolean isRunning() {
		return running;
	}

	/** Saves the levels and the players' data into the world folder, then stops. */
	public void stop() {
		try {
			overworld.save();
			for (ServerPlayer player : players)
				NbtIo.writeCompressed(player.save(), playerFile(player.m_5446_().getString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		running = false;
	}

	private Path playerFile(String name) {
		return worldFolder.resolve("playerdata").resolve(name + ".dat");
	}

	public void tick() {
		for (TickEvent.Phase phase : TickEvent.Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(phase, overworld));
			for (ServerPlayer player : new ArrayList<>(players))
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
		}
	}

	/** One console line: "join NAME", "NAME /COMMAND ARGS", or a command the console types. */
	public void runLine(String line) {
		String[] words = line.trim().split("\\s+", 2);
		if (words.length == 2 && words[0].equals("join")) {
			join(words[1]);
		} else if (words.length == 2 && words[1].startsWith("/")) {
			ServerPlayer player = getPlayer(words[0]);
			if (player == null)
				sendFailure(new TextComponent("No player named " + words[0] + " is online"));
			else
				commands.m_82117_(player.createCommandSourceStack(), words[1]);
		} else if (!line.isBlank()) {
			LevelData spawn = overworld.m_6106_();
			commands.m_82117_(new CommandSourceStack(this, new Vec3(spawn.m_6789_(), spawn.m_6527_(), spawn.m_6526_()), Vec2.f_82462_, overworld, 4, "Server",
					new TextComponent("Server"), this, null), line.trim());
		}
	}

	private void join(String name) {
		if (getPlayer(name) != null)
			return;
		ServerPlayer player = new ServerPlayer(this, overworld, name);
		try {
			if (Files.exists(playerFile(name)))
				player.load(NbtIo.readCompressed(playerFile(name)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		players.add(player);
		LevelData spawn = overworld.m_6106_();
		// Every join, including one with saved player data, places the player at world spawn plus
		// 0.5 on X and Z, unlike Minecraft, which returns a returning player to its saved
		// position.
		player.f_8906_.m_9774_(spawn.m_6789_() + 0.5, spawn.m_6527_(), spawn.m_6526_() + 0.5, 0, 0);
	}

	/** A killed player is removed, which invalidates its capabilities, and comes back as a new entity at its respawn point, or else at the world spawn. */
	public void respawn(ServerPlayer dead) {
		ServerPlayer player = new ServerPlayer(this, overworld, dead.m_5446_().getString());
		player.m_9158_(Level.f_46428_, dead.getRespawnPosition(), 0, true, false);
		players.set(players.indexOf(dead), player);
		dead.invalidateCaps();
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
		LevelData spawn = overworld.m_6106_();
		BlockPos pos = player.getRespawnPosition() != null ? player.getRespawnPosition() : new BlockPos(spawn.m_6789_(), spawn.m_6527_(), spawn.m_6526_());
		player.f_8906_.m_9774_(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
	}

	private ServerPlayer getPlayer(String name) {
		return players.stream().filter(player -> player.m_5446_().getString().equals(name)).findFirst().orElse(null);
	}

	public void print(String line) {
		out.println(line);
	}

	@Override
	public void sendFailure(Component message) {
		print("console error: " + message.getString());
	}
}
