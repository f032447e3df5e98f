/*
 * Drives the plugin end to end through the Server class under stubs. Each test builds a server
 * over a JUnit temporary folder and feeds it console lines. It then checks either the text printed
 * to the senders or the accounts file the plugin wrote. start must run before send, because start
 * creates the server. saved reads accounts.acc straight from disk, so it sees only what the plugin
 * has already written.
 */
package hu.GarraLix.bukkiteconomy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin on the stand-in server, as plugin.yml loads it, and types console lines.
 */
class BukkitEconomyTest {

    /**
     * JUnit gives each test a new folder, so accounts never carry over from one test to another.
     */
    @TempDir
    File folder;

    /**
     * One buffer serves for the server's whole life; send empties it before each batch.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    void start(String... lines) throws Exception {
        // Autoflush pushes each println into the buffer at once, and building the server loads and
        // enables the plugin.
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        send(lines);
    }

    String send(String... lines) throws Exception {
        // Resetting first means the returned text holds only this batch's replies.
        out.reset();
        for(String line : lines) {
            server.dispatch(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    Object saved(String player) {
        // Gives null for a name with no saved entry; numbers come back as doubles, hence the 0.0
        // comparisons.
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/BukkitEconomy/accounts.acc")).get(player);
    }

    @Test
    void firstJoinCreatesAccountAndLaterJoinKeepsIt() throws Exception {
        start("join Steve");
        // A join alone is enough to write a zero balance to disk.
        assertEquals(0.0, saved("Steve"));

        // The second join must not reset the deposit, which the 5.00 balance confirms.
        send("eco deposit Steve 5", "join Steve");
        assertTrue(send("as Steve balance").contains("5.00"));
    }

    @Test
    void balanceShowsFormattedBalance() throws Exception {
        start("join Steve", "eco deposit Steve 1234.5");
        // 1234.5 is shown with digit grouping and two decimals as 1,234.50, and a player's
        // messages carry the [Steve] prefix.
        assertEquals("[Steve] §eYour account's balance: 1,234.50!\n", send("as Steve balance"));
        // An extra argument makes the command fail, so the usage text is printed instead.
        assertEquals("[Steve] /balance\n", send("as Steve balance 1"));
        // Only a player has a balance to show.
        assertEquals("§cOnly players can use this command!\n", send("balance"));
    }

    @Test
    void payMovesMoneyOrRefuses() throws Exception {
        start("join Steve", "join Alex", "eco deposit Steve 100");
        // The pay reply shows the raw double 30.0, not the two-decimal form used by balance.
        assertTrue(send("as Steve pay Alex 30").contains("You successfully paid $30.0 to Alex"));
        assertEquals(70.0, saved("Steve"));
        assertEquals(30.0, saved("Alex"));

        // None of the three refusals below may move money; the balance check after them still
        // expects 70 and 30.
        assertTrue(send("as Steve pay Bob 1").contains("Bob doesn't have account!"));
        assertTrue(send("as Steve pay Alex -5").contains("Don't use negative amount"));
        // 71 is one more than Steve's remaining 70.
        assertTrue(send("as Steve pay Alex 71").contains("You don't have enought money"));
        String balances = send("as Steve balance", "as Alex balance");
        assertTrue(balances.contains("70.00") && balances.contains("30.00"));
    }

    @Test
    void ecoDepositAddsForThoseWithPermission() throws Exception {
        start("join Steve");
        assertTrue(send("eco deposit Steve 50").contains("You've successfully added $50 to Steve's balance"));
        assertTrue(send("eco deposit Bob 5").contains("Bob doesn't have account!"));
        // A player gets no reply at all, and the unchanged 50.00 below shows nothing was added.
        assertEquals("", send("as Steve eco deposit Steve 5"));
        // No arguments gives the usage line.
        assertEquals("/eco <deposit|withdraw> <player> <amount>\n", send("eco"));
        assertTrue(send("as Steve balance").contains("50.00"));
    }

    @Test
    void ecoWithdrawTakesWhatThereIs() throws Exception {
        start("join Steve", "eco deposit Steve 50", "eco withdraw Steve 20");
        assertEquals(30.0, saved("Steve"));
        // 31 is one more than the 30 left after the withdrawal, and the next line shows the
        // balance unchanged.
        assertTrue(send("eco withdraw Steve 31").contains("Player doesn't have enough money for this!"));
        assertEquals(30.0, saved("Steve"));
    }

    @Test
    void stopSavesDepositsForTheNextStart() throws Exception {
        start("join Steve", "eco deposit Steve 5");
        // Deleting the file before stop proves that stop writes it again from the plugin's memory.
        new File(folder, "plugins/BukkitEconomy/accounts.acc").delete();
        server.stop();
        assertEquals(5.0, saved("Steve"));

        // A new server over the same folder must read the saved balance back.
        start("join Steve");
        assertTrue(send("as Steve balance").contains("5.00"));
    }

    @Test
    void economyServiceSharesTheAccounts() throws Exception {
        start("join Steve");
        // This is the provider the plugin registered while it was being enabled.
        Economy economy = Bukkit.getServicesManager().load(Economy.class);
        assertTrue(economy.depositPlayer("Steve", 10).transactionSuccess());
        assertTrue(economy.has("Steve", 4));
        // 10 deposited minus 4 withdrawn leaves 6, the balance read after the withdrawal.
        assertEquals(6, economy.withdrawPlayer("Steve", 4).balance);
        // 7 is more than the 6 held, so this fails and the balance stays at 6.
        assertFalse(economy.withdrawPlayer("Steve", 7).transactionSuccess());
        assertEquals(6, economy.getBalance("Steve"));
        assertFalse(economy.createPlayerAccount("Steve"));
        assertTrue(economy.createPlayerAccount("Alex"));

        // An account made through the service is written to disk with zero.
        assertEquals(0.0, saved("Alex"));
        assertTrue(send("as Steve balance").contains("6.00"));
    }

    @Test
    void wholeBalanceCanBeSpentButNotZero() throws Exception {
        start("join Steve", "join Alex", "eco deposit Steve 100");
        // Paying exactly the whole balance is allowed, and 100 out of 100 leaves 0.
        assertTrue(send("as Steve pay Alex 100").contains("You successfully paid"));
        assertEquals(0.0, saved("Steve"));

        // Zero counts as non-positive and gets the same message as a negative amount.
        assertTrue(send("as Alex pay Steve 0").contains("Don't use negative amount, try with positive amount"));
        assertEquals(100.0, saved("Alex"));

        // Withdrawing exactly the whole balance is also allowed.
        send("eco withdraw Alex 100");
        assertEquals(0.0, saved("Alex"));
    }
}
