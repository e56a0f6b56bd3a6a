/*
 * Contract for clan adapters: report type, format player clan tag and name.
 */
package com.lorririx.tags.clans_hook;

import org.bukkit.entity.Player;

public interface ClansHook {

    ClansType getType();

    String getClanTag(Player p);

    String getClanName(Player p);

    enum ClansType {
        AtlasClans,
        StormClans
    }

}
