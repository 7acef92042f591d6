package app.listeners.fragment;

import android.content.DialogInterface;

import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;

/**
 * Stateless shared instance. cancel() also fires any OnCancelListener, which dismiss() would not.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = Instagram_data_Fragment.NO_FLAGS;

        dialog.cancel();
    }
}
