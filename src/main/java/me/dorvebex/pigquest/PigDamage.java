/*
 * Handles entity-on-entity damage in two cases. Damage to a pig whose name contains "PigQuest" is
 * cancelled, and a player damager is told so. A hit by one player on another is cancelled when
 * both map to the same team and the victim is in Main.InGame, and both players get a message.
 */
package me.dorvebex.pigquest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PigDamage implements Listener {
@EventHandler
public void OnEntityHit(EntityDamageByEntityEvent  e){

Entity piga = e.getEntity();
Entity damager = e.getDamager();

	if(piga instanceof Pig){
		Pig pigy = (Pig) e.getEntity();
	 // An unnamed pig returns here, so it can be damaged normally.
	 if (pigy.getCustomName() == null) return;
	 	if(pigy.getCustomName().contains("PigQuest")){
			e.setCancelled(true);
		
			
		}
	 if(damager instanceof Player && piga instanceof Pig){
		 if(pigy.getCustomName().contains("PigQuest")){
			Player player = (Player) damager;
			player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "You cannot hit PigQuest pigs!");
		 }
	 }
		 
	 
	}
	if(piga instanceof Player){
		  Player player = (Player) e.getEntity();
	
		// Only a damager that is itself a Player is checked here.
		if(damager instanceof Player){
			Player attacker = (Player) e.getDamager();
				if(Teams.getTeam(player) == Teams.getTeam(attacker) && Main.InGame.containsKey(player)){
					
				e.setCancelled(true);
				attacker.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "You cannot friendly fire!");
				player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GOLD + attacker.getName() + ChatColor.RED + " Tried to hit you");
				return;
				}
			
		}
	}
		

}
}
