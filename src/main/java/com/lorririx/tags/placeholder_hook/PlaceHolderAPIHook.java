/*
 * Adapts the PlaceholderAPI expansion to PlaceHolderHook: it reports the PlaceholderAPI type, and
 * on register it builds and registers a new expansion backed by the given TagManager.
 */
package com.lorririx.tags.placeholder_hook;

import com.lorririx.tags.utils.TagManager;

public class PlaceHolderAPIHook implements PlaceHolderHook {
    private final TagManager tagManager;

    @Override
    public PlaceHolderType getType() {
        return PlaceHolderType.PlaceholderAPI;
    }

    @Override
    public void register() {
        new PlaceHolderAPIExpansion(tagManager).register();
    }

    public PlaceHolderAPIHook(TagManager tagManager) {
        this.tagManager = tagManager;
    }
}
