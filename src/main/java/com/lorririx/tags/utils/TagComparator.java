/*
 * Sorts tags by descending priority, so a tag with priority 10 comes before one with 5.
 */
package com.lorririx.tags.utils;

import java.util.Comparator;

public class TagComparator implements Comparator<Tag> {
    @Override
    public int compare(Tag t1, Tag t2) {
        return Double.compare(t2.getPriority(), t1.getPriority());
    }
}
