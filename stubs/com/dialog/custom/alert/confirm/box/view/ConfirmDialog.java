// Replacement for the in-house ConfirmDialog (com.dialog.custom.alert.confirm.box.view, not published): the same
// dialog as com.example.dialog.ConfirmDialog, reporting to this package's Listener.
package com.dialog.custom.alert.confirm.box.view;

public class ConfirmDialog extends com.example.dialog.ConfirmDialog {

    public interface Listener {
        void onDismissed(ConfirmDialog dialog);

        void onPositiveClick(ConfirmDialog dialog);

        void onNegativeClick(ConfirmDialog dialog);
    }

    public ConfirmDialog(String title, String message, String positiveText, String negativeText, int iconRes, Listener listener) {
        super(title, message, positiveText, negativeText, iconRes, new com.example.dialog.ConfirmDialog.Listener() {
            @Override
            public void onDismissed(com.example.dialog.ConfirmDialog d) {
                listener.onDismissed((ConfirmDialog) d);
            }

            @Override
            public void onPositiveClick(com.example.dialog.ConfirmDialog d) {
                listener.onPositiveClick((ConfirmDialog) d);
            }

            @Override
            public void onNegativeClick(com.example.dialog.ConfirmDialog d) {
                listener.onNegativeClick((ConfirmDialog) d);
            }
        });
    }
}
