/*
 * Bukkit listener that reapplies a player's tag after any PermissionsEx entity event, using a
 * delayed task.
 */
package com.lorririx.tags.listeners;

import com.lorririx.tags.Main;
import com.lorririx.tags.utils.Tag;
import com.lorririx.tags.utils.TagManager;

import lombok.AllArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

import ru.tehkode.permissions.events.PermissionEntityEvent;

@AllArgsConstructor
public class PermissionsExListeners implements Listener {

    private final Main main;

    private final TagManager tagManager;

    @EventHandler
    public void onGroupChange(PermissionEntityEvent e) {
        // The entity's name is matched exactly against online players; if no online player has
        // that name, the lookup returns null and the event is ignored.
        Player p = Bukkit.getPlayerExact(e.getEntity().getName());
        if (p == null) return;

        // Same 30-tick delay as the LuckPerms path.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The player is captured when the event fires; the tag is read only when the task
                // runs.
                Tag tag = tagManager.getTag(p);
                tagManager.apply(p, tag);
            }
        }.runTaskLater(main, 30);
    }
}
