/*
 * Runs a team pig minigame as a Bukkit plugin. On enable it builds four teams, registers the event
 * listeners, loads saved settings and gives each online player the lobby scoreboard. The static
 * maps InGame and Notingame record who is in the match and who is in the lobby, and the listeners
 * and the /pigquest command both read and change them. The command handler switches on its first
 * argument to do one of several jobs: store locations in the settings data file, move players into
 * or out of the lobby, change pork balances, or relay private messages. Repeating scheduler tasks
 * for the lobby countdown, pig spawning, the game timer and a long wait timer are started and
 * stopped through paired methods, which keep each task id in a static field.
 */
package me.dorvebex.pigquest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Counts successful joins, kept apart from InGame.size(). A join raises it, a leave lowers it
	 * and onDisable resets it to 0. It is compared with Max-Players for capacity and with
	 * Min-Players to start the countdown.
	 */
	public static int arena = 0;
	/**
	 * Each id field holds the id of the most recent task of its kind, as returned by
	 * scheduleSyncRepeatingTask. A second start overwrites the id, so the matching stop method can
	 * cancel only the newest task.
	 */
	public static int startCountdownId;
	public static int startPDId;
	public static int startGTId;
	public static int startWaitId;
	/**
	 * Keys are the players in the match. Every put in this class stores null as the value, so only
	 * the key set matters here. Putting a player who is already present replaces the entry and
	 * does not grow the size.
	 */
	public static HashMap<Player, ArrayList<Block>> InGame = new HashMap<Player, ArrayList<Block>>();
	/**
	 * Keys are the lobby players. changePork rebuilds the lobby sidebar for exactly these players.
	 */
	public static HashMap<Player, ArrayList<Block>> Notingame = new HashMap<Player, ArrayList<Block>>();
	/**
	 * Shared settings holder. It gives access to the data file (lobby, leave, spawn and centre
	 * locations) and the pork balance file through getData and getPB.
	 */
	SettingsManager settings = SettingsManager.getInstance();
	/**
	 * Read once when the plugin object is built, then read again in onEnable and onDisable.
	 */
	public int number = getConfig().getInt("Countdown");

	@Override
	public void onEnable() {
		// Repeating task
		startWait();

		// One team is built for each colour that the team and setspawn subcommands accept.
		new Teams("Red");
		new Teams("Blue");
		new Teams("Yellow");
		new Teams("Green");
		// The game starts out as not startable each time the plugin is enabled.
		Game.setCanStart(false);
		number = getConfig().getInt("Countdown");
		// Register events here
		PluginManager reg = Bukkit.getServer().getPluginManager();
		// Every listener is registered with this plugin as owner. PlayerQuit and PlayerJoin also
		// receive the plugin instance so they can reach its state.
		reg.registerEvents(new PlayerQuit(this), this);
		reg.registerEvents(new Scores(), this);
		reg.registerEvents(new RightClick(), this);
		reg.registerEvents(new UpgradeGUI(), this);
		reg.registerEvents(new Scoreboards(), this);
		// PlayerJoin comes before LobbyScoreboard so a new player's balance exists when the lobby
		// sidebar is built.
		reg.registerEvents(new PlayerJoin(this), this);
		reg.registerEvents(new LobbyScoreboard(), this);
		reg.registerEvents(new Death(), this);
		reg.registerEvents(new PigDamage(), this);
		reg.registerEvents(new Kits(), this);
		reg.registerEvents(new ClickLIstener(), this);
		reg.registerEvents(new SignListener(), this);
		reg.registerEvents(new PvP(), this);
		// The balances are loaded before the lobby scoreboards that show them are built.
		settings.setup(this);
		// Scoreboard
		Scoreboards.makeScoreboard();
		// End scoreboard
		for (Player o : Bukkit.getServer().getOnlinePlayers()) {
			Notingame.put(o, null);
			LobbyScoreboard.makeLobbyScoreboard(o);
			o.setScoreboard(LobbyScoreboard.board);
		}
		Bukkit.getServer().broadcastMessage(
				ChatColor.GREEN + "Pig Quest was enabled!");
		Bukkit.getServer().broadcastMessage(
				ChatColor.RED + "" + ChatColor.BOLD
						+ "PigQuest is still in beta!");

		// saveDefaultConfig writes the bundled config.yml only when none exists on disk. The
		// getInt calls above read the config before this line runs.
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
	}

	// Count down to start game
	public void startCountdown() {
		// countdown to the game; an earlier countdown is stopped first so only one runs
		stopCountdown();
		// The countdown length is copied into LobbyCount.tts before the task is scheduled, so each
		// new countdown starts from the full Countdown value. The task first runs after 20 ticks
		// and then every 20 ticks, which is once a second at the normal 20 ticks per second.
		LobbyCount.tts = getConfig().getInt("Countdown");
		startCountdownId = this.getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, new LobbyCount(this), 20, 20);
	}

	public void stopCountdown() {
		// stop the countdown
		this.getServer().getScheduler().cancelTask(startCountdownId);
	}

	// Pig spawn interval
	public void startPD() {
		// start pig spawn
		PigDelay.pd = getConfig().getInt("Pig-Delay");
		// Pig-Delay is copied into PigDelay.pd before the task starts. The task runs on the same
		// one-second schedule as the countdown.
		startPDId = this.getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, new PigDelay(this), 20, 20);
	}

	public void stopPD() {
		// stop pig spawn
		this.getServer().getScheduler().cancelTask(startPDId);
	}

	// Game timer
	public void startGT() {
		// start the game time
		GameTimer.pd = getConfig().getInt("Game-Time") * 60;
		// Game-Time is multiplied by 60 to match the one-second period. For example, Game-Time 10
		// gives 600 runs of the task.
		startGTId = this.getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, new GameTimer(this), 20, 20);
	}

	public void stopGT() {
		// stop the game time
		this.getServer().getScheduler().cancelTask(startGTId);
	}
	// Wait timer

	public void startWait() {
		// start the wait timer
		startWaitId = this.getServer()
				.getScheduler()
				.scheduleSyncRepeatingTask(this, new Wait(this), 12096000L,
						12096000L);
	}

	/**
	 * Cancels the task that startWait schedules. That task has a delay and period of 12096000
	 * ticks, which is 604800 seconds or seven days at 20 ticks per second.
	 */
	public void stopWait() {
		// stop the wait timer
		this.getServer().getScheduler().cancelTask(startWaitId);
	}

	// Restart the countdown
	public void restartCountdown() {
		// All four team scores are zeroed before the timers restart, so the new round begins at 0.
		Scores.RedScore = 0;
		Scores.BlueScore = 0;
		Scores.GreenScore = 0;
		Scores.YellowScore = 0;
		// The old countdown and game timer are cancelled before new ones are scheduled. Without
		// this, the old tasks would keep running, and the overwritten ids could no longer stop
		// them. startCountdown also calls stopCountdown.
		stopCountdown();
		stopGT();
		startGT();
		startCountdown();
	}

	// Adds the amount (less when negative) to the named player's balance, saves it and shows the
	// rebuilt lobby sidebar to the lobby players.
	private void changePork(String name, int amount) {
		// A player with no stored balance counts as 0. There is no lower bound: a balance of 50
		// with an amount of -70 becomes -20. The name is used exactly as typed, as the key in the
		// balance file.
		settings.getPB().set(name, settings.getPB().getInt(name, 0) + amount);
		// Saves the file and then reloads it, so later reads come from the file just written.
		settings.savePB();
		settings.reloadPB();
		// Only lobby players get the rebuilt sidebar. In-game players keep whatever scoreboard
		// they have.
		for (Player o : Notingame.keySet()) {
			LobbyScoreboard.makeLobbyScoreboard(o);
			o.setScoreboard(LobbyScoreboard.board);
		}
	}

	@Override
	public void onDisable() {
		// Each in-game player runs "/pigquest kill" as themselves. That goes through onCommand
		// with their own permissions, so pigs are removed only in worlds of players who hold the
		// kill permission.
		for (Player o : InGame.keySet()) {
			o.performCommand("pigquest kill");
			// Inventory and armor are emptied before the lobby items go in, so nothing from the
			// match is left behind.
			o.getInventory().clear();
			o.getInventory().setArmorContents(null);
			// The player is also added to the lobby map. InGame still holds them afterwards.
			Notingame.put(o, null);
			ItemStack info = new ItemStack(Material.BOOK);
			ItemMeta infoMeta = info.getItemMeta();
			infoMeta.setDisplayName("§6Info");
			infoMeta.setLore(Arrays.asList("§a§oRight click"));
			info.setItemMeta(infoMeta);
			// The lobby items go into hotbar slots 7, 5, 3 and 1 (Info book, Play minecart, Stats
			// paper, Upgrades pork). Their display names carry section-sign colour codes.
			o.getInventory().setItem(7, info);

			ItemStack play = new ItemStack(Material.MINECART);
			ItemMeta playMeta = play.getItemMeta();
			playMeta.setDisplayName("§d§lPlay!");
			playMeta.setLore(Arrays.asList("§a§oRight click"));
			play.setItemMeta(playMeta);
			o.getInventory().setItem(5, play);
			ItemStack stats = new ItemStack(Material.PAPER);
			ItemMeta statsMeta = stats.getItemMeta();
			statsMeta.setDisplayName("§a§lStats");
			statsMeta.setLore(Arrays.asList("§a§oRight click"));
			stats.setItemMeta(statsMeta);
			o.getInventory().setItem(3, stats);
			ItemStack upgrades = new ItemStack(Material.PORK);
			ItemMeta upgradesMeta = upgrades.getItemMeta();
			upgradesMeta.setDisplayName("§b§lUpgrades");
			upgradesMeta.setLore(Arrays.asList("§a§oRight click"));
			upgrades.setItemMeta(upgradesMeta);
			o.getInventory().setItem(1, upgrades);
			LobbyScoreboard.makeLobbyScoreboard(o);
			o.setScoreboard(LobbyScoreboard.board);
		}
		// Resets the join count so the next enable starts with an empty arena.
		arena = 0;
		number = getConfig().getInt("Countdown");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		String prefix = ChatColor.LIGHT_PURPLE + "[Pig Quest] ";
		// p is null when the sender is not a player. Every subcommand below runs only inside the
		// player check on the next line.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (sender instanceof Player && cmd.getName().equalsIgnoreCase("PigQuest")) {
			// This base permission is checked before any subcommand. Each subcommand then checks
			// its own permission as well.
			if (!sender.hasPermission("pigquest.command.main")) {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You do not have the permission");
				return true;
			}
			// With no arguments, the player gets credits, the server's Bukkit version and a
			// pointer to the help subcommand.
			if (args.length == 0) {
				String V = Bukkit.getServer().getBukkitVersion();
				p.sendMessage(prefix + ChatColor.AQUA + "PigQuest Made by:"
						+ ChatColor.GREEN + ChatColor.BOLD + " ExampleDev");
				p.sendMessage(prefix + ChatColor.RED + "Version 1.0");
				p.sendMessage(prefix + ChatColor.DARK_PURPLE + V);
				p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Help");
			} else if (args[0].equalsIgnoreCase("help")) {
				// Without the help permission nothing is sent, and control reaches the final
				// return true.
				if (p.hasPermission("PigQuest.command.help")) {

					p.sendMessage(ChatColor.LIGHT_PURPLE + "      Made by:  ---> "
							+ ChatColor.GOLD + "ExampleDev" + ChatColor.LIGHT_PURPLE
							+ " <---            ");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest : "
							+ ChatColor.GREEN + "Main Command");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Help : "
							+ ChatColor.AQUA + "List all the commands");
					p.sendMessage(prefix
							+ ChatColor.GREEN
							+ "/PigQuest Setspawn [team] : "
							+ ChatColor.AQUA
							+ "Sets spawn point for teams: "
							+ ChatColor.RED
							+ "Red, "
							+ ChatColor.BLUE
							+ "Blue, "
							+ ChatColor.YELLOW
							+ "Yellow, "
							+ ChatColor.GREEN
							+ "Green.");
					p.sendMessage(prefix
							+ ChatColor.GREEN
							+ "/PigQuest Centre : "
							+ ChatColor.AQUA
							+ "Set the location where the Pigs spawn");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Join : "
							+ ChatColor.AQUA + "Join the arena");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Setlobby : "
							+ ChatColor.AQUA + "Sets lobby location");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Setleave : "
							+ ChatColor.AQUA + "Sets quit and game end location");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Kit : "
							+ ChatColor.AQUA
							+ "List of kits/Choose one of the kits");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Leave : "
							+ ChatColor.AQUA + "Leave the game");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Team : "
							+ ChatColor.AQUA + "Join a team");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Tell : "
							+ ChatColor.AQUA + "In built messaging system");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Version : "
							+ ChatColor.AQUA + "Get the version information");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Reload : "
							+ ChatColor.AQUA + "Reload the config");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest AFP : "
							+ ChatColor.AQUA + "Add fake players");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Info : "
							+ ChatColor.AQUA
							+ "How many players, and player names in game");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest Kill : "
							+ ChatColor.AQUA + "Kill all PigQuest entities");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest SetJoin : "
							+ ChatColor.AQUA + "Sets onjoin player spawn");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest GivePork : "
							+ ChatColor.AQUA + "Give a player more money");
					p.sendMessage(prefix + ChatColor.GREEN + "/PigQuest TakePork : "
							+ ChatColor.AQUA + "Take money from a player");

					return true;
				}
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (!sender.hasPermission("PigQuest.command.reload")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				// The display name is read first so the broadcast can name who reloaded.
				String person = p.getDisplayName();
				p.sendMessage(prefix + ChatColor.GREEN + "Was reloaded!");
				// Reloads the balance file, the settings config and the plugin config. Timers that
				// are already running keep the values they copied when they started; a reloaded
				// value takes effect at the next start.
				settings.reloadPB();
				settings.reloadConfig();
				this.reloadConfig();
				Bukkit.getServer().broadcastMessage(
						prefix + ChatColor.GREEN + "Was reloaded by "
								+ ChatColor.RED + person);
			} else if (args[0].equalsIgnoreCase("givepork")) {
				if (!sender.hasPermission("PigQuest.command.givepork")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				// Exactly three arguments are required: the subcommand, the player name and the
				// amount. An amount that is not a number, such as "ten", makes parseInt throw and
				// ends the command.
				if (args.length != 3) {
					p.sendMessage(prefix + ChatColor.RED
							+ "/PigQuest givepork [player] [amount]");
				} else if (args.length == 3) {
					changePork(args[1], Integer.parseInt(args[2]));
				}
			} else if (args[0].equalsIgnoreCase("takepork")) {
				if (!sender.hasPermission("PigQuest.command.takepork")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				if (args.length != 3) {
					p.sendMessage(prefix + ChatColor.RED
							+ "/PigQuest takepork [player] [amount]");
				} else if (args.length == 3) {
					// The parsed amount is negated. For example, "takepork Bob 30" passes -30 to
					// changePork.
					changePork(args[1], -Integer.parseInt(args[2]));
				}
			} else if (args[0].equalsIgnoreCase("AFP")) {
				if (!sender.hasPermission("PigQuest.command.AFP")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				// Adds the sender to InGame. Repeating it does not raise InGame.size() above one
				// per distinct player, and the arena count is not touched.
				if (args.length != 1) {
					p.sendMessage(prefix + ChatColor.RED + "/pigquest AFP"
							+ ChatColor.DARK_PURPLE
							+ " | adds one more player to the game");
				} else if (args.length == 1) {
					p.sendMessage(prefix + ChatColor.GREEN + "Added one more player");
					InGame.put(p, null);
				}
			} else if (args[0].equalsIgnoreCase("Info")) {
				if (!sender.hasPermission("PigQuest.command.info")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				// Switches the sender to the game scoreboard, then prints the red score, the
				// player count, the names and each team's size.
				p.setScoreboard(Scoreboards.board);
				p.sendMessage(Scores.RedScore + "");
				p.sendMessage("In Game: " + InGame.size());
				p.sendMessage("Names: " + InGame.keySet());
				p.sendMessage("Red: " + Teams.Red.size());
				p.sendMessage("Blue: " + Teams.Blue.size());
				p.sendMessage("Green: " + Teams.Green.size());
				p.sendMessage("Yellow: " + Teams.Yellow.size());
			} else if (args[0].equalsIgnoreCase("setJoin")) {
				if (!sender.hasPermission("PigQuest.command.setspawn")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				p.sendMessage(prefix + ChatColor.GREEN + "Set spawn!");
				// The world is stored under spawnP.world and the coordinates under flat keys. Only
				// this subcommand writes these keys in the code here.
				settings.getData()
						.set("spawnP" + "." + "world", p.getWorld().getName());
				settings.getData().set("spawnPX", p.getLocation().getX());
				settings.getData().set("spawnPY", p.getLocation().getY());
				settings.getData().set("spawnPZ", p.getLocation().getZ());
				settings.saveData();

			} else if (args[0].equalsIgnoreCase("Kill")) {
				if (!sender.hasPermission("PigQuest.command.kill")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}

				// The count covers only pigs in the sender's world whose custom name contains
				// "PigQuest". The loop below removes that same set.
				p.sendMessage(prefix + ChatColor.GREEN
						+ "All PigQuest entities removed! " + ChatColor.AQUA
						+ ChatColor.ITALIC + "("
						+ p.getWorld().getEntitiesByClass(Pig.class).stream().filter(pig -> pig.getCustomName() != null
								&& pig.getCustomName().contains("PigQuest")).count()
						+ ")");
				// This removes the PigQuest pigs only, the ones counted above.
				for (Entity e : p.getWorld().getEntities()) {
					if (e instanceof Pig && e.getCustomName() != null
							&& e.getCustomName().contains("PigQuest")) {
						e.remove();
					}
				}

			} else if (args[0].equalsIgnoreCase("version")) {
				if (!sender.hasPermission("PigQuest.command.version")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				p.sendMessage(ChatColor.GREEN + "PigQuest " + '§' + " version"
						+ ChatColor.GREEN + " 1.0");
				p.sendMessage('§' + " Website: " + ChatColor.GREEN
						+ "https://exampledev.example");
				p.sendMessage('§' + " Author: " + ChatColor.GREEN + "ExampleDev");
			} else if (args[0].equalsIgnoreCase("join")) {
				if (!sender.hasPermission("PigQuest.join")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				// Players already in the match are turned away before any capacity check.
				if (InGame.containsKey(p)) {
					p.sendMessage(prefix + ChatColor.RED
							+ "You are already in the game!");
					return true;
				}
				// The first capacity check compares the join count with Max-Players.
				if (arena < getConfig().getInt("Max-Players")) {
					// Only lobbyZ is tested, because Setlobby writes the lobby world, X, Y and Z
					// together.
					if (settings.getData().contains("lobbyZ") == false) {
						p.sendMessage(prefix + ChatColor.RED
								+ "Lobby not set yet!");
						return true;
					}
					if (arena > getConfig().getInt("Max-Players")) {
						p.sendMessage(prefix + ChatColor.RED
								+ "The arena is full!");
						return true;
					}
					if (settings.getData().contains("lobbyZ") == true
							&& settings.getData().contains("lobbyY") == true
							&& settings.getData().contains("lobbyX") == true
							&& InGame.containsKey(p) == true) {
						return true;
					}
					if (InGame.containsKey(p) == false) {
						InGame.put(p, null);
						// The count can fall below 0 when a leave runs at 0, so it is clamped here
						// before use.
						if (arena < 0) {
							arena = 0;
						}
						if (arena < getConfig().getInt(
								"Max-Players")) {
							// The lobby is placed in the world that Setlobby saved with it.
							World w = Bukkit.getServer()
									.getWorld(
											settings.getData()
													.getString(
															"lobby.world"));
							double x = settings.getData()
									.getDouble("lobbyX");
							double y = settings.getData()
									.getDouble("lobbyY");
							double z = settings.getData()
									.getDouble("lobbyZ");
							// Moves the player to the stored lobby, then takes them off the lobby
							// map.
							p.teleport(new Location(w, x, y, z));
							Notingame.remove(p);
							InGame.put(p, null);

							p.sendMessage(prefix
									+ ChatColor.GREEN
									+ "Success! "
									+ ChatColor.AQUA
									+ "Joined lobby..");
							// The broadcast shows InGame.size(), not the join count. The two can
							// differ when AFP added entries.
							Bukkit.getServer()
									.broadcastMessage(
											prefix
													+ ChatColor.GOLD
													+ p.getName()
													+ ChatColor.GREEN
													+ " joined the game "
													+ ChatColor.BLUE
													+ "["
													+ InGame.size()
													+ "/"
													+ getConfig()
															.getInt("Max-Players")
													+ " ]");

						} else {
							p.sendMessage(prefix
									+ ChatColor.RED
									+ "The arena is full!");
						}
						// arena counts successful joins separately from InGame.size(). With
						// Max-Players 8, a join at arena 7 passes the check above, teleports, and
						// raises arena to 8. After that, later joins fail the outer check and are
						// told the arena is full.
						if (arena >= getConfig().getInt(
								"Max-Players")) {
							arena = getConfig().getInt(
									"Max-Players-1");
							p.sendMessage(prefix
									+ ChatColor.RED
									+ "The arena is full!");
						} else {
							arena = arena + 1;
						}
					} else {
						p.sendMessage(prefix + ChatColor.RED
								+ "The arena is full!");
					}
				} else {
					p.sendMessage(prefix + ChatColor.RED
							+ "The arena is full!");
				}
				// This compares for exact equality, so it fires on the join that brings arena to
				// Min-Players. If a leave drops the count and a rejoin brings it back, it fires
				// again; startCountdown stops the running countdown before it starts a new one.
				if (arena == getConfig().getInt("Min-Players")) {
					startCountdown();
				}

			} else if (args[0].equalsIgnoreCase("leave")) {
				// Leaving needs its own permission, separate from the command permissions.
				if (!sender.hasPermission("PigQuest.leave")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				// The leave point must be set before anyone can leave. leaveZ serves as its marker
				// because Setleave writes all four leave keys together.
				if (settings.getData().contains("leaveZ") == false) {
					p.sendMessage(prefix + ChatColor.RED
							+ "leave point not set yet!");
					return true;
				} else {
					if (settings.getData().contains("leaveZ") == true) {
						if (arena <= 0) {
							arena = 0;
						}
						if (InGame.containsKey(p) == false) {
							p.sendMessage(prefix + ChatColor.RED
									+ "You are not in the game!");
						} else if (InGame.containsKey(p) == true) {
							// The player gets the lobby scoreboard and is removed from the
							// countdown's Gamer collection. They then move from InGame to
							// Notingame, and the join count drops by one.
							p.setScoreboard(LobbyScoreboard.board);
							LobbyCount.Gamer.remove(p);
							Notingame.put(p, null);
							InGame.remove(p);
							// If the count was already 0 this makes it -1. The join branch clamps
							// it back to 0.
							arena = arena - 1;

							// The leave world comes from leave.world, which Setleave stores with
							// the coordinates.
							World w = Bukkit.getServer().getWorld(
									settings.getData().getString("leave.world"));
							double x = settings.getData().getDouble("leaveX");
							double y = settings.getData().getDouble("leaveY");
							double z = settings.getData().getDouble("leaveZ");
							p.teleport(new Location(w, x, y, z));

							p.sendMessage(prefix + ChatColor.GREEN
									+ "Success! " + ChatColor.AQUA
									+ "Left the game..");
							Bukkit.getServer().broadcastMessage(
									prefix + ChatColor.GOLD + p.getName()
											+ ChatColor.RED + " left the game "
											+ ChatColor.BLUE + "["
											+ InGame.size() + "/"
											+ getConfig().getInt("Max-Players")
											+ " ]");
						}
					}
				}
			} else if (args[0].equalsIgnoreCase("Setlobby")) {
				if (!sender.hasPermission("PigQuest.command.setlobby")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				// The world is saved under lobby.world, the key the join branch reads when it
				// builds the lobby location.
				settings.getData().set("lobby.world", p.getWorld().getName());
				settings.getData().set("lobbyX", p.getLocation().getX());
				settings.getData().set("lobbyY", p.getLocation().getY());
				settings.getData().set("lobbyZ", p.getLocation().getZ());
				settings.saveData();
				// The values are read back from the data file so the message shows what was
				// stored.
				double x = settings.getData().getDouble("lobbyX");
				double y = settings.getData().getDouble("lobbyY");
				double z = settings.getData().getDouble("lobbyZ");
				p.sendMessage(prefix + ChatColor.GREEN + "Success! "
						+ ChatColor.AQUA + "Set Lobby at " + ChatColor.GOLD
						+ "x: " + x + " " + ChatColor.GOLD + "y: " + y + " "
						+ ChatColor.GOLD + "z: " + z);
			} else if (args[0].equalsIgnoreCase("Setleave")) {
				if (!sender.hasPermission("PigQuest.command.setleave")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				// Same pattern as Setlobby, under leave.world and leaveX, leaveY, leaveZ. The
				// leave branch reads these keys.
				settings.getData().set("leave" + "." + "world",
						p.getWorld().getName());
				settings.getData().set("leaveX", p.getLocation().getX());
				settings.getData().set("leaveY", p.getLocation().getY());
				settings.getData().set("leaveZ", p.getLocation().getZ());
				settings.saveData();
				double x = settings.getData().getDouble("leaveX");
				double y = settings.getData().getDouble("leaveY");
				double z = settings.getData().getDouble("leaveZ");
				p.sendMessage(prefix + ChatColor.GREEN + "Success! "
						+ ChatColor.AQUA + "Set quit at " + ChatColor.GOLD + "x: "
						+ x + " " + ChatColor.GOLD + "y: " + y + " "
						+ ChatColor.GOLD + "z: " + z);
			} else if (args[0].equalsIgnoreCase("centre")) {
				if (!sender.hasPermission("PigQuest.command.centre")) {
					p.sendMessage(ChatColor.DARK_RED
							+ "You do not have the permission!");
					return true;
				}
				p.sendMessage(prefix + ChatColor.GREEN + "Set centre!");
				// Per the help text, this is where pigs spawn. It is stored under the centreWorld,
				// centreX, centreY and centreZ keys.
				settings.getData()
						.set("centreWorld", p.getWorld().getName());
				settings.getData().set("centreX", p.getLocation().getX());
				settings.getData().set("centreY", p.getLocation().getY());
				settings.getData().set("centreZ", p.getLocation().getZ());
				settings.saveData();

			} else if (args[0].equalsIgnoreCase("tell")) {
				if (!sender.hasPermission("PigQuest.command.tell")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				// A target name is required. The message words after it may be left out.
				if (args.length == 1) {
					p.sendMessage(prefix + ChatColor.RED
							+ "/pigquest tell [Player] [Message]");
					return true;
				}

				// The loop starts after the target's name. Example: "/pigquest tell Bob hi there"
				// produces "hi there ".
				String message = ChatColor.GOLD + "";
				if (!(sender instanceof Player)) {
					ConsoleCommandSender consoleSender = (ConsoleCommandSender) sender;
					if (args.length >= 2) {
						try {
							Player z = p.getServer().getPlayerExact(args[1]);
							for (int i = 2; i < args.length; i++) {
								message += args[i] + " ";
							}
							z.sendMessage(prefix + "§6" + p.getName() + "✉ ->§b"
									+ ChatColor.GREEN + " :" + message);
							consoleSender.sendMessage(prefix + "§6"
									+ z.getName() + "✉ ->§b" + ChatColor.GREEN
									+ " :" + message);
							message = "";
							return true;
						} catch (NullPointerException e) {
							p.sendMessage("§4Player is offline");
						}
					}
					return true;
				}

				// The tell permission is checked again on the sender before sending.
				if (!p.hasPermission("PigQuest.command.tell")) {
					p.sendMessage(prefix + "§cYou do not have permission!");
					return true;
				}

				// getPlayerExact returns null when no online player has exactly that name. The
				// NullPointerException from z.sendMessage is then caught, and the sender is told
				// the player is offline.
				if (args.length >= 2) {
					try {
						Player z = p.getServer().getPlayerExact(args[1]);
						for (int i = 2; i < args.length; i++) {
							message += args[i] + " ";
						}
						// The recipient sees the sender's name, and the sender's copy on the next
						// call shows the recipient's name. Both copies carry the same message
						// text.
						z.sendMessage(prefix + "§6" + p.getName() + "✉ ->§b"
								+ ChatColor.GREEN + " :" + message);
						p.sendMessage(prefix + "§6" + z.getName() + "✉ ->§b"
								+ ChatColor.GREEN + " :" + message);
						message = "";
						return true;
					} catch (NullPointerException e) {
						p.sendMessage("§4Player is offline");
					}
					return true;
				}

			} else if (args[0].equalsIgnoreCase("team")) {
				// Each colour only teleports the player to that team's stored spawn. This branch
				// adds no one to a team list.
				if (!sender.hasPermission("PigQuest.command.team")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				if (args.length == 1) {
					p.sendMessage(prefix + ChatColor.RED
							+ "/pigquest team [team]. " + ChatColor.AQUA
							+ "Teams: Red, Blue, Green,Yellow");
					return true;
				} else if (args[1].equalsIgnoreCase("red")) {
					// The spawn permission is also required. Without it the player gets no reply.
					if (p.hasPermission("PigQuest.command.spawn")) {

						p.sendMessage(prefix + ChatColor.RED + "Joined Team Red!");
						// All four colours read one shared spawn.world key. Whichever colour was
						// set most recently decides the world for every team.
						World redw = Bukkit.getServer().getWorld(
								settings.getData().getString("spawn.world"));
						// A coordinate that was never set reads as 0 through getDouble's default,
						// so an unset team sends the player to 0, 0, 0.
						Double redx = settings.getData().getDouble("Spawn_RedX");
						Double redy = settings.getData().getDouble("Spawn_RedY");
						Double redz = settings.getData().getDouble("Spawn_RedZ");
						p.teleport(new Location(redw, redx, redy, redz));
					}
				} else if (args[1].equalsIgnoreCase("blue")) {
					if (p.hasPermission("PigQuest.command.spawn")) {
						p.sendMessage(prefix + ChatColor.BLUE + "Joined Team Blue!");
						World w = Bukkit.getServer().getWorld(
								settings.getData().getString("spawn.world"));
						Double x = settings.getData().getDouble("Spawn_BlueX");
						Double y = settings.getData().getDouble("Spawn_BlueY");
						Double z = settings.getData().getDouble("Spawn_BlueZ");
						p.teleport(new Location(w, x, y, z));
					}
				} else if (args[1].equalsIgnoreCase("green")) {
					if (p.hasPermission("PigQuest.command.spawn")) {
						p.sendMessage(prefix + ChatColor.GREEN
								+ "Joined Team Green!");
						World w = Bukkit.getServer().getWorld(
								settings.getData().getString("spawn.world"));
						Double x = settings.getData().getDouble(
								"Spawn_GreenX");
						Double y = settings.getData().getDouble(
								"Spawn_GreenY");
						Double z = settings.getData().getDouble(
								"Spawn_GreenZ");
						p.teleport(new Location(w, x, y, z));
					}
				} else if (args[1].equalsIgnoreCase("yellow")) {
					if (p.hasPermission("PigQuest.command.spawn")) {
						p.sendMessage(prefix + ChatColor.YELLOW
								+ "Joined Team Yellow!");
						World w = Bukkit.getServer().getWorld(
								settings.getData().getString("spawn.world"));
						Double x = settings.getData().getDouble(
								"Spawn_YellowX");
						Double y = settings.getData().getDouble(
								"Spawn_YellowY");
						Double z = settings.getData().getDouble(
								"Spawn_YellowZ");
						p.teleport(new Location(w, x, y, z));
						return true;
					}
				} else {
					p.sendMessage(prefix + ChatColor.RED + "Unknown team! "
							+ ChatColor.GOLD + "Blue, Red, Green, Yellow");
				}
			} else if (args[0].equalsIgnoreCase("setspawn")) {
				if (!sender.hasPermission("PigQuest.command.spawn")) {
					sender.sendMessage(ChatColor.DARK_RED
							+ "You do not have permission!");
					return true;
				}
				if (args.length == 1) {
					p.sendMessage(prefix + ChatColor.RED
							+ "/pigquest setspawn [team]. " + ChatColor.AQUA
							+ "Teams: Red, Blue, Green,Yellow");
					return true;
				} else if (args[1].equalsIgnoreCase("red")) {
					if (p.hasPermission("PigQuest.command.spawn")) {

						p.sendMessage(prefix + ChatColor.RED + "Set Red Spawn!");
						// Writing spawn.world here changes the world for every team's spawn, not
						// just red.
						settings.getData().set("spawn" + "." + "world",
								p.getLocation().getWorld().getName());
						settings.getData().set("Spawn_RedX",
								p.getLocation().getX());
						settings.getData().set("Spawn_RedY",
								p.getLocation().getY());
						settings.getData().set("Spawn_RedZ",
								p.getLocation().getZ());
						// Stores the facing direction and block coordinates. The extra keys differ
						// by colour, and the team branch reads only X, Y and Z.
						settings.getData().set("Spawn_RedF",
								p.getLocation().getDirection());
						settings.getData().set("Spawn_RedBlock",
								p.getLocation().getBlockX());
						settings.saveData();
					}
				} else if (args[1].equalsIgnoreCase("blue")) {
					if (p.hasPermission("PigQuest.command.spawn")) {

						p.sendMessage(prefix + ChatColor.BLUE + "Set Blue Spawn!");
						settings.getData().set("spawn" + "." + "world",
								p.getLocation().getWorld().getName());
						settings.getData().set("Spawn_BlueX",
								p.getLocation().getX());
						settings.getData().set("Spawn_BlueY",
								p.getLocation().getY());
						settings.getData().set("Spawn_BlueZ",
								p.getLocation().getZ());
						settings.getData().set("Spawn_BlueF",
								p.getLocation().getDirection());
						settings.getData().set("Spawn_BlueBX",
								p.getLocation().getBlockX());
						settings.getData().set("Spawn_BlueBY",
								p.getLocation().getBlockY());
						settings.saveData();
					}
				} else if (args[1].equalsIgnoreCase("green")) {
					if (p.hasPermission("PigQuest.command.spawn")) {

						p.sendMessage(prefix + ChatColor.GREEN + "Set Green Spawn!");
						settings.getData().set("spawn" + "." + "world",
								p.getLocation().getWorld().getName());
						settings.getData().set("Spawn_GreenX",
								p.getLocation().getX());
						settings.getData().set("Spawn_GreenY",
								p.getLocation().getY());
						settings.getData().set("Spawn_GreenZ",
								p.getLocation().getZ());
						settings.getData().set("Spawn_GreenF",
								p.getLocation().getDirection());
						settings.saveData();
					}
				} else if (args[1].equalsIgnoreCase("yellow")) {
					if (p.hasPermission("PigQuest.command.spawn")) {

						p.sendMessage(prefix + ChatColor.YELLOW + "Set Yellow Spawn!");
						// Yellow stores only the world and coordinates, with no direction or block
						// keys.
						settings.getData().set("spawn.world",
								p.getLocation().getWorld().getName());
						settings.getData().set("Spawn_YellowX",
								p.getLocation().getX());
						settings.getData().set("Spawn_YellowY",
								p.getLocation().getY());
						settings.getData().set("Spawn_YellowZ",
								p.getLocation().getZ());
						settings.saveData();
						return true;
					}
				} else {
					p.sendMessage(prefix + ChatColor.RED + "Unknown team! "
							+ ChatColor.GOLD + "Blue, Red, Green, Yellow");
				}
			} else {
				// Any other first argument gets a pointer to the help listing.
				p.sendMessage(prefix + ChatColor.RED
						+ "Unknown command! Use /pigquest help");
			}
		}

		// Commands from the console skip every subcommand above and only log this warning.
		if (!(sender instanceof Player)) {
			this.getLogger().warning("You are not a player!");
		}
		// The method always returns true, so Bukkit never shows the usage text from plugin.yml.
		return true;
	}

}
