// Stand-in for a Minecraft 1.8 server (none can be had here): it loads one plugin jar the way a server
// does, holds the world, players and entities, dispatches commands and permissions from plugin.yml,
// runs the scheduler when ticked, and prints every message a player gets.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private Map<String, Object> loading;
	private int lastEntityId;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/** Loads a plugin jar (or classes folder): its plugin.yml, its main class, then onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null && !name.startsWith("java") && !name.startsWith("org.bukkit.")) {
						try {
							c = findClass(name);
						} catch (ClassNotFoundException e) {
							// not the plugin's own class
						}
					}
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
		};
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			loading = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) loading.get("main")).getDeclaredConstructor().newInstance();
		plugins.put(plugin.getClass(), plugin);
		// Only the command names are registered; aliases listed in plugin.yml are ignored, unlike
		// Bukkit, which registers them too.
		for (Object name : ((Map<Object, Object>) loading.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), plugin);
		}
		Map<Object, Map<String, Object>> permissions = (Map<Object, Map<String, Object>>) loading.get("permissions");
		for (Map.Entry<Object, Map<String, Object>> e : permissions.entrySet()) {
			permissionDefaults.put(e.getKey().toString().toLowerCase(), String.valueOf(e.getValue().get("default")));
		}
		plugin.onEnable();
		return plugin;
	}

	/** The plugin.yml of the plugin being created, for JavaPlugin's constructor. */
	public Map<String, Object> getLoadingDescription() {
		return loading;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}

	public File getFolder() {
		return folder;
	}

	public JavaPlugin getPlugin(Class<?> type) {
		return plugins.get(type);
	}

	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	public void report(String what, Throwable e) {
		print(what + ": " + e);
		e.printStackTrace();
	}

	public String getBukkitVersion() {
		// A fixed string here, where a real server reports its own build.
		return "1.8-R0.1-STANDIN";
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public World getWorld() {
		return world;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	public Player join(String name) {
		Player player = new Player(name);
		player.teleport(world.getSpawnLocation());
		players.add(player);
		print(name + " joined the server");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
		player.remove();
		print(player.getName() + " left the server");
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	/** Puts a new entity into the server's list and gives it its id. */
	public int spawned(Entity entity) {
		entities.add(entity);
		return ++lastEntityId;
	}

	public void removed(Entity entity) {
		entities.remove(entity);
	}

	public void setOp(String name, boolean op) {
		if (op) {
			ops.add(name);
		} else {
			ops.remove(name);
		}
	}

	/** An operator has every node; another player has the ones plugin.yml gives by default. */
	public boolean hasPermission(Player player, String node) {
		// An op gets every node, even one that plugin.yml sets to false, and a non-op gets only
		// "true" defaults; Bukkit also honours "op", "not op" and "false" according to op status.
		return ops.contains(player.getName()) || "true".equals(permissionDefaults.get(node.toLowerCase()));
	}

	/** Runs a command line (without its slash) as the player typed it. */
	public boolean dispatch(Player sender, String line) {
		String[] words = line.trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			// A false result only goes back to the caller; Bukkit first tests the command's
			// permission and, on false, sends the usage text from plugin.yml.
			return plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			report("Unhandled exception executing /" + line, e);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			return false;
		}
	}

	public int broadcastMessage(String message) {
		// Printed once rather than sent to each player as Bukkit does.
		print("[Broadcast] " + message);
		return players.size();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
}
