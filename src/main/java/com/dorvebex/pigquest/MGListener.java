/*
 * Event listener that only stores the Main instance given to its constructor.
 */
package com.dorvebex.pigquest;

import me.dorvebex.pigquest.Main;

import org.bukkit.event.Listener;

public class MGListener implements Listener
{
	Main	plugin;

	public MGListener(final Main pl)
	{
		plugin = pl;
	}
}
