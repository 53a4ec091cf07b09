// Example that plays the Minecraft server for the plugin.
package example;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        String description = new String(ExampleServer.class.getResourceAsStream("/plugin.yml").readAllBytes());
        Class<?> main = Class.forName(new PluginDescriptionFile(description).getString("main"));
        JavaPlugin plugin = (JavaPlugin) main.getConstructor().newInstance();
        File config = new File("target/server/config.yml");
        plugin.init(new Server(), config.getParentFile());
        plugin.onEnable();
        Files.writeString(config.toPath(), "blacklisted-materials: [DIAMOND]\ndeny-message: '&cNo diamonds here.'");
        // CommandSender has one method in these stubs, so println can serve as the sender; the
        // Bukkit interface has many more methods.
        plugin.onCommand(System.out::println, new Command("enderchestfilter"), "enderchestfilter", new String[] {"reload"});
        Player player = new Player(List.of());
        Inventory chest = new Inventory(InventoryType.ENDER_CHEST);
        for (Material material : List.of(Material.DIAMOND, Material.DIRT)) {
            ItemStack item = new ItemStack(material, null);
            var click = new InventoryClickEvent(player, chest, chest, null, ClickType.LEFT, InventoryAction.PLACE_ALL, item, 0, new AtomicBoolean());
            plugin.getServer().getPluginManager().callEvent(click);
            System.out.println(material + ": click cancelled " + click.isCancelled());
        }
        System.out.println("The player got: " + player.messages());
        plugin.onDisable();
    }
}
