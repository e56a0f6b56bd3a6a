// Stands in for the Bukkit API: a player changed worlds.
package org.bukkit.event.player;

import lombok.Value;

import org.bukkit.entity.Player;

@Value
public class PlayerChangedWorldEvent {
    Player player;
}
