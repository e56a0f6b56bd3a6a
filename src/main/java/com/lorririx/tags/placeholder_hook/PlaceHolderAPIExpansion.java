/*
 * Publishes a PlaceholderAPI expansion under the identifier "stormtags". Its only placeholder,
 * "display", resolves to the display text of the tag that TagManager picks for a player.
 * Registration is never refused, and every lookup goes through the TagManager given to the
 * constructor.
 */
package com.lorririx.tags.placeholder_hook;

import com.lorririx.tags.utils.Tag;
import com.lorririx.tags.utils.TagManager;

import java.util.Optional;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PlaceHolderAPIExpansion extends PlaceholderExpansion {
    private final TagManager tagManager;

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "stormtags";
    }

    @Override
    public @NotNull String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0";
    }

    @Override
    public String onRequest(OfflinePlayer p, String identifier) {
        // Permissions can only be checked on an online Player, so an OfflinePlayer, or a player
        // with no matching tag, gets an empty string rather than null.
        if (identifier.equals("display")) return p instanceof Player ? Optional.ofNullable(tagManager.getTag((Player) p)).map(Tag::getDisplay).orElse("") : "";
        // Any identifier other than "display" gets null.
        return null;
    }

    public PlaceHolderAPIExpansion(TagManager tagManager) {
        this.tagManager = tagManager;
    }
}
