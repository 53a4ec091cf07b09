// Bukkit API stand-in.
package org.bukkit.event;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Cancellable {
    /**
     * Stub-only flag; Bukkit's Cancellable lacks this method.
     */
    AtomicBoolean cancelled();

    default boolean isCancelled() { return cancelled().get(); }

    default void setCancelled(boolean cancel) { cancelled().set(cancel); }
}
