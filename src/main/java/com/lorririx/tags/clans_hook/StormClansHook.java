/*
 * Adapts the StormClans API to ClansHook, resolving the player object through the API singleton
 * and wrapping the clan tag or name in grey brackets.
 */
package com.lorririx.tags.clans_hook;

import com.lorririx.clans.api.StormClansAPI;
import com.lorririx.clans.objects.ClanPlayer;

import org.bukkit.entity.Player;

public class StormClansHook implements ClansHook {

    @Override
    public ClansType getType() {
        return ClansType.StormClans;
    }

    @Override
    public String getClanTag(Player p) {
        // The singleton is fetched on every call rather than cached in a field.
        StormClansAPI api = StormClansAPI.getInstance();
        ClanPlayer user = api.getClanPlayer(p);
        if (user != null) {
            if (user.hasClan()) {
                // The clan is resolved from the player record through the API, not read from the
                // record itself.
                return "§7[" + api.getClan(user).getTag() + "§7]";
            }
        }
        // Unknown or clanless players get an empty string, matching the AtlasClans adapter.
        return "";
    }

    @Override
    public String getClanName(Player p) {
        StormClansAPI api = StormClansAPI.getInstance();
        ClanPlayer user = api.getClanPlayer(p);
        if (user != null) {
            if (user.hasClan()) {
                return "§7[" + api.getClan(user).getName() + "§7]";
            }
        }
        return "";
    }
}
