/*
 * Spawns pigs in rounds while counting the static pd down by one per run. At pd 0, repeat goes up
 * by one, and the task is cancelled if repeat is already past Pig-Spawn-Limit. In the same run,
 * two adult, unsaddled, slowed "PigQuest" pigs spawn at the centre location from the settings
 * data. The task is then restarted for another round, or cancelled once repeat equals the limit.
 * With a limit of 2 that makes two rounds, four pigs in all.
 */
package me.dorvebex.pigquest;

import com.dorvebex.pigquest.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Pig;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PigDelay extends BukkitRunnable{
	public static int repeat = 0;
	
 Main plugin;
 public PigDelay(Main pl) 
	{
	  plugin = pl;
	}
 
 private PigDelay(){}
 static PigDelay instance = new PigDelay();
 public static PigDelay getInstance(){ 
	 return instance; 
	 }
 SettingsManager settings = SettingsManager.getInstance();
 public static int pd;
 public void run(){
	 if(pd==0){
		 // The count rises before spawning, so the broadcast below shows this round's number, such
		 // as [1 / 2] on the first spawn.
		 if(repeat <= plugin.getConfig().getInt("Pig-Spawn-Limit")){
		 repeat++;
		 }else{
			 cancel();
		 }
	 }
	 // Broadcasts at multiples of ten and at 2, 1 and 0.
	 if (pd % 10 == 0 || pd < 3){
			ChatUtils.broadcast(pd + " seconds until the next pigs spawn..");
			
		}
	 if(pd >= 1){
	
			pd--;
			
	}else if( pd <= 1){
		plugin.stopPD();
		
		ChatUtils.broadcast(ChatColor.BOLD + "Pigs have spawned!" + ChatColor.GOLD + " ["+ repeat +" / " + plugin.getConfig().getInt("Pig-Spawn-Limit")  +"]");
		
		double x = settings.getData().getDouble("centreX");
		double y = settings.getData().getDouble("centreY");
		double z = settings.getData().getDouble("centreZ");
		World centreWorld = Bukkit.getServer().getWorld(settings.getData().getString("centreWorld"));
		
		Location finallocation = new Location(centreWorld,x,y,z);
		//Spawn Pig
		Pig pg = centreWorld.spawn(finallocation, Pig.class);
		Pig pg2 = centreWorld.spawn(finallocation, Pig.class);
	
		pg.setAdult();
		pg.setSaddle(false);
		// Potion durations are in ticks, so 18000 ticks is fifteen minutes at twenty ticks per
		// second.
		pg.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 18000, 900000000));
		pg2.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 18000, 900000000));
		pg2.setSaddle(false);
		pg2.setAdult();
		
		// The gold-prefixed "PigQuest" name is what the listeners' contains checks match, making
		// these pigs immune to damage and able to be carried.
		pg.setCustomName(ChatColor.GOLD + "PigQuest");
		pg2.setCustomName(ChatColor.GOLD + "PigQuest");
		// The limit is read again at each spawn. Equal means this was the last round; below the
		// limit, the task is stopped and started again for the next round.
		if(repeat == plugin.getConfig().getInt("Pig-Spawn-Limit")){
			ChatUtils.broadcast(ChatColor.RED + "No more pigs will spawn!");
			Bukkit.getServer().getScheduler().cancelTask(Main.startPDId);
			return;
		}else if(repeat < plugin.getConfig().getInt("Pig-Spawn-Limit")){
			
				plugin.stopPD();
			plugin.startPD();
			return;
		}else{
			
			Bukkit.getServer().getScheduler().cancelTask(Main.startPDId);
		}
			
		}
		
		
	}
 }
