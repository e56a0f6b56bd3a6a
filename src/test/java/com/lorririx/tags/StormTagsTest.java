package com.lorririx.tags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlasplugins.atlasclans.objects.AtlasClanUser;
import com.atlasplugins.atlasclans.utils.AtlasClansAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Starts the plugin in the stand-in server, as its main() does, and drives it with console lines.
 */
class StormTagsTest {
    // b is first by priority and second by config order; c's prefix is over 16 characters; d is the lowest.
    static final String CONFIG = "Tags:\n"
            + "  a: {prioridade: 1, perm: nulo, tag: '&7', suffix: nulo, display: A}\n"
            + "  b: {prioridade: 3, perm: t.b, tag: '&b[B] ', suffix: '%clan_tag%%clan_name%', display: '&bB'}\n"
            + "  c: {prioridade: 2, perm: t.c, tag: '&c12345678901234567890', suffix: '%stormtags_display%', display: C}\n"
            + "  d: {prioridade: 0, perm: t.d, tag: D, suffix: nulo, display: D}\n";

    /**
     * JUnit gives each test a fresh empty folder, so start(null, ...) finds no config.yml and the
     * plug-in writes the bundled default, as the first test checks.
     */
    @TempDir
    File folder;

    final ByteArrayOutputStream console = new ByteArrayOutputStream();

    Server server;

    void start(String config, String... plugins) throws Exception {
        // Written before the server starts, so the plug-in loads this config rather than copying
        // its bundled one; null leaves the folder empty.
        if (config != null) Files.write(new File(folder, "config.yml").toPath(), config.getBytes("UTF-8"));
        System.setOut(new PrintStream(console, true, "UTF-8"));
        server = Server.start(folder, plugins);
    }

    /**
     * Runs the console lines in order, then formats the named player as NAME | TEAM | PREFIX |
     * SUFFIX | LISTNAME, read from the scoreboard that player sees.
     */
    String show(String name, String... lines) {
        for (String line : lines) server.run(line);
        return server.show(server.getPlayers().get(name));
    }

    Team team(String name) {
        return server.getPlayers().get(name).getScoreboard().getEntryTeam(name);
    }

    @Test
    void startWritesTheDefaultConfigAndLoadsIt() throws Exception {
        start(null, "StormSkyWars", "AtlasClans", "PlaceholderAPI");
        String text = console.toString("UTF-8");
        assertTrue(new File(folder, "config.yml").isFile());
        assertTrue(text.contains("Sincronizado com StormSkyWars.") && text.contains("Sincronizado com AtlasClans.") && text.contains("Sincronizado com PlaceholderAPI."), text);
        assertTrue(text.contains("Carregado 3 tags.") && text.contains("O plugin foi iniciado"), text);
        // The team name 001Ana is the tag's config order padded to three digits, followed by the
        // name, as setTag builds it with %03d%.13s.
        assertEquals("Ana | 001Ana | §a[VIP]  |  | §a[VIP] Ana", show("Ana", "join Ana stormtags.vip", "tick 1"));
    }

    @Test
    void joinShowsTheTeamsAtOnceAndGivesTheHighestTagOneTickLater() throws Exception {
        start(CONFIG);
        assertEquals("Ana | - |  |  | Ana", show("Ana", "join Ana t.c t.b"));
        // Ana holds t.c and t.b, and b wins with priority 3 over 2; b is second in config order,
        // hence 001.
        assertEquals("Ana | 001Ana | §b[B]  |   | §b[B] Ana ", show("Ana", "tick 1"));
        server.run("join Beto");
        // Beto sees Ana's team at join, before any tick, so the players share one scoreboard.
        assertNotNull(server.getPlayers().get("Beto").getScoreboard().getEntryTeam("Ana"));
        assertEquals("Beto | 000Beto | §7 |  | §7Beto", show("Beto", "tick 1"));
    }

