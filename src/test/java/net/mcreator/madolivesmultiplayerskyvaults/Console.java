package net.mcreator.madolivesmultiplayerskyvaults;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Drives the stand-in server with the mod loaded as its console does: lines in, printed lines out. */
class Console {
	/**
	 * Holds everything the server prints; run() clears it first, so each call returns only its own
	 * output.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final MinecraftServer server;

	/** A server on that world folder, ticked once, as the console's server is before the first line. */
	Console(Path world) throws Exception {
		// Autoflush with UTF-8 matches the UTF-8 decoding in run().
		server = new MinecraftServer(world, new PrintStream(printed, true, StandardCharsets.UTF_8));
		server.tick();
	}

	/** alice, an operator, has run the setup; bob has joined. */
	static Console setUp(Path world) throws Exception {
		Console console = new Console(world);
		// alice is made operator before the setup line. The tests rely on her passing the level
		// checks of commands such as /allowislandabandoning.
		console.run("join alice", "join bob", "op alice", "alice /setupmulitplayerskyvaults");
		return console;
	}

	/** Runs the lines ("tick N" lets N ticks pass) and returns what the server printed meanwhile. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			// "tick 0" lets no tick pass. A non-number after "tick " throws NumberFormatException.
			if (line.startsWith("tick "))
				for (int tick = Integer.parseInt(line.substring(5)); tick > 0; tick--)
					server.tick();
			else
				server.runLine(line);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	ServerPlayer player(String name) {
		// Throws NoSuchElementException if no joined player has that name.
		return server.getPlayers().stream().filter(player -> player.m_5446_().getString().equals(name)).findFirst().orElseThrow();
	}

	static void expect(String printed, String... lines) {
		for (String line : lines)
			assertTrue(printed.contains(line + "\n"), () -> "expected \"" + line + "\" in:\n" + printed);
	}
}
