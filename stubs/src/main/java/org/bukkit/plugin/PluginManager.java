// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        HandlerList.REGISTERED.add(listener);
    }

    /**
     * Ignores priority, and handler exceptions reach the caller; Bukkit logs them.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : HandlerList.REGISTERED) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
            }
        }
    }
}
