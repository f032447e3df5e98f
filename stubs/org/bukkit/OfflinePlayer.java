// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit;

public interface OfflinePlayer {

    String getName();
}
