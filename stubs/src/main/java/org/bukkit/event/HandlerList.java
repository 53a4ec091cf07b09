// Bukkit API stand-in.
package org.bukkit.event;

import java.util.*;

public class HandlerList {
    public static final List<Listener> REGISTERED = new ArrayList<>();

    public static void unregisterAll(Listener listener) {
        // Removes one entry only; Bukkit drops all of that listener's handlers.
        REGISTERED.remove(listener);
    }
}
