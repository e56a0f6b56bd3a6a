// Stands in for the Bukkit API: a player with the permissions granted to them.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;

@Getter @Setter
public class Player extends OfflinePlayer {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> permissions = new HashSet<>();
    private boolean online = true;
    private String playerListName;
    private Scoreboard scoreboard = new Scoreboard();

    public Player(String name) {
        this.name = playerListName = name;
    }

    /**
     * Only exactly granted names count here; Bukkit also applies permission defaults and operator
     * status.
     */
    public boolean hasPermission(String perm) {
        return permissions.contains(perm);
    }
}
