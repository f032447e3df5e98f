// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    // Set before a subclass's field initialisers run: the server that is loading this plug-in.
    private final Server server = Bukkit.getServer();
    private final String name = server.pluginName;
    private final File dataFolder = new File(server.folder, "plugins/" + name);
    private boolean enabled;

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Fires even with no change; Bukkit's fires only on a change.
        if(enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
