// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit.plugin;

public enum ServicePriority {
    Normal
}
