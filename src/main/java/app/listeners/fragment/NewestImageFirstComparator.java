/*
 * Orders File objects by modification time with the newest first; files with equal timestamps
 * compare as 0.
 */
package app.listeners.fragment;

import java.io.File;
import java.util.Comparator;

public final class NewestImageFirstComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Returning -1 for the later file places it first, reversing ascending order.
        if (((File) obj).lastModified() > ((File) obj2).lastModified()) {
            return -1;
        }
        return ((File) obj).lastModified() < ((File) obj2).lastModified() ? 1 : 0;
    }
    public static final NewestImageFirstComparator INSTANCE = new NewestImageFirstComparator();
}
