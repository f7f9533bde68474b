/*
 * Keeps the game's named kit items and "PigQuest" pigs working, by listening to clicks, drops and
 * damage. A right-click with the "Pig Transport" minecart on a pig named "PigQuest" puts that pig
 * on the player. A later right-click with the "Sword" iron sword ejects the pig and launches it
 * along the player's view. Drops of kit and lobby items are cancelled while "Item-Drop" is on.
 * PigQuest pigs take no damage. Each handler matches items and pigs by whether their display or
 * custom name contains a fixed word, so renaming an item in the kit code breaks its handler.
 */
package me.dorvebex.pigquest;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Kits implements Listener {
	@EventHandler
	public void onClick (PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		if (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR) {
			ItemStack hand = player.getItemInHand();
			if (hand != null && hand.getType() == Material.BOW) {
				if (hand.getItemMeta().getDisplayName() != null && hand.getItemMeta().getDisplayName().contains("PigQuest Bow")){
				player.getLocation().getWorld().playEffect(player.getLocation(), Effect.BOW_FIRE, 2);
			}
		 
			}
		}
	}	
	@EventHandler
	public void onClick1 (PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		Entity piga = player.getPassenger();
		if (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR) {
			ItemStack hand = player.getItemInHand();
			if (hand != null && hand.getType() == Material.IRON_SWORD) {
				if (hand.getItemMeta().getDisplayName() != null && hand.getItemMeta().getDisplayName().contains("Sword") && piga instanceof Pig){
					 Pig pigy = (Pig) event.getPlayer().getPassenger();
					 	if (pigy.getCustomName() == null) return;
					 	
						// The pig is released from the player first, so the velocity set below
						// moves it free instead of leaving it mounted.
						player.eject();
						Vector dir = player.getLocation().getDirection();
						// Adding the vector to itself doubles it, so speed is twice "Pig-Launch".
						// For example, Pig-Launch 1.5 gives a launch velocity of length 3. The
						// Further Pigs upgrade adds 5 to Pig-Launch.
						dir.add(dir);  // playing with this variable will change the speed that the pig flies out
						dir.multiply(Main.getPlugin(Main.class).getConfig().getDouble("Pig-Launch") + (ClickLIstener.SWORD.containsKey(player) ? 5 : 0));
						dir.angle(player.getLocation().getDirection());
						pigy.setVelocity(dir);
					
						}
		 
			}
		}
	}
	@EventHandler
	public void onClick2 (PlayerInteractEntityEvent event) {
			Player player = event.getPlayer();
		    Entity piga = event.getRightClicked();
			if (piga instanceof Pig) {
				Pig pigy = (Pig) event.getRightClicked();
			    if (pigy.getCustomName() == null) { event.setCancelled(true); return;}
			    	if (pigy.getCustomName().contains("PigQuest") ) {
					    		ItemStack hand = player.getItemInHand();
			     			if (hand != null && hand.getType() == Material.MINECART){
			     		event.setCancelled(true);
			    		if (hand.getItemMeta().getDisplayName() == null) return;
			     		if (hand.getItemMeta().getDisplayName().contains("Pig Transport") ){
						// The pig becomes the player's passenger, which onClick1 later reads to
						// throw it. The message reads the player's team name directly, so the
						// player must already be on a team.
						player.setPassenger(pigy);
						player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.AQUA + "Throw the pig back to " + ChatColor.GREEN + Teams.getTeam(player).getName());
	     	
	     	
			     		  }
			     		
	 
			     		}
			    		}
			     	}
		
	} 
	
	@EventHandler
	public void onInteract(PlayerDropItemEvent  e){
	 // Items without a custom display name can always be dropped.
	 if (e.getItemDrop().getItemStack().getItemMeta().getDisplayName() == null ) return;
	if (e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Pig Transport") ||
			e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("PigQuest Bow") ||
			e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Sword")){
	
	// If "Item-Drop" is missing from the config, the default true applies and drops are blocked.
	if (Main.getPlugin(Main.class).getConfig().getBoolean("Item-Drop", true)) {
		
		e.setCancelled(true);
		
		e.getPlayer().sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "Don't drop the " + e.getItemDrop().getItemStack().getItemMeta().getDisplayName());
		
		   }
	}
	}
	@EventHandler
	public void onLobbyDrop(PlayerDropItemEvent  e){
	 if (e.getItemDrop().getItemStack().getItemMeta().getDisplayName() == null ) return;
	// Matching is by substring and case-sensitive, so any display name containing "Play", such as
	// "Player Stats", is also protected.
	if (e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Play") ||
			e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Stats") ||
			e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Info") ||
			e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Upgrades")){
	
	if (Main.getPlugin(Main.class).getConfig().getBoolean("Item-Drop", true)) {
		
		e.setCancelled(true);
		
		e.getPlayer().sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "Don't drop the " + e.getItemDrop().getItemStack().getItemMeta().getDisplayName());
		
		   }
	}
	}
	@EventHandler
	public void onFall(EntityDamageEvent e){
	if (e.getEntity() instanceof Pig) {
			Pig piga = (Pig) e.getEntity();
			if (piga.getCustomName() == null) return;
			if (piga.getCustomName().contains("PigQuest")) {
		e.setCancelled(true);
		}
	}
	}
	
		
	
	
}
