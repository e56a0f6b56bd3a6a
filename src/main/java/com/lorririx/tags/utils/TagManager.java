/*
 * Loads tag definitions from the "Tags" config section, keeps them sorted by descending priority,
 * and writes the chosen tag into each player's name tag and tab-list name. register must run
 * first, because getTag walks the sorted list and apply falls back to its last entry. When tag
 * application is enabled, register also schedules a delayed pass that takes the hook from Main's
 * hook manager and tags every online player. formatWithPlaceholders expands PlaceholderAPI
 * placeholders only once that hook is set.
 */
package com.lorririx.tags.utils;

import com.lorririx.skywars.playerdata.PlayerData;
import com.lorririx.tags.Main;
import com.lorririx.tags.clans_hook.ClansHook;
import com.lorririx.tags.placeholder_hook.PlaceHolderHook;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

@RequiredArgsConstructor(staticName = "of")
@Data
public class TagManager {
    private final Main main;
    private final TagUtils tagUtils;
    private final ClansHook clansHook;
    private final boolean isStormSkyWars, isStormSkyWarsV2, isStormBedWars, isStormTheBridge;
    private PlaceHolderHook placeHolderHook;
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private final List<Tag> tags = new LinkedList<>();

    public TagManager register() {
        ConfigurationSection config = main.getConfigMain().getConfig().getConfigurationSection("Tags");
        for (String tag : config.getKeys(false)) {
            int priority = config.getInt(tag + ".prioridade");
            String perm = config.getString(tag + ".perm");
            String prefix = ChatColor.translateAlternateColorCodes('&', config.getString(tag + ".tag"));
            String suffix = ChatColor.translateAlternateColorCodes('&', config.getString(tag + ".suffix"));
            String display = ChatColor.translateAlternateColorCodes('&', config.getString(tag + ".display"));
            // Order is the tag's position in the config, taken before sorting, so the first key
            // gets 0.
            tags.add(new Tag(priority, tags.size(), perm, prefix, suffix, display));
        }
        // Sorting afterwards keeps each tag's config-based order, while getTag sees the highest
        // priority first.
        tags.sort(new TagComparator());
        Bukkit.getConsoleSender().sendMessage("§a[StormTags] Carregado " + tags.size() + " tags.");
        // The hook is read only when this task runs, 20 ticks later, not at register time.
        if (main.isApplyTags()) new BukkitRunnable() {
            @Override
            public void run() {
                setPlaceHolderHook(Main.getInstance().getPlaceHolderHookManager().getPlaceHolderHook());
                for (Player ps : Bukkit.getOnlinePlayers()) apply(ps, getTag(ps));
            }
        }.runTaskLater(main, 20);
        return this;
    }

    // Highest-priority tag the player may use; "nulo" as permission means no permission required
    public Tag getTag(Player p) {
        return tags.stream().filter(tag -> tag.getPerm().equals("nulo") || p.hasPermission(tag.getPerm())).findFirst().orElse(null);
    }

    public String formatWithPlaceholders(Player p, String input, boolean limitChars) {
        // Null, blank or "nulo" input, with spaces ignored, renders as nothing, so a suffix stored
        // as " nulo" still yields an empty string.
        if (input == null || input.replace(" ", "").equalsIgnoreCase("nulo") || input.replace(" ", "").equals("")) return "";
        if (p == null) return input;
        if (placeHolderHook != null) input = PlaceholderAPI.setPlaceholders(p, input);
        // Clan placeholders become empty strings when no ClansHook is present.
        return tagUtils.format(input.replace("%clan_name%", clansHook != null ? clansHook.getClanName(p) : "").replace("%clan_tag%", clansHook != null ? clansHook.getClanTag(p) : ""), limitChars);
    }

    public void apply(Player p, Tag tag) {
        apply(p, tag, false);
    }

    public void apply(Player p, Tag tag, boolean force) {
        // Players without a tag or using a fake name get the lowest-priority tag
        if (tag == null || (main.isStormFake() && com.lorririx.fake.Main.getInstance().getFakeManager().isFake(p.getName()))) try {
            // After sorting, the last tag has the lowest priority. With no tags the lookup throws,
            // the exception is ignored, and tag stays unchanged.
            tag = tags.get(tags.size() - 1);
        } catch (Exception ignored) {
        }
        // Skips players who are offline, runs where tag application is disabled, and players
        // inside an arena of any enabled minigame integration.
        if (tag == null || !p.isOnline() || !main.isApplyTags() || (isStormSkyWars && PlayerData.get(p.getUniqueId()).getArena() != null) || (isStormSkyWarsV2 && com.lorririx.skywarsv2.playerdata.PlayerData.get(p.getUniqueId()).getArena() != null) || (isStormBedWars && com.lorririx.bedwars.playerdata.PlayerData.get(p.getUniqueId()).getArena() != null) || (isStormTheBridge && com.lorririx.thebridge.playerdata.PlayerData.get(p.getUniqueId()).getArena() != null))
            return;
        // The name tag uses character-limited text. The tab list uses the full text and, with the
        // fake plugin, the player's fake name.
        tagUtils.setTag(p.getName(), formatWithPlaceholders(p, tag.getPrefix(), true), formatWithPlaceholders(p, tag.getSuffix(), true), tag.getOrder(), force);
        p.setPlayerListName(formatWithPlaceholders(p, tag.getPrefix(), false) + (main.isStormFake() ? com.lorririx.fake.Main.getInstance().getFakeManager().getFake(p.getName()) : p.getName()) + formatWithPlaceholders(p, tag.getSuffix(), false));
    }
}
