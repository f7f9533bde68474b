// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, WOOL, SIGN_POST, WALL_SIGN, ARROW, BOOK, BOW, IRON_SWORD, LEATHER_CHESTPLATE, MINECART, PAPER, PORK
}
