// Stands in for the Bukkit API: static access to the one server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
    @Getter @Setter
    private static Server server;
    /**
     * Settable here, with a default from the bukkit.version system property; in Bukkit the running
     * server fixes the version.
     */
    @Getter @Setter
    private static String bukkitVersion = System.getProperty("bukkit.version", "1.8.8-R0.1-SNAPSHOT");

    public static ConsoleCommandSender getConsoleSender() {
        return new ConsoleCommandSender();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayerExact(String name) {
        return getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static ServicesManager getServicesManager() {
        return server.getServicesManager();
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }
}
