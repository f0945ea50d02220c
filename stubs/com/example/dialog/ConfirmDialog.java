// Replacement for the in-house ConfirmDialog (com.example.dialog, not published): a DialogFragment asking to
// confirm, with icon, title, message and positive/negative buttons reported to a Listener.
package com.example.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

    public interface Listener {
        void onDismissed(ConfirmDialog dialog);

        void onPositiveClick(ConfirmDialog dialog);

        void onNegativeClick(ConfirmDialog dialog);
    }

    private final String title, message, positiveText, negativeText;
    private final int iconRes;
    private final Listener listener;

    public ConfirmDialog(String title, String message, String positiveText, String negativeText, int iconRes, Listener listener) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (d, which) -> listener.onPositiveClick(this))
                .setNegativeButton(negativeText, (d, which) -> listener.onNegativeClick(this))
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismissed(this);
    }
}
