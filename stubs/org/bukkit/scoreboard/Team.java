// Stands in for the Bukkit API: a scoreboard team, whose prefix and suffix frame its entries' names.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter @Setter
@RequiredArgsConstructor
public class Team {
    private final String name;
    private final Scoreboard scoreboard;
    private final Set<String> entries = new HashSet<>();
    private String prefix = "", suffix = "";

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public void unregister() {
        scoreboard.teams.remove(name);
    }
}
