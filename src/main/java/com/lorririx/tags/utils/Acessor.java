package com.lorririx.tags.utils;

import org.bukkit.Bukkit;

/**
 * Reads the server's version as its minor number: 8 on 1.8.8, 13 on 1.13.2.
 */
public class Acessor {

    public static int getVersion() {
        return Integer.parseInt(Bukkit.getBukkitVersion().split("[.-]")[1]);
    }
}
