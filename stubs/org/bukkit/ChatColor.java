// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit;

public enum ChatColor {
    GREEN("§a"),
    RED("§c"),
    YELLOW("§e");

    private final String code;

    ChatColor(String code) {
        this.code = code;
    }

    public String toString() {
        return code;
    }
}
