// Stands in for the Bukkit API: a scoreboard and its teams, sorted by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Scoreboard {
    final Map<String, Team> teams = new TreeMap<>();

    public Team registerNewTeam(String name) {
        Team team = new Team(name, this);
        teams.put(name, team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        return teams.values().stream().filter(team -> team.getEntries().contains(entry)).findFirst().orElse(null);
    }

    public Set<Team> getTeams() {
        return new LinkedHashSet<>(teams.values());
    }
}
