/*
 * Orders files newest first by last-modified time.
 */
package app.listeners.fragment;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator instance = new LastModifiedComparator();

    @Override
    public final int compare(Object o, Object o1) {

        File f1 = (File)o;
        long lastModified1 = f1.lastModified();
        File f2 = (File)o1;
        long lastModified2 = f2.lastModified();

        // A larger timestamp sorts earlier: 2000 against 1000 returns -1, so the newer file comes
        // first.
        if (lastModified1 > lastModified2)
            return -1;
        if (f1.lastModified() < f2.lastModified())
            return 1;
        // Equal times return 0 and keep a stable sort's existing order.
        return 0;

    }
}
