/*
 * Sends a message to every online player, with a light purple "[Pig Quest] " tag in front and the
 * text turned aqua.
 */
package com.dorvebex.pigquest;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtils
{
	public static void broadcast(final String msg)
	{
		for (final Player player : Bukkit.getOnlinePlayers())
		{
			player.sendMessage(prefix() + msg);
		}
	}

	private static String prefix()
	{
		return ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.AQUA;
	}
}
