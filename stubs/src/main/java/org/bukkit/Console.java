// Stand-in for a Minecraft server's console (no server can be had here): it starts the stand-in server
// with the plugin jar named on the command line and reads one action a line, a player's or the server's.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Drives the server one text line at a time: server actions are handled directly and any other
 * line is an action of the named player, with results printed.
 */
public class Console {
	private final Server server;
	private final PluginManager events;

	public Console(Server server) {
		this.server = server;
		this.events = server.getPluginManager();
	}

	/** Arguments: the plugin jar. Reads actions until "stop" or the end of input, then disables it. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new File(args[0]));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.exec(line);
		}
		server.disable();
	}

	public void exec(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				return;
			case "join":
				server.join(w[1]);
				return;
			case "quit":
				server.quit(player(w[1]));
				return;
			case "op":
				server.setOp(w[1], true);
				return;
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					server.getScheduler().tick();
				}
				return;
			case "block":
				Block block = block(w, 1);
				block.setType(Material.valueOf(w[4].toUpperCase()));
				block.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
				return;
			case "entity":
				Entity entity = entity(w[1]);
				entity.teleport(location(w, 2, entity.getLocation()));
				return;
			case "entities":
				for (Entity e : server.getWorld().getEntities()) {
					server.print(describe(e));
				}
				return;
			default:
				act(player(w[0]), line, w);
			}
		} catch (RuntimeException e) {
			server.print("? " + line + ": " + e);
		}
	}

	private void act(Player p, String line, String[] w) {
		if (w[1].startsWith("/")) {
			p.performCommand(line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (w[1]) {
		case "move":
			Location to = location(w, 2, p.getLocation());
			if (!events.callEvent(new PlayerMoveEvent(p)).isCancelled()) {
				p.teleport(to);
			}
			return;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			return;
		case "use":
			Block clicked = w.length > 2 ? block(w, 2) : null;
			events.callEvent(new PlayerInteractEvent(p, clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, clicked));
			return;
		case "useentity":
			events.callEvent(new PlayerInteractEntityEvent(p, entity(w[2])));
			return;
		case "click":
			click(p, Integer.parseInt(w[2]));
			return;
		case "drop":
			drop(p);
			return;
		case "sign":
			sign(p, block(w, 2), line.trim().split("\\s+", 6)[5]);
			return;
		case "hit":
			attack(p, (LivingEntity) target(w[2]), 1);
			return;
		case "kill":
			LivingEntity victim = (LivingEntity) target(w[2]);
			attack(p, victim, victim.getHealth());
			return;
		case "inv":
			server.print(p.getName() + " " + p.getInventory());
			return;
		case "board":
			server.print(p.getName() + " board: " + (p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR)));
			return;
		case "where":
			server.print(p.getName() + " at " + p.getLocation());
			return;
		default:
			throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}

	/**
	 * An uncancelled click moves the item straight into the player's first empty slot, unlike a
	 * real server, where a click picks it up onto the cursor.
	 */
	private void click(Player p, int slot) {
		Inventory menu = p.getOpenInventory();
		ItemStack item = menu.getItem(slot);
		if (!events.callEvent(new InventoryClickEvent(p, menu, slot)).isCancelled() && item != null) {
			menu.setItem(slot, null);
			p.getInventory().setItem(p.getInventory().firstEmpty(), item);
			server.print(p.getName() + " took " + item);
		}
	}

	private void drop(Player p) {
		ItemStack hand = p.getItemInHand();
		if (hand == null) {
			throw new IllegalArgumentException("nothing in hand");
		}
		Item item = p.getWorld().dropItem(p.getLocation(), hand);
		if (events.callEvent(new PlayerDropItemEvent(p, item)).isCancelled()) {
			item.remove();
			server.print(p.getName() + " keeps " + hand);
		} else {
			p.getInventory().setItemInHand(null);
			server.print(p.getName() + " dropped " + hand);
		}
	}

