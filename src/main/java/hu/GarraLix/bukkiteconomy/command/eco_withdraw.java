/*
 * Handles /eco withdraw <player> <amount>, taking the amount from the named player's account. It
 * parses the amount, then lets AccountManager.withdrawMoney decide and apply the change, and tells
 * the sender only when the withdrawal fails. A successful withdrawal, a wrong argument count or an
 * unknown player produces no message.
 */
package hu.GarraLix.bukkiteconomy.command;

import hu.GarraLix.bukkiteconomy.AccountManager;
import hu.GarraLix.bukkiteconomy.BukkitEconomy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class eco_withdraw {

    private final BukkitEconomy main;

    public eco_withdraw(BukkitEconomy main) {
        this.main = main;
    }

    public boolean cmd(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if(args.length == 3) {

            // Account Manager instance, cuz we will use it
            AccountManager manager = new AccountManager(main);

            // the amount to take from the target
            double amount;
            try {
                // parseDouble also accepts text such as "NaN" or "Infinity"; withdrawMoney reports
                // those as NEGATIVE_NUMBER.
                amount = Double.parseDouble(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage("Usage: /eco withdraw <player> <amount>");
                return true;
            }

            // A name with no account skips everything below and returns without a message.
            if(manager.hasAccount(args[1])) {
                // A successful call has already saved the new balance; a failed call changes
                // nothing, so the repeated calls below give the same result and take no money.
                if(manager.withdrawMoney(args[1], amount) == AccountManager.Transaction.SUCCESSFULL) {
                    return true;
                } else if(manager.withdrawMoney(args[1], amount) == AccountManager.Transaction.NOT_ENOUGH_MONEY || manager.withdrawMoney(args[1], amount) == AccountManager.Transaction.NEGATIVE_NUMBER) {

                    if(manager.withdrawMoney(args[1], amount) == AccountManager.Transaction.NOT_ENOUGH_MONEY) {

                        sender.sendMessage(ChatColor.RED+"Player doesn't have enough money for this!");

                    } else if(manager.withdrawMoney(args[1],amount) == AccountManager.Transaction.NEGATIVE_NUMBER) {

                        sender.sendMessage(ChatColor.RED+"You can not use a negative amount, try a positive amount!");

                    }
                    return true;
                }
            }

        }

        return true;
    }

}
