// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * getItemMeta returns the given value, even null; Bukkit builds a meta when none is set.
 */
public record ItemStack(Material getType, ItemMeta getItemMeta) {
}
