/*
 * Reads and writes the accounts YAML file through the plugin's shared accFile and accounts fields.
 * An instance holds only the plugin reference, so callers create a new one for each save or
 * reload.
 */
package hu.GarraLix.bukkiteconomy.file;

import hu.GarraLix.bukkiteconomy.BukkitEconomy;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Account {

    private final BukkitEconomy main;

    public Account(BukkitEconomy main) {
        this.main = main;
    }

    /**
     * Writes the whole configuration, not just changed entries; an IOException is printed, not
     * rethrown, so callers carry on with the balance kept in memory.
     */
    public void saveAccounts() {
        if(main.accFile == null || main.accounts == null) {
            return;
        } else {
            try {
                main.accounts.save(main.accFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void reloadAccounts() {
        // Sets accFile up if it is null, then reads the accounts from it again.
        if(main.accFile == null) {
            main.accFile = new File(main.getDataFolder(), "accounts.acc");
        }
        // Replaces the shared accounts object, so in-memory changes not yet saved are lost.
        main.accounts = YamlConfiguration.loadConfiguration(main.accFile);
    }
    /**
     * Sets the balance to 0 and overwrites any entry already there; PlayerListener calls it only
     * for names with no entry.
     */
    public void addAccountToDatabase(String player_name) {

        double def_balance = 0;

        main.accounts.set(player_name, def_balance);
        saveAccounts();
    }


}