	/** Places a sign (unless one is there) and writes the lines the change event leaves. */
	private void sign(Player p, Block block, String text) {
		if (!(block.getState() instanceof Sign)) {
			block.setType(Material.SIGN_POST);
		}
		String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
		for (int i = 0; i < 4; i++) {
			lines[i] = lines[i] == null ? "" : lines[i];
		}
		if (events.callEvent(new SignChangeEvent(block, p, lines)).isCancelled()) {
			return;
		}
		Sign sign = (Sign) block.getState();
		for (int i = 0; i < 4; i++) {
			sign.setLine(i, lines[i]);
		}
		sign.update();
		server.print("sign " + block + ": " + String.join(" | ", lines));
	}

	/** Damage unless the event is cancelled; at no health the victim dies and a player respawns. */
	private void attack(Player p, LivingEntity victim, double damage) {
		if (events.callEvent(new EntityDamageByEntityEvent(p, victim)).isCancelled()) {
			server.print(p.getName() + " could not hit " + describe(victim));
			return;
		}
		victim.setHealth(victim.getHealth() - damage);
		server.print(describe(victim) + " health " + victim.getHealth());
		if (victim.getHealth() > 0) {
			return;
		}
		victim.setKiller(p);
		List<ItemStack> drops = new ArrayList<>();
		if (!(victim instanceof Player)) {
			// A mob dies here with an empty drop list, unlike the real game, where a killed pig
			// drops porkchops.
			events.callEvent(new EntityDeathEvent(victim, drops));
			victim.remove();
		} else {
			Player dead = (Player) victim;
			drops.addAll(Arrays.asList(dead.getInventory().getContents()));
			drops.addAll(Arrays.asList(dead.getInventory().getArmorContents()));
			drops.removeIf(item -> item == null);
			events.callEvent(new PlayerDeathEvent(dead, drops));
			dead.getInventory().clear();
			dead.getInventory().setArmorContents(null);
			server.print(dead.getName() + " died");
		}
		for (ItemStack drop : drops) {
			victim.getWorld().dropItem(victim.getLocation(), drop);
		}
		if (victim instanceof Player) {
			// The dead player is healed and moved to the respawn location at once, unlike a real
			// server, where respawning waits for the player to leave the death screen.
			victim.setHealth(20);
			victim.teleport(events.callEvent(new PlayerRespawnEvent((Player) victim, server.getWorld().getSpawnLocation())).getRespawnLocation());
		}
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private Entity entity(String id) {
		for (Entity e : server.getWorld().getEntities()) {
			if (String.valueOf(e.getEntityId()).equals(id)) {
				return e;
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	private Entity target(String name) {
		return name.matches("\\d+") ? entity(name) : player(name);
	}

	private Block block(String[] w, int i) {
		return server.getWorld().getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	/** X Y Z from w[i], then yaw and pitch if given, else those of the base. */
	private Location location(String[] w, int i, Location base) {
		boolean look = w.length > i + 4;
		return new Location(server.getWorld(), Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]),
				look ? Float.parseFloat(w[i + 3]) : base.getYaw(), look ? Float.parseFloat(w[i + 4]) : base.getPitch());
	}

	private static String describe(Entity e) {
		String text = "#" + e.getEntityId() + " " + (e instanceof Player ? ((Player) e).getName() : e.getClass().getSimpleName());
		if (e.getCustomName() != null) {
			text += " \"" + e.getCustomName() + "\"";
		}
		if (e instanceof Item) {
			text += " " + ((Item) e).getItemStack();
		}
		text += " at " + e.getLocation();
		if (e.getPassenger() != null) {
			text += " carrying #" + e.getPassenger().getEntityId();
		}
		if (e.getVelocity().length() > 0) {
			text += " velocity " + e.getVelocity() + " length " + e.getVelocity().length();
		}
		return text;
	}
}
