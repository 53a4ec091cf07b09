// Bukkit API stand-in.
package org.bukkit.event.inventory;

import java.util.concurrent.atomic.AtomicBoolean;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.*;

/**
 * Lacks the dragged slots and new items that Bukkit's drag event carries.
 */
public record InventoryDragEvent(Player getWhoClicked, Inventory getInventory, ItemStack getOldCursor, AtomicBoolean cancelled)
        implements Cancellable {
}
