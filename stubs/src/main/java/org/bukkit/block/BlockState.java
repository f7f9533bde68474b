// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	final Block block;
	private final Material type;
	private final byte data;

	BlockState(Block block) {
		this.block = block;
		this.type = block.type;
		this.data = block.data;
	}

	/** Writes the snapshot back to the block. */
	public boolean update() {
		return update(false);
	}

	public boolean update(boolean force) {
		block.type = type;
		block.data = data;
		return true;
	}
}
