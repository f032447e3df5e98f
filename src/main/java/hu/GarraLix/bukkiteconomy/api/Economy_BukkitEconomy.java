/*
 * Exposes the plugin's accounts through Vault's Economy interface. Every balance call builds a new
 * AccountManager over the shared BukkitEconomy object and forwards to it, so nothing is kept here
 * between calls. The Plugin only answers isEnabled and getName. Withdrawals and deposits go
 * through response, which turns the manager's Transaction result into an EconomyResponse carrying
 * the balance read after the attempt.
 */
package hu.GarraLix.bukkiteconomy.api;

import hu.GarraLix.bukkiteconomy.AccountManager;
import hu.GarraLix.bukkiteconomy.BukkitEconomy;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.plugin.Plugin;

/**
 * The Economy service that BukkitEconomy registers with Vault. Other plugins reach the same
 * balances through it.
 */
public class Economy_BukkitEconomy implements Economy {

    private final Plugin plugin;
    private final BukkitEconomy main;

    public Economy_BukkitEconomy(Plugin plugin, BukkitEconomy main) {
        this.plugin = plugin;
        this.main = main;
    }

    public boolean isEnabled() {
        return plugin.isEnabled();
    }

    public String getName() {
        return plugin.getName();
    }

    public String format(double amount) {
        return new AccountManager(main).format(amount);
    }

    public boolean hasAccount(String playerName) {
        return new AccountManager(main).hasAccount(playerName);
    }

    public double getBalance(String playerName) {
        return new AccountManager(main).getBalance(playerName);
    }

    public boolean has(String playerName, double amount) {
        // True only when hasEnoughMoney reports HAS; every other hasMoney value reads as false.
        return new AccountManager(main).hasEnoughMoney(playerName, amount) == AccountManager.hasMoney.HAS;
    }

    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        return response(new AccountManager(main).withdrawMoney(playerName, amount), playerName, amount);
    }

    public EconomyResponse depositPlayer(String playerName, double amount) {
        return response(new AccountManager(main).depositMoney(playerName, amount), playerName, amount);
    }

    private EconomyResponse response(AccountManager.Transaction transaction, String playerName, double amount) {
        // This is read after the transaction ran, so it is the new balance: depositing 10 into 0
        // and then withdrawing 4 reports 6.
        double balance = new AccountManager(main).getBalance(playerName);

        if(transaction == AccountManager.Transaction.SUCCESSFULL) {
            // On success the requested amount is echoed back; the failure branches report an
            // amount of 0.
            return new EconomyResponse(amount, balance, ResponseType.SUCCESS, null);
        } else if(transaction == AccountManager.Transaction.NOT_ENOUGH_MONEY) {
            return new EconomyResponse(0, balance, ResponseType.FAILURE, "Not enough money");
        }
        // Any other Transaction value lands here and is reported as a non-positive amount.
        return new EconomyResponse(0, balance, ResponseType.FAILURE, "Use a positive amount");
    }

    public boolean createPlayerAccount(String playerName) {
        // As on a first join, an account is only made where none exists yet.
        AccountManager manager = new AccountManager(main);
        // An existing name gives false and leaves that account as it is.
        if(manager.hasAccount(playerName)) {
            return false;
        }
        return manager.createAccount(playerName);
    }
}
