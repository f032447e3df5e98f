// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit.event;

public interface Listener {
}
