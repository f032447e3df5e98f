package hu.GarraLix.bukkiteconomy.command;

import hu.GarraLix.bukkiteconomy.AccountManager;
import hu.GarraLix.bukkiteconomy.BukkitEconomy;
import hu.GarraLix.bukkiteconomy.file.Account;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class eco_deposit {

    private final BukkitEconomy main;

    public eco_deposit(BukkitEconomy main) {
        this.main = main;
    }

    public boolean cmd(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if(args.length == 3) {
            // Text that is not a number gets the usage message before any account is looked up.
            double amount;
            try {
                amount = Double.parseDouble(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage("Usage: /eco deposit <player> <amount>");
                return true;
            }

            String target = args[1];
            if(amount > 0 && !Double.isInfinite(amount)) {
                if(new AccountManager(main).hasAccount(target)) {

                    // if the player has account just give the money to him
                    double balance = new AccountManager(main).getBalance(target);
                    // Saved at once, as depositMoney does, so a crash cannot lose it.
                    main.accounts.set(target, balance + amount);
                    new Account(main).saveAccounts();

                    //send the information message to command sender
                    sender.sendMessage(ChatColor.GREEN +"You've successfully added $"+(int)amount+" to "+target+"'s balance");
                } else {

                    sender.sendMessage(ChatColor.RED+target+ " doesn't have account!");

                }
            } else {
                sender.sendMessage(ChatColor.RED+ "You can not use a negative amount, try a positive amount!");
            }
        } else {
            sender.sendMessage("Usage: /eco deposit <player> <amount>");
        }

        return true;



    }

}
