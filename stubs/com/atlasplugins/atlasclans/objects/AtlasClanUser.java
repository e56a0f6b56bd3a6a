// Stands in for the AtlasClans plug-in: a user and the clan they are in, if any.
package com.atlasplugins.atlasclans.objects;

import lombok.Data;
import lombok.Value;

@Data
public class AtlasClanUser {
    private Clan clan;

    public boolean hasClan() {
        return clan != null;
    }

    @Value
    public static class Clan {
        String tag, clanFancyName;
    }
}
