/*
 * Builds a fresh 27-slot upgrade menu holding three display items, each with a gold bold name and
 * a lore block giving a price in pork and the effect bought. Each call to the static menu method
 * creates a new inventory, so no menu state is shared between callers.
 */
package me.dorvebex.pigquest;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UpgradeGUI implements Listener {


    public static Inventory menu()
    {


        // A null holder ties the inventory to no block or entity, and 27 slots give three rows of
        // nine.
        Inventory inv = Bukkit.createInventory(null, 27, "" + ChatColor.GOLD + ChatColor.BOLD + "      InGame Upgrades");

        ItemStack item = new ItemStack(Material.ARROW);
        // Bukkit hands back a copy of the meta, so the name and lore only reach the item once
        // setItemMeta writes it back.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "More Arrows");
        List<String> lore = new ArrayList<String>();
        lore.add(ChatColor.WHITE + "------");
        // Every lore block follows the same order: separator, green price, separator, blue effect.
        lore.add(ChatColor.GREEN + "200 Pork");

        lore.add(ChatColor.WHITE + "------");
        lore.add(ChatColor.BLUE + "+20 arrows");

        meta.setLore(lore);
        item.setItemMeta(meta);
        // Slot 0 is the top-left corner.
        inv.setItem(0, item);

        ItemStack itema = new ItemStack(Material.PORK);
        ItemMeta metaa = itema.getItemMeta();
        metaa.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "More Per Kill");
        List<String> lore1 = new ArrayList<String>();
        lore1.add(ChatColor.WHITE + "------");
        lore1.add(ChatColor.GREEN + "310 Pork");

        lore1.add(ChatColor.WHITE + "------");
        lore1.add(ChatColor.BLUE + "+3 pork per kill");

        metaa.setLore(lore1);
        itema.setItemMeta(metaa);
        // Slot 13 is the centre of the grid, row 1 column 4 (9 + 4).
        inv.setItem(13, itema);


        ItemStack itemaa = new ItemStack(Material.IRON_SWORD);
        ItemMeta metaaa = itemaa.getItemMeta();
        metaaa.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "Further Pigs");

        List<String> lore2 = new ArrayList<String>();
        lore2.add(ChatColor.WHITE + "------");
        lore2.add(ChatColor.GREEN + "500 Pork");

        lore2.add(ChatColor.WHITE + "------");
        lore2.add(ChatColor.BLUE + "+5 distance of pig");

        metaaa.setLore(lore2);
        itemaa.setItemMeta(metaaa);
        // Slot 26, the last index, is the bottom-right corner.
        inv.setItem(26, itemaa);


        return inv;
    }
}
