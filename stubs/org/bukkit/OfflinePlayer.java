// Stands in for the Bukkit API: a player, online or not (all a player's members sit in Player here).
package org.bukkit;

public class OfflinePlayer {
}
