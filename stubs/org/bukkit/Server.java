// Stand-in for a Bukkit server, the plug-in's host: it loads the plug-in that plugin.yml names,
// reads console lines (join, as, vault, stop or a command) and prints what is sent to each sender.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final File folder;
    public final String pluginName;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Map<String, Object>> commands;
    private final Map<String, Map<String, Object>> permissions;
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    private final JavaPlugin plugin;

    // The console has every permission.
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginName = (String) description.get("name");
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setEnabled(true);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    // A player has the permissions that plugin.yml gives "default: true".
    public OfflinePlayer getOfflinePlayer(String name) {
        // Unlike Bukkit, where a name that never joined gives an OfflinePlayer that is not a
        // Player, this stub gives every name a Player, and the same object on each call.
        return players.computeIfAbsent(name, n -> new Player() {
            public String getName() {
                return n;
            }

            public void sendMessage(String message) {
                out.println("[" + n + "] " + message);
            }

            public boolean hasPermission(String permission) {
                return permissions.containsKey(permission) && Boolean.TRUE.equals(permissions.get(permission).get("default"));
            }
        });
    }

    public void dispatch(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        if(words[0].equals("join")) {
            online.add(words[1]);
            pluginManager.callEvent(new PlayerJoinEvent((Player) getOfflinePlayer(words[1])));
        } else if(words[0].equals("as")) {
            if(online.contains(words[1])) {
                command((Player) getOfflinePlayer(words[1]), Arrays.copyOfRange(words, 2, words.length));
            } else {
                out.println(words[1] + " has not joined.");
            }
        } else if(words[0].equals("vault")) {
            out.println(vault(words[1], Arrays.copyOfRange(words, 2, words.length)));
        } else {
            command(console, words);
        }
    }

    private void command(CommandSender sender, String[] words) {
        Map<String, Object> command = commands.get(words[0]);
        if(command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            // Bukkit tests a command's plugin.yml permission before calling onCommand; this stub
            // calls it for any sender, so only the plug-in's own checks apply.
            if(!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(((String) command.get("usage")).replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Unhandled exception executing command '" + String.join(" ", words) + "'", e);
        }
    }

    // What another plug-in does: calls the Economy service's method of that name.
    private String vault(String name, String[] args) throws ReflectiveOperationException {
        Economy economy = servicesManager.load(Economy.class);
        for(Method method : Economy.class.getMethods()) {
            if(method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for(int i = 0; i < args.length; i++) {
                    values[i] = method.getParameterTypes()[i] == double.class ? (Object) Double.parseDouble(args[i]) : args[i];
                }
                Object result = method.invoke(economy, values);
                if(result instanceof EconomyResponse) {
                    EconomyResponse response = (EconomyResponse) result;
                    return response.type + " amount: " + response.amount + " balance: " + response.balance + " error: " + response.errorMessage;
                }
                return String.valueOf(result);
            }
        }
        return "Economy has no method " + name + " that takes " + args.length + " arguments.";
    }

    public void stop() {
        plugin.setEnabled(false);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if(!line.isBlank()) {
                server.dispatch(line);
            }
        }
        server.stop();
    }
}
