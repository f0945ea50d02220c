package com.example.audiotrimmer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for the name of the cut file (layout file_save). Save refuses a blank name with "Please
 * enter file name"; otherwise it sends the response message with the typed name in obj and the
 * output type (1 = music) in arg1 and closes. Cancel only closes.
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

    /** The framework recreates the dialog through this one; that copy closes in onCreate. */
    public FileSaveDialog() {
        this(null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the framework recreated has saved state but not the caller's name and message.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /** The suggested name: the song title with " cut" appended. */
    static String suggestedName(CharSequence originalName) {
        return (originalName == null ? "" : originalName) + " cut";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.file_save);
        filename = dialog.findViewById(R.id.filename);
        filename.setText(suggestedName(originalName));
        TextView save = dialog.findViewById(R.id.save);
        TextView cancel = dialog.findViewById(R.id.cancel);
        save.setOnClickListener(v -> {
            if (filename.getText().toString().trim().equals("")) {
                Toast.makeText(context, "Please enter file name", Toast.LENGTH_SHORT).show();
            } else {
                response.obj = filename.getText().toString();
                response.arg1 = FILE_KIND_MUSIC;
                response.sendToTarget();
                dismiss();
            }
        });
        cancel.setOnClickListener(v -> dismiss());
        return dialog;
    }
}
