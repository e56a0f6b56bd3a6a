// Stands in for the Bukkit API: a section of a configuration, read by dotted paths.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ConfigurationSection {
    private final Map<String, Object> map;

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /**
     * The deep flag is ignored here, so only top-level keys come back; in Bukkit, true also lists
     * the nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
