// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW
}
