// Stands in for the StormClans plug-in's API: the clan players, by name.
package com.lorririx.clans.api;

import com.lorririx.clans.objects.ClanPlayer;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.entity.Player;

/**
 * Each player name gets a clan player made on first request, so lookups never give null.
 */
public class StormClansAPI {
    @Getter
    private static final StormClansAPI instance = new StormClansAPI();
    @Getter
    private final Map<String, ClanPlayer> players = new HashMap<>();

    public ClanPlayer getClanPlayer(Player player) {
        return players.computeIfAbsent(player.getName(), name -> new ClanPlayer());
    }

    public ClanPlayer.Clan getClan(ClanPlayer player) {
        return player.getClan();
    }
}
