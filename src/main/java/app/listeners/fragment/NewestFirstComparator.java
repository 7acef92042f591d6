/*
 * Raw Comparator that orders Files by descending lastModified. For example, times 200 and 100 give
 * -1, which puts the 200 file first.
 */
package app.listeners.fragment;

import java.io.File;
import java.util.Comparator;

/**
 * Same newest-first ordering by last-modified time; equal times return 0, and every element must
 * be a File.
 */
public final class NewestFirstComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        if (((File) obj).lastModified() > ((File) obj2).lastModified()) {
            return -1;
        }
        // Reached only when the first file is not newer: an older first file gives 1, and equal
        // times give 0.
        return ((File) obj).lastModified() < ((File) obj2).lastModified() ? 1 : 0;
    }
    /**
     * Shared stateless instance.
     */
    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();
}
