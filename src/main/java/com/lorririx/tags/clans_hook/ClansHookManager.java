/*
 * Holds the selected clan adapter, which may be null; register() only logs which adapter is active
 * and returns itself for chaining.
 */
package com.lorririx.tags.clans_hook;

import com.lorririx.tags.Main;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.bukkit.Bukkit;

/**
 * Lombok provides the static of(main, clansHook) factory plus getters such as getClansHook().
 */
@AllArgsConstructor(staticName = "of")
@Data
public class ClansHookManager {

    private final Main main;

    private final ClansHook clansHook;

    public ClansHookManager register() {
        if (clansHook != null) {
            Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com " + clansHook.getType().toString() + ".");
        }
        return this;
    }
}
