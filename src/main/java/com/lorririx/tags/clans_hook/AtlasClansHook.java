/*
 * Adapts the AtlasClans API to ClansHook, looking players up by name and wrapping the clan's tag
 * or fancy name in grey brackets.
 */
package com.lorririx.tags.clans_hook;

import com.atlasplugins.atlasclans.objects.AtlasClanUser;
import com.atlasplugins.atlasclans.utils.AtlasClansAPI;

import org.bukkit.entity.Player;

public class AtlasClansHook implements ClansHook {

    @Override
    public ClansType getType() {
        return ClansType.AtlasClans;
    }

    @Override
    public String getClanTag(Player p) {

        // Null when AtlasClans has no record for this name; a player who is known but has no clan
        // also falls through to the empty string.
        AtlasClanUser user = AtlasClansAPI.getClanUser(p.getName());
        if (user != null) {
            if (user.hasClan()) {
                return "§7[" + user.getClan().getTag() + "§7]";
            }
        }
        // Empty string rather than null, so callers can concatenate it directly.
        return "";
    }

    @Override
    public String getClanName(Player p) {
        AtlasClanUser user = AtlasClansAPI.getClanUser(p.getName());
        if (user != null) {
            if (user.hasClan()) {
                return "§7[" + user.getClan().getClanFancyName() + "§7]";
            }
        }
        return "";
    }
}
