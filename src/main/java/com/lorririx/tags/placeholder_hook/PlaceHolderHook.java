/*
 * Contract for a placeholder integration that names its type and registers itself.
 */
package com.lorririx.tags.placeholder_hook;

public interface PlaceHolderHook {
    PlaceHolderType getType();

    void register();

    enum PlaceHolderType {
        PlaceholderAPI
    }
}
