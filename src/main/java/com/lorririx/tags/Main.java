/*
 * Bukkit plugin entry point that wires the tag system together on enable and tears it down on
 * disable. It loads the config, detects optional companion plugins by whether they are present,
 * and picks a clan adapter. It then builds the version-specific tag utilities, the tag manager and
 * the placeholder hook, and registers listeners for whichever permission plugins are installed.
 * The build order matters: the tag manager needs the utilities and the clan hook, and the
 * placeholder hook and every listener need the tag manager. Finally a repeating task keeps all
 * online players' tags in sync.
 */
package com.lorririx.tags;

import com.lorririx.tags.clans_hook.AtlasClansHook;
import com.lorririx.tags.clans_hook.ClansHookManager;
import com.lorririx.tags.clans_hook.StormClansHook;
import com.lorririx.tags.listeners.LuckPermsListeners;
import com.lorririx.tags.listeners.PermissionsExListeners;
import com.lorririx.tags.listeners.PlayerListeners;
import com.lorririx.tags.placeholder_hook.PlaceHolderAPIHook;
import com.lorririx.tags.placeholder_hook.PlaceHolderHookManager;
import com.lorririx.tags.utils.Acessor;
import com.lorririx.tags.utils.ConfigMain;
import com.lorririx.tags.utils.Tag;
import com.lorririx.tags.utils.TagManager;
import com.lorririx.tags.utils.TagUtils;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

    /**
     * Lombok generates a static getInstance() for this field.
     */
    @Getter
    private static Main instance;


    private ConfigMain configMain;

    private TagUtils tagUtils;

    private PlaceHolderHookManager placeHolderHookManager;

    private ClansHookManager clansHookManager;

    private TagManager tagManager;

    /**
     * Presence flags set once in onEnable; plugins loaded after this point are not detected.
     */
    private boolean stormSkyWars, stormSkyWarsV2, stormBedWars, stormTheBridge,stormFake;

    /**
     * Constant true, exposed only through isApplyTags().
     */
    private final boolean applyTags = true;


    @Override
    public void onEnable() {
        long start = System.currentTimeMillis();
        // Assigned before any other setup so objects built below can reach the plugin through
        // getInstance().
        instance = this;

        configMain = new ConfigMain(this, "config.yml");
        configMain.saveDefaultConfig();
        configMain.reloadConfig();

        PluginManager pm = getServer().getPluginManager();

        stormSkyWars = pm.getPlugin("StormSkyWars") != null;
        if (stormSkyWars) Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com StormSkyWars.");

        stormSkyWarsV2 = pm.getPlugin("StormSkyWarsV2") != null;
        if (stormSkyWarsV2) Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com StormSkyWarsV2.");

        stormBedWars = pm.getPlugin("StormBedWars") != null;
        if (stormBedWars) Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com StormBedWars.");

        stormTheBridge = pm.getPlugin("StormTheBridge") != null;
        if (stormTheBridge) Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com StormTheBridge.");

        stormFake = pm.getPlugin("StormFake") != null;
        if (stormFake) Bukkit.getConsoleSender().sendMessage("§a[StormTags] Sincronizado com StormFake.");

        // StormClans wins when both clan plugins are installed; with neither, the manager wraps a
        // null hook and that null is what TagManager receives.
        clansHookManager = ClansHookManager.of(this, pm.getPlugin("StormClans") != null
                ? new StormClansHook()
                : pm.getPlugin("AtlasClans") != null ? new AtlasClansHook() : null)
                .register();

        // Utilities are chosen from the server version reported by Acessor and must exist before
        // the tag manager that uses them.
        tagUtils = TagUtils.of(Acessor.getVersion())
                .register();

        // Only four of the five presence flags are passed here; stormFake is read elsewhere
        // through isStormFake().
        tagManager = TagManager.of(this, tagUtils, clansHookManager.getClansHook(), stormSkyWars, stormSkyWarsV2, stormBedWars, stormTheBridge)
                .register();

        // With no PlaceholderAPI the manager is still created, holding a null hook, so the getter
        // never returns null.
        placeHolderHookManager = PlaceHolderHookManager.of(this, pm.getPlugin("PlaceholderAPI") != null
                ? new PlaceHolderAPIHook(tagManager)
                : null).register();

        // LuckPerms uses its own event bus rather than Bukkit listener registration, so it goes
        // through a dedicated register call.
        if (pm.getPlugin("LuckPerms") != null) LuckPermsListeners.of(this, tagManager).register();

        if (pm.getPlugin("PermissionsEx") != null) pm.registerEvents(new PermissionsExListeners(this, tagManager), this);

        pm.registerEvents(new PlayerListeners(this, tagUtils, tagManager), this);

        // Periodically reapply the tag of every online player
        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs every 300 ticks (about 15 s at 20 TPS), first after 300 ticks.
                Bukkit.getOnlinePlayers().forEach(p -> {
                    // Tag is read again on every pass, so permission or clan changes show up
                    // without any event.
                    Tag tag = tagManager.getTag(p);
                    tagManager.apply(p, tag);
                });
            }
        }.runTaskTimer(this, 300, 300);

        // Elapsed time covers everything from the first line of onEnable, in milliseconds.
        Bukkit.getConsoleSender().sendMessage("§a[StormTags] O plugin foi iniciado (" + (System.currentTimeMillis() - start) + "ms).");
    }

    @Override
    public void onDisable() {
       // Undoes the state that tagUtils set up for players while the plugin ran.
       tagUtils.reset();
    }

    public ConfigMain getConfigMain() {
        return configMain;
    }

    public TagUtils getTagUtils() {
        return tagUtils;
    }

    public PlaceHolderHookManager getPlaceHolderHookManager() {
        return placeHolderHookManager;
    }

    public ClansHookManager getClansHookManager() {
        return clansHookManager;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public boolean isStormSkyWars() {
        return stormSkyWars;
    }

    public boolean isStormSkyWarsV2() {
        return stormSkyWarsV2;
    }

    public boolean isStormBedWars() {
        return stormBedWars;
    }

    public boolean isStormTheBridge() {
        return stormTheBridge;
    }

    public boolean isStormFake() {
        return stormFake;
    }

    public boolean isApplyTags() {
        return applyTags;
    }
}
