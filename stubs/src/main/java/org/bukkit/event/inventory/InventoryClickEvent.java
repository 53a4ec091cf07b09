// Bukkit API stand-in.
package org.bukkit.event.inventory;

import java.util.concurrent.atomic.AtomicBoolean;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.*;

/**
 * Getters return the constructor arguments as given; Bukkit derives them from the view and slot.
 */
public record InventoryClickEvent(Player getWhoClicked, Inventory getInventory, Inventory getClickedInventory, ItemStack getCurrentItem,
        ClickType getClick, InventoryAction getAction, ItemStack getCursor, int getHotbarButton, AtomicBoolean cancelled)
        implements Cancellable {
}
