package com.example.audiotrimmer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for the name of the cut file. Save sends the response message with the typed name in obj
 * and the output type (1 = music) in arg1; Cancel only closes.
 */
public class FileSaveDialog extends DialogFragment {
    public static final int FILE_KIND_MUSIC = 1;

    private final Context context;
    private final CharSequence originalName;
    private final Message response;
    EditText filename;

    public FileSaveDialog(Context context, Resources resources, CharSequence originalName, Message response) {
        this.context = context;
        this.originalName = originalName;
        this.response = response;
    }

    /** The suggested name: the song title with " cut" appended. */
    static String suggestedName(CharSequence originalName) {
        return (originalName == null ? "" : originalName) + " cut";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        filename = new EditText(context);
        filename.setSingleLine(true);
        filename.setText(suggestedName(originalName));
        LinearLayout layout = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        layout.addView(filename, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(context)
                .setTitle("Save as")
                .setView(layout)
                .setPositiveButton("Save", (d, w) -> {
                    response.obj = filename.getText();
                    response.arg1 = FILE_KIND_MUSIC;
                    response.sendToTarget();
                })
                .setNegativeButton("Cancel", (d, w) -> dismiss())
                .create();
    }
}
