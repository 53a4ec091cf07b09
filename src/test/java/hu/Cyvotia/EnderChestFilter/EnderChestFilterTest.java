/*
 * Runs the plugin's inventory filter on the stub server. Each test writes a YAML config into
 * target, enables the plugin, sends click or drag events through the plugin manager, and then
 * reads the event's cancelled flag and the messages the stub player collected. @After disables the
 * plugin so its listener leaves the static handler list. Each test builds a new plugin, so without
 * this the listeners would pile up.
 */
package hu.Cyvotia.EnderChestFilter;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.*;

public class EnderChestFilterTest {
    private final File config = new File("target/config.yml");
    private final EnderChestFilter plugin = new EnderChestFilter();
    private final ItemStack diamond = new ItemStack(Material.DIAMOND, null);
    private final Inventory chest = new Inventory(InventoryType.ENDER_CHEST);
    /**
     * Not final, so that whitelistAndBypass can put in a player with the bypass permission; this
     * player's hotbar slot 0 holds the diamond.
     */
    private Player player = new Player(List.of(), diamond);

    @Before
    public void enable() throws Exception {
        Files.writeString(config.toPath(), "blacklisted-materials: [DIAMOND]\ndeny-message: '&cNo'\nblacklisted-names: [Bad]\n"
            + "blacklisted-name-content: [cursed]\nblacklisted-lore-content: ['l|Bo']");
        // init must come before onEnable, because it points the stub's config file at
        // target/config.yml.
        plugin.init(new Server(), config.getParentFile());
        plugin.onEnable();
    }

    @After
    public void disable() {
        plugin.onDisable();
    }

    private boolean cancelled(Cancellable event) throws Exception {
        plugin.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private boolean click(Inventory clicked, ClickType type, ItemStack item) throws Exception {
        // The item is both the clicked slot's item and the cursor, and hotbar button 0 points at
        // the player's diamond.
        return cancelled(new InventoryClickEvent(player, chest, clicked, item, type, InventoryAction.PLACE_ALL, item, 0, new AtomicBoolean()));
    }

    private boolean placed(String name, String... lore) throws Exception {
        return click(chest, ClickType.LEFT, new ItemStack(Material.DIRT, new ItemMeta(name, List.of(lore))));
    }

    private void reload(String yaml, String... args) throws Exception {
        Files.writeString(config.toPath(), yaml);
        plugin.onCommand(player, new Command("enderchestfilter"), "ecf", args);
    }

    @Test
    public void enableAndDisable() throws Exception {
        assertTrue(click(chest, ClickType.LEFT, diamond));
        plugin.onDisable();
        // Once the plugin is disabled, its listener no longer sees events.
        assertFalse(click(chest, ClickType.LEFT, diamond));
        config.delete();
        plugin.onEnable();
        // onEnable must write the deleted config file again.
        assertTrue(config.exists());
    }

    @Test
    public void reloadCommand() throws Exception {
        reload("whitelist-mode: false", "reload");
        reload("whitelist-mode: false");
        assertFalse(click(chest, ClickType.LEFT, diamond));
        // The first call confirms the reload and the call with no arguments prints usage; the new
        // config lists no materials, so the diamond passes.
        assertEquals(List.of("\u00a7a[EnderChestFilter] Config reloaded.", "\u00a7c[EnderChestFilter] Usage: /ecf reload"), player.messages());
    }

    @Test
    public void clicks() throws Exception {
        assertTrue(click(player.getInventory(), ClickType.SHIFT_LEFT, diamond));
        // The clicked slot is empty, yet key 0 would move the hotbar diamond into the chest.
        assertTrue(click(chest, ClickType.NUMBER_KEY, null));
        // Shift-clicking inside the chest moves items out of it, so the click stays allowed.
        assertFalse(click(chest, ClickType.SHIFT_LEFT, diamond));
        assertEquals(List.of("\u00a7cNo", "\u00a7cNo"), player.messages());
        assertTrue(cancelled(new InventoryClickEvent(player, chest, chest, null, ClickType.LEFT, InventoryAction.SWAP_WITH_CURSOR, diamond, 0, new AtomicBoolean())));
    }

    @Test
    public void drags() throws Exception {
        assertTrue(cancelled(new InventoryDragEvent(player, chest, diamond, new AtomicBoolean())));
    }

    @Test
    public void namesAndLore() throws Exception {
        assertTrue(placed("bAD"));
        assertTrue(placed("A CURSED sword"));
        // The pattern 'l|Bo' spans the lines Soul and Bound, so the lore lines are expected joined
        // by '|'. The lowercase pair passes, so lore matching keeps case while name matching
        // ignores it.
        assertTrue(placed(null, "Soul", "Bound"));
        assertFalse(placed(null, "soul", "bound"));
    }

    @Test
    public void whitelistAndBypass() throws Exception {
        reload("whitelist-mode: true\nblacklisted-materials: [DIAMOND]", "reload");
        // In whitelist mode the listed materials are the allowed ones, so the diamond passes and
        // dirt is denied.
        assertFalse(click(chest, ClickType.LEFT, diamond));
        assertTrue(placed(null));
        player = new Player(List.of("enderchestfilter.bypass"));
        assertFalse(placed(null));
    }
}
