// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    protected final Map<String, Object> values;

    public FileConfiguration(String yaml) {
        this.values = new Yaml().load(yaml);
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    /**
     * Casts, so a value that is not a string throws here; Bukkit returns its text instead.
     */
    public String getString(String path) { return (String) values.get(path); }

    public List<String> getStringList(String path) {
        return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
