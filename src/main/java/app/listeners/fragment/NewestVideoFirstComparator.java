/*
 * Sorts File objects so the most recently modified comes first, with equal timestamps treated as
 * equal.
 */
package app.listeners.fragment;

import java.io.File;
import java.util.Comparator;

public final class NewestVideoFirstComparator implements Comparator {
    @Override
    public final int compare(Object fileRight, Object fileLeft) {
        // Example: times 200 and 100 give -1, so the file modified at 200 sorts first.
        if (((File) fileRight).lastModified() > ((File) fileLeft).lastModified()) {
            return -1;
        }
        return ((File) fileRight).lastModified() < ((File) fileLeft).lastModified() ? 1 : 0;
    }
    public static final NewestVideoFirstComparator INSTANCE = new NewestVideoFirstComparator();
}
