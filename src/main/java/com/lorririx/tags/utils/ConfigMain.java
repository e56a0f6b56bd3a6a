package com.lorririx.tags.utils;

import java.io.File;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder, written from the bundled copy when it is missing.
 */
@RequiredArgsConstructor
public class ConfigMain {

    private final JavaPlugin plugin;

    private final String fileName;

    @Getter
    private YamlConfiguration config;

    public void saveDefaultConfig() {
        if (!new File(plugin.getDataFolder(), fileName).exists()) plugin.saveResource(fileName, false);
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), fileName));
    }
}
