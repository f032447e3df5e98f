/*
 * Keeps each player's balance in the plugin's shared accounts configuration, keyed by player name,
 * and checks and changes it there. Every method reads main.accounts at call time rather than
 * caching it, so any number of AccountManager instances see the same balances. Withdrawals go
 * through hasEnoughMoney first, and both withdrawals and deposits write the new balance back and
 * save the whole file at once through Account.
 */
package hu.GarraLix.bukkiteconomy;

import hu.GarraLix.bukkiteconomy.file.Account;

import java.text.DecimalFormat;

public class AccountManager {

    private final BukkitEconomy main;

    /**
     * Result of a withdrawal or deposit; NEGATIVE_NUMBER is also returned for zero, NaN and
     * infinite amounts.
     */
    public enum Transaction {
        SUCCESSFULL,
        NOT_ENOUGH_MONEY,
        NEGATIVE_NUMBER
    }

    public enum hasMoney {
        INVALID_NUMBER,
        HAS,
        NOT_HAS
    }

    public AccountManager(BukkitEconomy main) {
        this.main = main;
    }

    public boolean createAccount(String playerName) {

        new Account(main).addAccountToDatabase(playerName);

        return true;
    }

    public hasMoney hasEnoughMoney(String player, double amount) {
        // Bukkit's getDouble gives 0.0 for a name with no entry, so a player without an account
        // counts as having nothing.
        double money = main.accounts.getDouble(player);

        // Needed before the comparisons: NaN fails all three tests below and would fall through to
        // null, and positive infinity would otherwise come back as NOT_HAS.
        if(Double.isNaN(amount) || Double.isInfinite(amount)) {
            return hasMoney.INVALID_NUMBER;
        }

        // Spending the whole balance is HAS, so a balance may reach zero. A zero amount is
        // INVALID_NUMBER, as a negative one is.
        if(amount > 0 && money - amount >= 0) { // has enough money
            return hasMoney.HAS;
        } else if (amount <= 0) {
            return hasMoney.INVALID_NUMBER; // amount is negative or zero
        } else if(money - amount < 0) { // not enough money
            return hasMoney.NOT_HAS;
        }
        return null;
    }

    public double getBalance(String player) {
        return main.accounts.getDouble(player);
    }

    public Transaction withdrawMoney(String player, double amount) {

        // Example: balance 10 and amount 10 pass as HAS, so the stored balance becomes 0.
        double money = main.accounts.getDouble(player);

        // Each outcome of hasEnoughMoney maps to one Transaction; only HAS changes the stored
        // balance.
        if(hasEnoughMoney(player, amount) == hasMoney.HAS) {
            main.accounts.set(player, money - amount);
            new Account(main).saveAccounts();
            return Transaction.SUCCESSFULL;
        } else if(hasEnoughMoney(player, amount) == hasMoney.NOT_HAS) {
            return Transaction.NOT_ENOUGH_MONEY;
        } else if(hasEnoughMoney(player, amount) == hasMoney.INVALID_NUMBER) {
            return Transaction.NEGATIVE_NUMBER;
        }
        return null;
    }

    public Transaction depositMoney(String player, double amount) {


        // A NaN amount fails amount > 0, so it also gets NEGATIVE_NUMBER and nothing is stored.
        if(amount > 0 && !Double.isInfinite(amount)) {

            double money = main.accounts.getDouble(player);

            main.accounts.set(player, money + amount);
            new Account(main).saveAccounts();

            return Transaction.SUCCESSFULL;
        } else {
            return Transaction.NEGATIVE_NUMBER;
        }

    }

    public boolean hasAccount(String player) {
        // Any stored entry counts, including a zero balance as created on first join.
        if(main.accounts.get(player) != null) {
            return true;
        } else {
            return false;
        }

    }
    public String format(double amount) {
        // Groups thousands and keeps two decimals, e.g. 1234.5 becomes "1,234.50"; the separators
        // follow the default locale.
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        return formatter.format(amount);
    }
}
