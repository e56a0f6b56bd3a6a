// Stands in for the StormClans plug-in: a player and the clan they are in, if any.
package com.lorririx.clans.objects;

import lombok.Data;
import lombok.Value;

@Data
public class ClanPlayer {
    private Clan clan;

    public boolean hasClan() {
        return clan != null;
    }

    @Value
    public static class Clan {
        String tag, name;
    }
}
