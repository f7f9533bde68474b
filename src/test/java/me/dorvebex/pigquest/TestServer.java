package me.dorvebex.pigquest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;

/**
 * The stand-in server in a folder, with the built plugin loaded from target/classes the way the
 * console loads the jar (its own class loader, so each server starts with fresh static state).
 */
class TestServer {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File folder;
	private final Server server;
	private final Console console;

	/** Config lines, if any, are written to config.yml first; the jar's config fills the rest. */
	TestServer(File folder, String... config) throws Exception {
		this.folder = folder;
		if (config.length > 0) {
			config(config);
		}
		server = new Server(folder, new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		console = new Console(server);
	}

	/**
	 * Alice (operator) and Bob online, the arena set: red spawn 10 64 10 on red wool, blue 20 64 20
	 * on blue wool, yellow 30 64 30, green 40 64 40, join spawn 1 64 1, lobby 2 64 2, centre
	 * 0 64 0, leave point 5 64 5.
	 */
	static TestServer arena(File folder, String... config) throws Exception {
		TestServer s = new TestServer(folder, config);
		s.run("join Alice", "join Bob", "op Alice", "block 10 63 10 WOOL 14", "block 20 63 20 WOOL 3", "Alice move 10 64 10",
				"Alice /pigquest setspawn red", "Alice move 20 64 20", "Alice /pigquest setspawn blue", "Alice move 30 64 30",
				"Alice /pigquest setspawn yellow", "Alice move 40 64 40", "Alice /pigquest setspawn green", "Alice move 1 64 1",
				"Alice /pigquest setjoin", "Alice move 2 64 2", "Alice /pigquest setlobby", "Alice move 0 64 0",
				"Alice /pigquest centre", "Alice move 5 64 5", "Alice /pigquest setleave");
		return s;
	}

	/** The arena with Alice and Bob in a started game: Bob is Red, Alice Blue. */
	static TestServer game(File folder, String... config) throws Exception {
		TestServer s = arena(folder, config);
		s.run("Alice /pigquest join", "Bob /pigquest join", "tick 620");
		return s;
	}

	/** Runs the console lines; returns what was printed since the last run. */
	String run(String... lines) {
		for (String line : lines) {
			console.exec(line);
		}
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	/** The text of a file in the plugin's data folder. */
	String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder, "plugins/PigQuest/" + name).toPath()), StandardCharsets.UTF_8);
	}

	void config(String... lines) throws IOException {
		File file = new File(folder, "plugins/PigQuest/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	void stop() {
		server.disable();
	}

	static void has(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
		}
	}
}
