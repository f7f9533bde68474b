/*
 * Runs one step of a Pig Quest match each time the scheduler fires it: it scores pigs by the team
 * wool they stand on, refreshes the in-game scoreboards and counts pd down. When a run begins with
 * pd already at 0, it settles the match: it announces the winner, pays 15 Pork to each member of
 * that team and teleports players to the leave point. It then resets shared static state in Main,
 * Scores, LobbyCount, PigDelay and ClickLIstener and gives players their lobby items back. When
 * one player or none remains in Main.InGame, it calls the plugin's stop methods.
 */
package me.dorvebex.pigquest;

import com.dorvebex.pigquest.ChatUtils;

import java.util.HashSet;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class GameTimer extends BukkitRunnable
{
	SettingsManager	settings	= SettingsManager.getInstance();
	Main			plugin;
	/**
	 * Scratch sets for a single run, filled by the pig scan and emptied once the scores have been
	 * copied out.
	 */
	HashSet<Pig>	onBlue		= new HashSet<>();

	HashSet<Pig>	onRed		= new HashSet<>();

	HashSet<Pig>	onGreen		= new HashSet<>();

	HashSet<Pig>	onYellow	= new HashSet<>();
	/**
	 * Counts runs over the whole match and goes back to 0 when the match ends.
	 */
	public static int				Total;

	public GameTimer(final Main pl)
	{
		plugin = pl;
	}

	/**
	 * Counts runs that begin with pd already at 0.
	 */
	public static int	time	= 0;
	/**
	 * Static, and read from the Game-Time config value once, when the class is initialised, so
	 * every GameTimer instance shares it.
	 */
	public static int	pd		= JavaPlugin.getPlugin(Main.class).getConfig().getInt("Game-Time");

	@Override
	public void run()
	{
		Total++;
		if (Main.InGame.size() <= 1)
		{
			ChatUtils.broadcast(ChatColor.DARK_RED + "PigQuest stopped running, since there are less than 2 players active");
			plugin.stopCountdown();
			plugin.stopPD();
			plugin.stopGT();
		}
		for (final Player player : Main.InGame.keySet())
		{
			// Every entity in each in-game player's world is scanned, so players who share a world
			// scan the same pigs.
			for (final Entity e : player.getWorld().getEntities())
			{
				if (e instanceof Pig)
				{
					final Pig pig = (Pig) e;
					// Only pigs whose custom name contains PigQuest are counted; the null check
					// comes first because an unnamed pig returns null.
					if ((pig.getCustomName() != null) && pig.getCustomName().contains("PigQuest"))
					{
						final String s = this.getPigBlock(pig);
						if (s.equals("blue"))
						{
							onBlue.add(pig);
						}
						if (s.equals("red"))
						{
							onRed.add(pig);
						}
						if (s.equals("green"))
						{
							onGreen.add(pig);
						}
						if (s.equals("yellow"))
						{
							onYellow.add(pig);
						}
					}
				}
			}
		}
		// A score is the number of pigs on that team's wool right now, not a running total. A pig
		// seen from several players' worlds is counted once, as the sets hold each pig once. The
		// sets are emptied straight after, so each run recounts from scratch.
		Scores.BlueScore = onBlue.size();
		Scores.RedScore = onRed.size();
		Scores.YellowScore = onYellow.size();
		Scores.GreenScore = onGreen.size();
		onBlue.clear();
		onRed.clear();
		onGreen.clear();
		onYellow.clear();
		for (final Player player : Main.InGame.keySet())
		{
			// makeScoreboard takes no player, so the shared board is rebuilt once per player and
			// then set on that player.
			Scoreboards.makeScoreboard();
			player.setScoreboard(Scoreboards.board);
		}
		if (pd == 0)
		{
			time++;
		}
		// Announces on multiples of 30 and below 5; with a Game-Time of 90 it announces at 90, 60,
		// 30 and then 4 down to 0.
		if (((pd % 30) == 0) || (pd < 5))
		{
			ChatUtils.broadcast(String.valueOf(pd) + ChatColor.RED + " seconds until the game ends!");
		}
		// pd drops by one per run until it reaches 0; the next run finds it at 0 and takes the
		// else-if, which always holds then, so the match ends.
		if (pd >= 1)
		{
			pd--;
		}
		else if (pd <= 1)
		{
			ChatUtils.broadcast("Game has ended!");
			final int r = Scores.RedScore;
			final int b = Scores.BlueScore;
			final int g = Scores.GreenScore;
			final int ye = Scores.YellowScore;
			// A team wins only with a score strictly above all three others; red 4, blue 3, green
			// 1, yellow 0 makes red the winner.
			if ((Scores.RedScore > Scores.BlueScore) && (Scores.RedScore > Scores.GreenScore) && (Scores.RedScore > Scores.YellowScore))
			{
				ChatUtils.broadcast("");
				ChatUtils.broadcast(ChatColor.RED + ">>>  " + ChatColor.BOLD + "Red Team won!" + ChatColor.RED + "  <<<");
				ChatUtils.broadcast("");
				// Rewards go to players in LobbyCount.Gamer whose team name contains the colour,
				// matched with case, and the balance is saved after each payout.
				for (final Player in : LobbyCount.Gamer.keySet())
				{
					if (Teams.getTeam(in).getName().contains("Red"))
					{
						settings.getPB().set(in.getName(), settings.getPB().getInt(in.getName(), 0) + 15);
						settings.savePB();
						settings.reloadPB();
						in.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "You get 15 Pork for being in the winning team");
					}
				}
			}
			else if ((b > r) && (b > g) && (b > ye))
			{
				ChatUtils.broadcast("");
				ChatUtils.broadcast(ChatColor.RED + ">>>  " + ChatColor.BOLD + "Blue Team won!" + ChatColor.RED + "  <<<");
				ChatUtils.broadcast("");
				for (final Player in : LobbyCount.Gamer.keySet())
				{
					if (Teams.getTeam(in).getName().contains("Blue"))
					{
						settings.getPB().set(in.getName(), settings.getPB().getInt(in.getName(), 0) + 15);
						settings.savePB();
						settings.reloadPB();
						in.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "You get 15 Pork for being in the winning team");
					}
				}
			}
			else if ((g > r) && (g > b) && (g > ye))
			{
				ChatUtils.broadcast("");
				ChatUtils.broadcast(ChatColor.RED + ">>>  " + ChatColor.BOLD + "Green Team won!" + ChatColor.RED + "  <<<");
				ChatUtils.broadcast("");
				for (final Player in : LobbyCount.Gamer.keySet())
				{
					if (Teams.getTeam(in).getName().contains("Green"))
					{
						settings.getPB().set(in.getName(), settings.getPB().getInt(in.getName(), 0) + 15);
						settings.savePB();
						settings.reloadPB();
						in.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "You get 15 Pork for being in the winning team");
					}
				}
			}
			else if ((ye > r) && (ye > b) && (ye > g))
			{
				ChatUtils.broadcast("");
				ChatUtils.broadcast(ChatColor.RED + ">>>  " + ChatColor.BOLD + "Yellow Team won!" + ChatColor.RED + "  <<<");
				ChatUtils.broadcast("");
				for (final Player in : LobbyCount.Gamer.keySet())
				{
					if (Teams.getTeam(in).getName().contains("Yellow"))
					{
						settings.getPB().set(in.getName(), settings.getPB().getInt(in.getName(), 0) + 15);
						settings.savePB();
						settings.reloadPB();
						in.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "You get 15 Pork for being in the winning team");
					}
				}
			}
			else if ((ye == r) || (b == r) || (g == r) || (b == g) || (ye == b) || (ye == g))
			{
				// Reached only when no team leads alone, which means the top score is shared, so
				// this condition always holds here; red 3, blue 3, green 1 is a draw.
				ChatUtils.broadcast("");
				ChatUtils.broadcast(ChatColor.RED + ">>>  " + ChatColor.GOLD + ChatColor.BOLD + "It was a draw!" + ChatColor.RED + "  <<<");
				ChatUtils.broadcast("");
			}
			for (final Player player : Main.InGame.keySet())
			{
				// Every in-game player is sent to the leave point in leave.world at leaveX/Y/Z
				// before any state is reset.
				final World w = Bukkit.getServer().getWorld(settings.getData().getString("leave.world"));
				final double x = settings.getData().getDouble("leaveX");
				final double y = settings.getData().getDouble("leaveY");
				final double z = settings.getData().getDouble("leaveZ");
				player.teleport(new Location(w, x, y, z));
			}
			// Match state is reset here: the lobby list is emptied, a Teams object is made for
			// each colour, and scores, pig delay repeats and Total go back to 0.
			LobbyCount.Gamer.clear();
			new Teams("Red");
			new Teams("Blue");
			new Teams("Yellow");
			new Teams("Green");
			Scores.RedScore = 0;
			Scores.BlueScore = 0;
			Scores.GreenScore = 0;
			Scores.YellowScore = 0;
			PigDelay.repeat = 0;
			Total = 0;
			Scores.TakenR.clear();
			plugin.stopPD();
			Game.setCanStart(false);
			Game.stop();
			for (final Player player : Main.InGame.keySet())
			{
				// Each player runs the pigquest kill command as themselves before the inventory is
				// wiped and the lobby items are handed out.
				player.performCommand("pigquest kill");
				player.getInventory().clear();
				player.getInventory().setArmorContents(null);
				Main.Notingame.put(player, null);
				final ItemStack info = new ItemStack(Material.BOOK);
				final ItemMeta infoMeta = info.getItemMeta();
				infoMeta.setDisplayName("§6Info");
				infoMeta.setLore(Arrays.asList("§a§oRight click"));
				info.setItemMeta(infoMeta);
				player.getInventory().setItem(7, info);
				final ItemStack play = new ItemStack(Material.MINECART);
				final ItemMeta playMeta = play.getItemMeta();
				playMeta.setDisplayName("§d§lPlay!");
				playMeta.setLore(Arrays.asList("§a§oRight click"));
				play.setItemMeta(playMeta);
				player.getInventory().setItem(5, play);
				final ItemStack stats = new ItemStack(Material.PAPER);
				final ItemMeta statsMeta = stats.getItemMeta();
				statsMeta.setDisplayName("§a§lStats");
				statsMeta.setLore(Arrays.asList("§a§oRight click"));
				stats.setItemMeta(statsMeta);
				player.getInventory().setItem(3, stats);
				final ItemStack upgrades = new ItemStack(Material.PORK);
				final ItemMeta upgradesMeta = upgrades.getItemMeta();
				upgradesMeta.setDisplayName("§b§lUpgrades");
				upgradesMeta.setLore(Arrays.asList("§a§oRight click"));
				upgrades.setItemMeta(upgradesMeta);
				player.getInventory().setItem(1, upgrades);
				LobbyScoreboard.makeLobbyScoreboard(player);
				player.setScoreboard(LobbyScoreboard.board);
			}
			plugin.number = plugin.getConfig().getInt("Countdown");
			// Every online player is marked as not in game, including players who were never in
			// this match.
			for (final Player pl : Bukkit.getServer().getOnlinePlayers())
			{
				Main.Notingame.put(pl, null);
			}
			// Upgrades bought through ClickLIstener last only until this point, so each match
			// starts with none.
			ClickLIstener.ARROW.clear();
			ClickLIstener.PORK.clear();
			ClickLIstener.SWORD.clear();
			Main.arena = 0;
			plugin.stopCountdown();
			plugin.stopGT();
			// InGame is cleared last because the teleport and lobby loops above iterate over it.
			Main.InGame.clear();
		}
	}

	// Team colour of the wool block under the pig (data values: 3 light blue, 14 red, 5 lime, 4 yellow)
	public String getPigBlock(final Pig p)
	{
		// Takes the block one below the pig's block position, which is the block it stands on.
		final Location pigLoc = new Location(p.getWorld(), p.getLocation().getBlockX(), p.getLocation().getBlockY() - 1, p.getLocation().getBlockZ());
		if (pigLoc.getBlock().getType() == Material.WOOL)
		{
			final Block b = pigLoc.getBlock();
			if (b.getData() == 3)
			{
				return "blue";
			}
			else if (b.getData() == 14)
			{
				return "red";
			}
			else if (b.getData() == 5)
			{
				return "green";
			}
			else if (b.getData() == 4)
			{
				return "yellow";
			}
			else
			{
				return "none";
			}
		}
		else
		{
			// Any block that is not wool gives "none", as does wool of another colour at the
			// branch above, and "none" matches no team in run.
			return "none";
		}
	}
}
