// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.inventory;

/** 36 slots, the first nine the hotbar, one of them held; and four armour slots. */
public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	public ItemStack getItemInHand() {
		return getItem(held);
	}

	public void setItemInHand(ItemStack item) {
		setItem(held, item);
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	@Override
	public String toString() {
		return super.toString() + "\n  held: " + held + "\n  chestplate: " + armor[2];
	}
}
