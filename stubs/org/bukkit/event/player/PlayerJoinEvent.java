// Stands in for the Bukkit API: a player joined.
package org.bukkit.event.player;

import lombok.Value;

import org.bukkit.entity.Player;

@Value
public class PlayerJoinEvent {
    Player player;
}
