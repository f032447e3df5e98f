/*
 * Makes sure every player who joins has an entry in the shared accounts, creating one with a zero
 * balance for a name not seen before.
 */
package hu.GarraLix.bukkiteconomy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

    private final BukkitEconomy main;

    public PlayerListener(BukkitEconomy main) {
        this.main = main;
    }

    @EventHandler
    public void onConnect(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        main.log.info("yeag");
        // An existing entry is left alone, so rejoining keeps the balance; entries are keyed by
        // player name.
        if(main.accounts.get(p.getName()) == null) {
            main.log.info("okay");
            new AccountManager(main).createAccount(p.getName());
        }
    }

}