    @Test
    void worldChangeAppliesTheTagAgainTwoTicksLater() throws Exception {
        start(CONFIG);
        assertEquals("Ana | 000Ana | §7 |  | §7Ana", show("Ana", "join Ana", "tick 1"));
        Team team = team("Ana");
        // One tick after the world change nothing has moved yet; the next tick registers a new
        // team object, which assertNotSame checks.
        assertEquals("Ana | 000Ana | §7 |  | §7Ana", show("Ana", "world Ana nether", "tick 1"));
        server.run("tick 1");
        assertNotSame(team, team("Ana"));
        assertEquals("Ana | 001Ana | §b[B]  |   | §b[B] Ana ", show("Ana", "perm Ana t.b", "world Ana end", "tick 2"));
    }

    @Test
    void quitRemovesTheTeamAndStopRemovesAll() throws Exception {
        start(CONFIG);
        // After quit, Ana's name is in no team, but her list name keeps the last tag.
        assertEquals("Ana | - |  |  | §7Ana", show("Ana", "join Ana", "join Beto", "tick 1", "quit Ana"));
        assertEquals("Beto | 000Beto | §7 |  | §7Beto", show("Beto"));
        server.run("stop");
        assertEquals("Beto | - |  |  | §7Beto", show("Beto"));
    }

    // Granted at tick 20: the timer next runs at tick 300; the permission plugins' listeners wait 30 ticks.
    @ParameterizedTest
    @CsvSource({"280,", "30,LuckPerms", "30,PermissionsEx"})
    void aGrantedPermissionShowsAfterItsDelay(int ticks, String plugin) throws Exception {
        // CsvSource turns the empty second column into null, so the first case starts with no
        // companion plug-in.
        start(CONFIG, plugin == null ? new String[0] : new String[]{plugin});
        // The permission is granted at tick 20, and the old tag still holds after ticks - 1 more:
        // tick 299 with no plug-in, tick 49 with LuckPerms or PermissionsEx.
        assertEquals("Ana | 000Ana | §7 |  | §7Ana", show("Ana", "join Ana", "tick 20", "perm Ana t.b", "tick " + (ticks - 1)));
        assertEquals("Ana | 001Ana | §b[B]  |   | §b[B] Ana ", show("Ana", "tick 1"));
    }

    @Test
    void placeholdersInTagsAreFilledOnceTheHookIsTakenUp20TicksAfterEnable() throws Exception {
        start(CONFIG, "PlaceholderAPI");
        // Until tick 20 the texts keep the raw placeholder, and on 1.8.8 the suffix is cut to 16
        // characters, so %stormtags_display% shows as %stormtags_disp.
        String raw = "Ana | 002Ana | §c12345678901234 |  %stormtags_disp | §c12345678901234567890Ana %stormtags_display%";
        assertEquals(raw, show("Ana", "join Ana t.c", "tick 19"));
        assertEquals("Ana | 002Ana | §c12345678901234 |  C | §c12345678901234567890Ana C", show("Ana", "tick 1"));
    }

    @Test
    void theExpansionGivesTheDisplayOfThePlayersTag() throws Exception {
        start(CONFIG, "PlaceholderAPI");
        server.run("join Ana t.b");
        // Params the expansion does not answer, and identifiers with no expansion, stay as
        // written.
        assertEquals("<§bB> %stormtags_x% %x_y%", PlaceholderAPI.setPlaceholders(server.getPlayers().get("Ana"), "<%stormtags_display%> %stormtags_x% %x_y%"));
        // No player, or one that is offline: the display is empty.
        assertEquals("<>", PlaceholderAPI.setPlaceholders(null, "<%stormtags_display%>"));
        assertEquals("<>", PlaceholderAPI.setPlaceholders(new OfflinePlayer(), "<%stormtags_display%>"));
    }

