// Stands in for a Bukkit server: it starts the plug-in from plugin.yml, runs the ticks and takes console lines.
package org.bukkit;

import com.atlasplugins.atlasclans.objects.AtlasClanUser;
import com.atlasplugins.atlasclans.utils.AtlasClansAPI;
import com.lorririx.clans.api.StormClansAPI;
import com.lorririx.clans.objects.ClanPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.SneakyThrows;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.events.PermissionEntityEvent;

import standin.LuckPermsPlugin;

@Getter
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private long ticks;

    /** Starts the plug-in with the companion plug-ins named as arguments, then runs console lines from standard input. */
    public static void main(String[] args) throws Exception {
        Server server = start(new File("target/server/plugins/StormTags"), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (boolean running = true; running; ) {
            String line = in.readLine();
            try {
                running = server.run(line == null ? "stop" : line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SneakyThrows
    public static Server start(File dataFolder, String... plugins) {
        Server server = new Server();
        Bukkit.setServer(server);
        PlaceholderAPI.EXPANSIONS.clear();
        AtlasClansAPI.USERS.clear();
        StormClansAPI.getInstance().getPlayers().clear();
        for (String name : plugins) {
            JavaPlugin plugin = name.equals("LuckPerms") ? new LuckPermsPlugin() : name.equals("StormFake") ? new com.lorririx.fake.Main() : new JavaPlugin();
            server.pluginManager.getPlugins().put(name, plugin);
            plugin.onEnable();
        }
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.setDataFolder(dataFolder);
        server.plugin.onEnable();
        return server;
    }

    public List<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).collect(Collectors.toList());
    }

    /**
     * Tasks are keyed by their Runnable, so scheduling the same one again replaces its timing;
     * Bukkit makes a separate task for each scheduling.
     */
    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[]{ticks + delay, period});
    }

    /**
     * Ticks advance only when this is called, with no clock, unlike a Bukkit server, which ticks
     * about twenty times a second by itself.
     */
    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            ticks++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] when = task.getValue();
                if (when[0] != ticks) continue;
                if (when[1] > 0) when[0] += when[1];
                else tasks.remove(task.getKey());
                task.getKey().run();
            }
        }
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.split(" ");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(words[1]);
                player.getPermissions().addAll(Arrays.asList(words).subList(2, words.length));
                players.put(player.getName(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "perm":
                player.getPermissions().add(words[2]);
                JavaPlugin luckPerms = pluginManager.getPlugin("LuckPerms");
                if (luckPerms != null) ((LuckPermsPlugin) luckPerms).recalculate(player.getUniqueId());
                if (pluginManager.getPlugin("PermissionsEx") != null) pluginManager.callEvent(new PermissionEntityEvent(new PermissionEntityEvent.Entity(player.getName())));
                break;
            case "world":
                pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                player.setOnline(false);
                break;
            case "clan":
                StormClansAPI.getInstance().getClanPlayer(player).setClan(new ClanPlayer.Clan(words[2], words[3]));
                AtlasClansAPI.getClanUser(player.getName()).setClan(new AtlasClanUser.Clan(words[2], words[3]));
                break;
            case "arena":
                com.lorririx.skywars.playerdata.PlayerData.get(player.getUniqueId()).setArena(words[2].equals("-") ? null : words[2]);
                break;
            case "fake":
                ((com.lorririx.fake.Main) pluginManager.getPlugin("StormFake")).getFakeManager().getFakes().put(player.getName(), words[2]);
                break;
            case "papi":
                System.out.println(PlaceholderAPI.setPlaceholders(player, line.split(" ", 3)[2]));
                break;
            case "tick":
                tick(Long.parseLong(words[1]));
                break;
            case "show":
                players.values().forEach(p -> System.out.println(show(p)));
                break;
            case "stop":
                // Only the main plug-in's onDisable runs here; a Bukkit server disables every
                // enabled plug-in when it stops.
                plugin.onDisable();
                run("show");
                return false;
            default:
                System.out.println("Unknown command: " + line);
        }
        return true;
    }

    /** NAME | TEAM | PREFIX | SUFFIX | LISTNAME, with the team that holds the name on the scoreboard the player sees. */
    public String show(Player player) {
        Team team = player.getScoreboard().getEntryTeam(player.getName());
        return String.join(" | ", player.getName(), team == null ? "-" : team.getName(), team == null ? "" : team.getPrefix(),
                team == null ? "" : team.getSuffix(), player.getPlayerListName());
    }
}
