// Stands in for the Bukkit API: a player left.
package org.bukkit.event.player;

import lombok.Value;

import org.bukkit.entity.Player;

@Value
public class PlayerQuitEvent {
    Player player;
}