    @ParameterizedTest
    @CsvSource({"StormClans,X,Nome", "AtlasClans,Z,Zeta", "AtlasClans StormClans,X,Nome"})
    void clanTextsComeFromStormClansElseAtlasClans(String plugins, String tag, String name) throws Exception {
        start(CONFIG, plugins.split(" "));
        server.run("join Ana t.b");
        server.run("join Beto t.b");
        server.run("clan Ana X Nome");
        // The AtlasClans copy becomes Z/Zeta after the clan line has set both plug-ins to X/Nome,
        // so the list name shows which plug-in the tag read.
        AtlasClansAPI.getClanUser("Ana").setClan(new AtlasClanUser.Clan("Z", "Zeta"));
        server.run("tick 1");
        assertEquals("§b[B] Ana §7[" + tag + "§7]§7[" + name + "§7]", server.getPlayers().get("Ana").getPlayerListName());
        assertEquals("§b[B] Beto ", server.getPlayers().get("Beto").getPlayerListName());
    }

    @ParameterizedTest
    @ValueSource(strings = {"StormSkyWars", "StormSkyWarsV2", "StormBedWars", "StormTheBridge"})
    void noTagIsAppliedInAnArena(String minigame) throws Exception {
        start(CONFIG, minigame);
        // In an arena the player gets no team even after a tick; leaving it and changing worlds
        // brings the tag back two ticks later.
        assertEquals("Ana | - |  |  | Ana", show("Ana", "join Ana", "arena Ana a1", "tick 1"));
        assertEquals("Ana | 000Ana | §7 |  | §7Ana", show("Ana", "arena Ana -", "world Ana w", "tick 2"));
    }

    @Test
    void aFakePlayerGetsTheLowestTagAndTheTabListShowsFakeNames() throws Exception {
        start(CONFIG, "StormFake");
        // Ana holds t.b, but as a fake she gets d, the lowest priority, with order 003; her list
        // name shows the fake name Zed while the team entry stays Ana.
        assertEquals("Ana | 003Ana | D |  | DZed", show("Ana", "join Ana t.b", "join Beto t.b", "fake Ana Zed", "tick 1"));
        assertEquals("Beto | 001Beto | §b[B]  |   | §b[B] Beto ", show("Beto"));
    }

    @ParameterizedTest
    @CsvSource({"1.8.8-R0.1-SNAPSHOT,§c12345678901234,%stormtags_disp", "1.13.2-R0.1-SNAPSHOT,§c12345678901234567890,%stormtags_display%"})
    void nameTagTextsAreCutTo16CharactersBefore113(String version, String prefix, String suffix) throws Exception {
        // The version is static, so the finally block puts back 1.8.8 for the tests that run
        // later.
        Bukkit.setBukkitVersion(version);
        try {
            start(CONFIG);
            // On 1.8.8 the 22-character prefix §c12345678901234567890 becomes §c12345678901234,
            // and the suffix is cut to 16; on 1.13.2 both stay whole, and the list name is never
            // cut.
            assertEquals("Ana | 002Ana | " + prefix + " |  " + suffix + " | §c12345678901234567890Ana %stormtags_display%", show("Ana", "join Ana t.c", "tick 1"));
        } finally {
            Bukkit.setBukkitVersion("1.8.8-R0.1-SNAPSHOT");
        }
    }

    @Test
    void withoutAMatchingTagThePlayerGetsTheLowestAndWithoutTagsNone() throws Exception {
        start("Tags:\n  x: {prioridade: 2, perm: t.x, tag: X, suffix: ' ', display: X}\n  y: {prioridade: 1, perm: t.y, tag: Y, suffix: ' ', display: Y}\n", "PlaceholderAPI");
        // Ana holds neither t.x nor t.y, so she gets y, priority 1, which is second in config
        // order: 001Ana. The display placeholder is still empty for her.
        assertEquals("Ana | 001Ana | Y |  | YAna", show("Ana", "join Ana", "tick 1"));
        assertEquals("<>", PlaceholderAPI.setPlaceholders(server.getPlayers().get("Ana"), "<%stormtags_display%>"));
        start("Tags: {}\n");
        assertEquals("Ana | - |  |  | Ana", show("Ana", "join Ana", "tick 300"));
        assertTrue(console.toString("UTF-8").contains("Carregado 0 tags."));
    }
}
