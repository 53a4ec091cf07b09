// Bukkit API stand-in.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.permissions.Permission;

public class PluginDescriptionFile extends FileConfiguration {
    public PluginDescriptionFile(String yaml) {
        super(yaml);
    }

    public String getName() { return getString("name"); }

    public Map<String, Object> getCommands() {
        return (Map<String, Object>) values.getOrDefault("commands", Map.of());
    }

    public List<Permission> getPermissions() {
        // Keeps only permission names; Bukkit also reads descriptions, defaults and children.
        return ((Map<String, Object>) values.getOrDefault("permissions", Map.of())).keySet().stream().map(Permission::new).toList();
    }
}
