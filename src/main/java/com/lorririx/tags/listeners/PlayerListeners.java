/*
 * Keeps nametags correct across a player's session. On join, existing teams are sent to the
 * newcomer and their own tag follows a tick later. On quit, that player's entries are cleared by
 * name, and after a world change the tag is reapplied two ticks later.
 */
package com.lorririx.tags.listeners;

import com.lorririx.tags.Main;
import com.lorririx.tags.utils.Tag;
import com.lorririx.tags.utils.TagManager;
import com.lorririx.tags.utils.TagUtils;

import lombok.AllArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

@AllArgsConstructor
public class PlayerListeners implements Listener {

    private final Main main;

    private final TagUtils tagUtils;

    private final TagManager tagManager;

    @EventHandler
    private void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Runs immediately, before the delayed task that applies the joining player's own tag.
        tagUtils.sendTeams(p);
        // Applied one tick after join.
        new BukkitRunnable() {
            @Override
            public void run() {
                Tag tag = tagManager.getTag(p);
               tagManager.apply(p, tag);
            }
        }.runTaskLater(main, 1);
    }

    @EventHandler
    private void onQuit(PlayerQuitEvent e) {
        // Cleared by name, which is the same key the join path builds from.
        tagUtils.reset(e.getPlayer().getName());
    }

    @EventHandler
    private void onChangeWorld(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();

        new BukkitRunnable() {
            @Override
            public void run() {
                Tag tag = tagManager.getTag(p);
                // This is the only caller here that passes the extra true argument to apply; it
                // runs two ticks after the world change.
                tagManager.apply(p, tag, true);
            }
        }.runTaskLater(main, 2);
    }

}
