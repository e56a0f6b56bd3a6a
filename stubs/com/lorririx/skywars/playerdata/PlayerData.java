// Stands in for the StormSkyWars plug-in: the arena a player is in, or null.
package com.lorririx.skywars.playerdata;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Data;

@Data
public class PlayerData {
    private static final Map<UUID, PlayerData> DATA = new HashMap<>();
    private String arena;

    public static PlayerData get(UUID id) {
        return DATA.computeIfAbsent(id, key -> new PlayerData());
    }
}
