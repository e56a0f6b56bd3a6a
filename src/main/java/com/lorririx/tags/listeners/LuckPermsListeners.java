/*
 * Reapplies a player's tag whenever LuckPerms recalculates that user's data, such as after a group
 * change. It subscribes on LuckPerms' own event bus, and each update is deferred to a Bukkit task.
 */
package com.lorririx.tags.listeners;

import com.lorririx.tags.Main;
import com.lorririx.tags.utils.Tag;
import com.lorririx.tags.utils.TagManager;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.UserDataRecalculateEvent;
import net.luckperms.api.model.user.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

@AllArgsConstructor(staticName = "of")
@Data
public class LuckPermsListeners {

    private final Main main;

    private final TagManager tagManager;

    public void register() {
        // Main calls register only when the LuckPerms plugin is present, so the service is
        // expected to be loaded here.
        LuckPerms api = Bukkit.getServicesManager().load(LuckPerms.class);

        EventBus eventBus = api.getEventBus();

        // The subscription is tied to the plugin instance passed to subscribe.
        eventBus.subscribe(main, UserDataRecalculateEvent.class, this::onGroupChange);
    }

    private void onGroupChange(UserDataRecalculateEvent e) {
        User user = e.getUser();

        // Recalculation can fire for users who are not online; those return null and are skipped.
        Player p = Bukkit.getPlayer(user.getUniqueId());

        if (p == null) return;

        // Waits 30 ticks (about 1.5 s), then reads the tag again on the main thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                Tag tag = tagManager.getTag(p);
                tagManager.apply(p, tag);
            }
        }.runTaskLater(main, 30);
    }
}
