/*
 * Handles /pay <player> <amount>, moving money from the sending player to another named player.
 * After parsing the amount it checks that the receiver has an account and that the sender can
 * afford it, then withdraws from the sender and deposits to the receiver through AccountManager,
 * each step saving the file. Only players can pay, and the receiver is looked up by name whether
 * online or not.
 */
package hu.GarraLix.bukkiteconomy.command;

import hu.GarraLix.bukkiteconomy.AccountManager;
import hu.GarraLix.bukkiteconomy.BukkitEconomy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class pay {

    private final BukkitEconomy main;

    public pay(BukkitEconomy main) {
        this.main = main;
    }

    public boolean cmd(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        AccountManager manager = new AccountManager(main);
        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED+"Only players can use this command!");
            return true;
        }
        Player money_sender = (Player) sender;
        // The receiver's account is then found by the name this OfflinePlayer reports.
        OfflinePlayer money_receiver = Bukkit.getOfflinePlayer(args[0]);
        // onCommand has already made sure there are exactly two arguments.
        double amount;
        try {
            amount = Double.parseDouble(args[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage("Usage: /pay <player> <amount>");
            return true;
        }

        if(!manager.hasAccount(money_receiver.getName())) {
            sender.sendMessage(ChatColor.RED+money_receiver.getName()+" doesn't have account!");
            return true;
        }

        // Checking HAS first means the withdrawal below is expected to pass, so the sender is not
        // left charged with a failed payment.
        if(manager.hasEnoughMoney(money_sender.getName(),amount) == AccountManager.hasMoney.HAS) {
            // With &&, the deposit runs only after the withdrawal succeeds. Example: sender 50,
            // receiver 5, amount 20 gives sender 30 and receiver 25; paying oneself takes and
            // returns the same sum.
            if(manager.withdrawMoney(money_sender.getName(), amount) == AccountManager.Transaction.SUCCESSFULL && manager.depositMoney(money_receiver.getName(), amount) == AccountManager.Transaction.SUCCESSFULL) {
                // The amount is shown as a double, e.g. 20 appears as "$20.0".
                sender.sendMessage(ChatColor.GREEN+"You successfully paid $"+amount+" to "+money_receiver.getName());
                return true;
            }
        } else {
            // Zero, negative, NaN and infinite amounts all land here.
            if (manager.hasEnoughMoney(money_sender.getName(),amount) == AccountManager.hasMoney.INVALID_NUMBER) {
                sender.sendMessage(ChatColor.RED+"Don't use negative amount, try with positive amount");
                return true;
            } else if(manager.hasEnoughMoney(money_sender.getName(),amount) == AccountManager.hasMoney.NOT_HAS) {
                sender.sendMessage(ChatColor.RED+"You don't have enought money for do this");
                return true;
            }
        }

        // Reached without a message when either step does not report SUCCESSFULL.
        return true;
    }
}
