// Stand-in for the Vault API, which the Vault plug-in provides.
package net.milkbowl.vault.economy;

/**
 * Vault declares many more methods.
 */
public interface Economy {

    boolean isEnabled();

    String getName();

    String format(double amount);

    boolean hasAccount(String playerName);

    double getBalance(String playerName);

    boolean has(String playerName, double amount);

    EconomyResponse withdrawPlayer(String playerName, double amount);

    EconomyResponse depositPlayer(String playerName, double amount);

    boolean createPlayerAccount(String playerName);
}
