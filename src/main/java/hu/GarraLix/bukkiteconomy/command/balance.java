/*
 * Handles /balance by reading the sending player's balance and sending it back with thousands
 * grouping and two decimals.
 */
package hu.GarraLix.bukkiteconomy.command;

import hu.GarraLix.bukkiteconomy.AccountManager;
import hu.GarraLix.bukkiteconomy.BukkitEconomy;

import java.text.DecimalFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class balance {

    private final BukkitEconomy main;

    public balance(BukkitEconomy main) {
        this.main = main;
    }

    public boolean cmd(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Only players can run it.
        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED+"Only players can use this command!");
            // Returning true keeps Bukkit from printing the usage text as well.
            return true;
        }
        Player p = (Player)sender;

        // A player with no entry reads as 0, shown as "0.00".
        double balance_res = new AccountManager(main).getBalance(p.getName());
        // Same pattern as AccountManager.format, e.g. 1500 is shown as "1,500.00".
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        String formatted = formatter.format(balance_res);

        p.sendMessage(ChatColor.YELLOW + "Your account's balance: "+formatted+"!");

        return true;
    }

}
