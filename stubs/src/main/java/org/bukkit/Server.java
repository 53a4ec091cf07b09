// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public record Server(PluginManager getPluginManager) {
    /**
     * Stub-only constructor; Bukkit's Server is an interface.
     */
    public Server() {
        this(new PluginManager());
    }
}
