// Stands in for the AtlasClans plug-in's API: the clan users, by name.
package com.atlasplugins.atlasclans.utils;

import com.atlasplugins.atlasclans.objects.AtlasClanUser;

import java.util.HashMap;
import java.util.Map;

public class AtlasClansAPI {
    public static final Map<String, AtlasClanUser> USERS = new HashMap<>();

    public static AtlasClanUser getClanUser(String name) {
        return USERS.computeIfAbsent(name, key -> new AtlasClanUser());
    }
}
