// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);
}
