// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public record Inventory(InventoryType getType, ItemStack... items) {
    /**
     * Slots past the given items throw here, where Bukkit returns null for an empty slot.
     */
    public ItemStack getItem(int slot) { return items[slot]; }
}
