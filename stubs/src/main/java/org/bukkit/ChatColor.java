// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_PURPLE('5'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'),
	WHITE('f'), YELLOW('e'), BOLD('l'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
