package app.listeners.fragment;

import com.dream.allvideodownload.statussaver.fragment.Whatsapp_VideoFragment;

import java.io.File;
import java.util.Comparator;

/**
 * Newest first: a later lastModified sorts earlier, and equal times compare as 0. A missing file
 * reports 0, so it sorts last.
 */
public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator instance = new LastModifiedComparator();

    @Override
    public final int compare(Object o, Object o1) {
        int i = Whatsapp_VideoFragment.FLAG;

        File f1 = (File)o;
        long lastModified1 = f1.lastModified();
        File f2 = (File)o1;
        long lastModified2 = f2.lastModified();

        if (lastModified1 > lastModified2)
            return -1;
        if (f1.lastModified() < f2.lastModified())
            return 1;
        return 0;

    }
}
