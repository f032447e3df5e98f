/*
 * Main plugin class that owns the shared account state and wires the economy together. The
 * accounts file is loaded into a YAML configuration when the plugin object is created; accFile and
 * accounts are public fields that every helper class reads and replaces directly. On enable it
 * registers a Vault Economy provider and a join listener, command handling checks names, argument
 * counts and permissions before handing off to one class per command, and on disable all balances
 * are written out.
 */
package hu.GarraLix.bukkiteconomy;

import hu.GarraLix.bukkiteconomy.api.Economy_BukkitEconomy;
import hu.GarraLix.bukkiteconomy.command.balance;
import hu.GarraLix.bukkiteconomy.command.eco_deposit;
import hu.GarraLix.bukkiteconomy.command.eco_withdraw;
import hu.GarraLix.bukkiteconomy.command.pay;
import hu.GarraLix.bukkiteconomy.file.Account;

import java.io.File;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitEconomy extends JavaPlugin {

    Logger log = Logger.getLogger("Minecraft");
    String prefix = "[Bukkit Economy] ";

    public File accFile = new File(getDataFolder(), "accounts.acc");
    /**
     * Bukkit's loadConfiguration gives an empty configuration when the file does not exist yet, so
     * the first start begins with no accounts.
     */
    public FileConfiguration accounts = YamlConfiguration.loadConfiguration(accFile);

    public void onEnable() {
        // Reloads from disk only when accounts is null.
        getAccounts();

        // Other plugins that ask Vault's services manager for an Economy get this provider, backed
        // by the same balances.
        Bukkit.getServicesManager().register(Economy.class, new Economy_BukkitEconomy(this, this), this, ServicePriority.Normal);

        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);


        new Economy_BukkitEconomy(this, this);
    }

    public void onReload() {

    }

    public void onDisable() {

        // Writes every balance once more, in case one has not been saved yet.
        new Account(this).saveAccounts();

    }

    public FileConfiguration getAccounts() {
        if(accounts == null) {
            new Account(this).reloadAccounts();
        }
        return accounts;
    }

    /**
     * Returning false makes Bukkit print the command's usage; every other path returns true, so a
     * sender without the permission gets no message at all.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {


        if(cmd.getName().equals("balance") && sender.hasPermission("BukkitEconomy.balance")) {

            if(args.length != 0) {
                return false;
            }
            new balance(this).cmd(sender, cmd, commandLabel, args);

        }

        if(cmd.getName().equals("eco")) {
            // An eco subcommand other than withdraw or deposit, or one the sender lacks permission
            // for, is ignored silently.
            if(args.length == 0) {
                return false;
            } else if(args[0].equals("withdraw") && sender.hasPermission("BukkitEconomy.withdraw")) {
                    new eco_withdraw(this).cmd(sender, cmd, commandLabel, args);

            } else if(args[0].equals("deposit") && sender.hasPermission("BukkitEconomy.deposit")) {
                    new eco_deposit(this).cmd(sender, cmd, commandLabel, args);
            }

        }

        if(cmd.getName().equals("pay") && sender.hasPermission("BukkitEconomy.pay")) {
            // Checked here so pay.cmd can read args[0] and args[1] without its own length check.
            if(args.length != 2) {
                return false;
            }
            new pay(this).cmd(sender, cmd, commandLabel, args);
        }

        return true;
    }
}
