package com.lorririx.tags.utils;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Keeps the name tags as teams on the plugin's own scoreboard, one team a player, named so that the
 * teams sort by the tag's config order.
 */
@RequiredArgsConstructor(staticName = "of")
public class TagUtils {

    private final int version;

    private Scoreboard scoreboard;

    public TagUtils register() {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        return this;
    }

    public void sendTeams(Player p) {
        p.setScoreboard(scoreboard);
    }

    public void setTag(String name, String prefix, String suffix, int order, boolean force) {
        // Team names hold 16 characters at most before 1.13.
        String teamName = String.format("%03d%.13s", order, name);
        Team team = scoreboard.getEntryTeam(name);
        if (team != null) {
            if (!force && team.getName().equals(teamName) && team.getPrefix().equals(prefix) && team.getSuffix().equals(suffix)) return;
            team.unregister();
        }
        team = scoreboard.registerNewTeam(teamName);
        team.setPrefix(prefix);
        team.setSuffix(suffix);
        team.addEntry(name);
    }

    public void reset(String name) {
        Team team = scoreboard.getEntryTeam(name);
        if (team != null) team.unregister();
    }

    public void reset() {
        scoreboard.getTeams().forEach(Team::unregister);
    }

    // The name tag's prefix and suffix hold 16 characters at most before 1.13.
    public String format(String text, boolean limitChars) {
        return limitChars && version < 13 && text.length() > 16 ? text.substring(0, 16) : text;
    }
}
