// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static ServicesManager getServicesManager() {
        return server.getServicesManager();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }
}
