// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

public record ItemMeta(String getDisplayName, List<String> getLore) {
    public boolean hasDisplayName() { return getDisplayName != null; }

    /**
     * Null lore throws here; Bukkit's hasLore returns false.
     */
    public boolean hasLore() { return !getLore.isEmpty(); }
}
