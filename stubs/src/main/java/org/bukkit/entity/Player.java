// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public record Player(List<String> permissions, Inventory getInventory, List<String> messages) implements CommandSender {
    public Player(List<String> permissions, ItemStack... hotbar) {
        this(permissions, new Inventory(InventoryType.PLAYER, hotbar), new ArrayList<>());
    }

    public boolean hasPermission(String name) { return permissions.contains(name); }

    /**
     * Collects messages in a list instead of sending them.
     */
    public void sendMessage(String message) { messages.add(message); }
}
