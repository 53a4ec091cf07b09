/*
 * Keeps chosen items out of a player's ender chest by cancelling the inventory clicks and drags
 * that would move them in. The click and drag handlers work out which stack would enter the chest
 * and pass it to isBlocked. isBlocked tests the stack's material, display name and lore against
 * lists in the config, and in whitelist mode the result is inverted. The cached config and bypass
 * permission name are filled by loadConfig, so it must run before any event is handled and again
 * after every reload.
 */
package hu.Cyvotia.EnderChestFilter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class EnderChestFilter extends JavaPlugin implements Listener {
    private FileConfiguration config;
    /**
     * Name of the first declared permission ending in ".bypass", or null if there is none, in
     * which case no player can bypass the filter.
     */
    private String bypassPermission;
    
    public void loadConfig() {
    	this.config = getConfig();
        this.bypassPermission = getBypassPermission();
    }
    
    @Override
    public void onEnable() {
        getLogger().info("Plugin enabled");
        
        saveDefaultConfig();
        
        this.loadConfig();

        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("Registered event listeners");
    }

    @Override
    public void onDisable() {
        HandlerList.unregisterAll((Listener) this);
        getLogger().info("Unregistered event listeners");
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Commands not declared in the plugin description return false here.
        if (!getDescription().getCommands().keySet().contains(command.getName()))
            return false; 
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            // reloadConfig rereads the file, but the cached field keeps the old FileConfiguration
            // until loadConfig fetches it again.
            reloadConfig();
            loadConfig();
            sender.sendMessage(ChatColor.GREEN + "[" + getDescription().getName() + "] Config reloaded.");
            return true;
        } 
        // Any other arguments, including none, get this usage line; returning true stops the
        // server from also printing the description's usage.
        sender.sendMessage(ChatColor.RED + "[" + getDescription().getName() + "] Usage: /" + label + " reload");
        return true;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player))
            return; 
        // getInventory is the top inventory of the open view, so this checks that an ender chest
        // is open, whichever half was clicked.
        if (e.getInventory().getType() != InventoryType.ENDER_CHEST)
            return; 
        Player player = (Player)e.getWhoClicked();
        // A shift-click inside the chest moves items out, so it is allowed; a shift-click in the
        // player's own inventory moves the current item into the chest.
        if (e.getClick().isShiftClick()) {
            if (e.getClickedInventory() != null && e.getClickedInventory().getType() == InventoryType.ENDER_CHEST)
                return;  
            if (isBlocked(player, e.getCurrentItem()))
                e.setCancelled(true); 
            return;
        } 
        // A number key pressed over a chest slot swaps in the item from hotbar slot
        // getHotbarButton, so that hotbar item is the one tested.
        if (e.getClick().isKeyboardClick()) {
            if (e.getClickedInventory() != null && e.getClickedInventory().getType() == InventoryType.ENDER_CHEST && 
                (e.getWhoClicked().getInventory().getItem(e.getHotbarButton()) != null && 
                isBlocked(player, e.getWhoClicked().getInventory().getItem(e.getHotbarButton()))))
                e.setCancelled(true); 
            return;
        } 
        // For plain placements and swaps the item on the cursor is the one entering the chest.
        if ((e.getAction() == InventoryAction.PLACE_ALL || e.getAction() == InventoryAction.PLACE_ONE || e.getAction() == InventoryAction.PLACE_SOME || e.getAction() == InventoryAction.SWAP_WITH_CURSOR) && 
            e.getClickedInventory() != null && e.getClickedInventory().getType() == InventoryType.ENDER_CHEST && 
            isBlocked(player, e.getCursor()))
            e.setCancelled(true); 
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent e) {
        if (!(e.getWhoClicked() instanceof Player))
            return; 
        if (e.getInventory().getType() != InventoryType.ENDER_CHEST)
            return;  
        Player player = (Player)e.getWhoClicked();
        // getOldCursor is the stack being spread, and it is tested for any drag while a chest is
        // open, whichever slots the drag covers.
        if (isBlocked(player, e.getOldCursor()))
            e.setCancelled(true); 
    }

    
    private String getBypassPermission() {
        // Only the first match is returned.
        for (Permission permission : getDescription().getPermissions()) {
            if (permission.getName().endsWith(".bypass"))
                return permission.getName(); 
        } 
        return null;
    }

    /**
     * Joins the lore lines with "|" and escapes a "|" inside a line as "\|", so a lore substring
     * can span lines: lines "a" and "b|c" become "a|b\|c".
     */
    private String getLoreString(ItemMeta meta) {
        if (meta == null || !meta.hasLore())
            return ""; 
        StringBuilder lore = new StringBuilder();
        boolean ignoreColors = this.config.getBoolean("ignore-colors");
        for (String line : meta.getLore()) {
            if (line == null)
                continue; 
            if (ignoreColors)
                line = ChatColor.stripColor(line); 
            line = line.replace("|", "\\|");
            if (lore.length() > 0)
                lore.append("|"); 
            lore.append(line);
        } 
        return lore.toString();
    }

    private boolean isBlocked(Player player, ItemStack item) {
        // match records a hit from any list; each break leaves only its own loop, so later lists
        // are still checked.
        boolean match = false;
        if (item == null || item.getType() == Material.AIR)
            return false; 
        if (this.bypassPermission != null && player.hasPermission(this.bypassPermission))
            return false; 
        for (String name : this.config.getStringList("blacklisted-materials")) {
            if (item.getType().name().equalsIgnoreCase(name)) {
                match = true;
                break;
            } 
        } 
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            if (meta.hasDisplayName()) {
                String displayName = meta.getDisplayName();
                if (this.config.getBoolean("ignore-colors"))
                    displayName = ChatColor.stripColor(displayName); 
                for (String name : this.config.getStringList("blacklisted-names")) {
                    // Configured names are stripped as well, so colour codes on either side are
                    // ignored, and the comparison ignores case.
                    if (this.config.getBoolean("ignore-colors"))
                        name = ChatColor.stripColor(name); 
                    if (displayName.equalsIgnoreCase(name)) {
                        match = true;
                        break;
                    } 
                } 
                for (String substring : this.config.getStringList("blacklisted-name-content")) {
                    // Name content is compared in lower case but is not colour-stripped on the
                    // config side.
                    if (displayName.toLowerCase().contains(substring.toLowerCase())) {
                        match = true;
                        break;
                    } 
                } 
            } 
            if (meta.hasLore()) {
                String lore = getLoreString(meta);
                for (String substring : this.config.getStringList("blacklisted-lore-content")) {
                    // Lore content matching is case-sensitive and runs on the joined lore string.
                    if (lore.contains(substring)) {
                        match = true;
                        break;
                    } 
                } 
            } 
        } 
        // With whitelist-mode false, a match blocks the item; with true, only matching items pass.
        // For example, true with no match gives true != false, so the item is blocked. The deny
        // message is sent with '&' colour codes translated, and only if it is not blank.
        if (this.config.getBoolean("whitelist-mode") != match) {
            String message = this.config.getString("deny-message");
            if (message != null && !message.trim().isEmpty())
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message)); 
            return true;
        } 
        return false;
    }
}
