// Stand-in for the maker's ads library (myadslibrary): no ad server; nothing to sync, no ad ids.
package com.solvetor.animation.maker.video.effect.myadslibrary.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The library's exit dialog, without its ad slot: title, message, icon and the two buttons. */
public class ExitDialogFragment1 extends DialogFragment {
    public interface OnButtonClickListener {
        void onNegative(ExitDialogFragment1 dialog);

        void onPositive(ExitDialogFragment1 dialog);

        void onDismiss();
    }

    private final String title;
    private final String message;
    private final String positive;
    private final String negative;
    private final int icon;
    private final OnButtonClickListener listener;

    /**
     * The background drawable and the isPremium flag are accepted but never stored or read, so
     * this dialog draws no custom background and looks the same for every user.
     */
    public ExitDialogFragment1(String title, String message, String positive, String negative, int icon,
                               Drawable background, boolean isPremium, OnButtonClickListener listener) {
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        this.icon = icon;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPositive(ExitDialogFragment1.this);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onNegative(ExitDialogFragment1.this);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismiss();
    }
}
