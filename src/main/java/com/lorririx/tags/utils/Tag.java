/*
 * Immutable tag definition with a priority for sorting, an order for placement, a permission, a
 * prefix, a suffix and display text.
 */
package com.lorririx.tags.utils;

import lombok.Getter;

@Getter
public class Tag {
    private final int priority, order;
    private final String perm, prefix, suffix, display;

    public Tag(int priority, int order, String perm, String prefix, String suffix, String display) {
        this.priority = priority;
        this.order = order;
        this.perm = perm;
        this.prefix = prefix;
        // Forces a separating space before the suffix, so "[VIP]" becomes " [VIP]" while " [VIP]"
        // stays as it is.
        if (!suffix.startsWith(" ")) suffix = " " + suffix;
        this.suffix = suffix;
        this.display = display;
    }
}
