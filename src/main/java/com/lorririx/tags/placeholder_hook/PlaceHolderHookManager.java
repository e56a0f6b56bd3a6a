/*
 * Holds the main plugin instance and an optional placeholder hook, built through the Lombok
 * factory of(main, hook). register announces the hook's type on the console and registers it, does
 * nothing when the hook is null, and returns this for chaining.
 */
package com.lorririx.tags.placeholder_hook;

import com.lorririx.tags.Main;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.bukkit.Bukkit;

@AllArgsConstructor(staticName = "of")
@Data
public class PlaceHolderHookManager {
    private final Main main;
    private final PlaceHolderHook placeHolderHook;

    public PlaceHolderHookManager register() {
        if (placeHolderHook != null) {
            Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com " + placeHolderHook.getType().toString() + ".");
            placeHolderHook.register();
        }
        return this;
    }
}
