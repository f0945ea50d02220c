/*
 * Shows a dialog with two number fields prefilled with the current ratio, and reports the entered
 * pair to an OnSetAspectRatio listener. The listener arrives only through the constructor and is
 * not saved. For that reason an instance the framework recreates from saved state dismisses itself
 * in onCreate, and onPause also closes a showing dialog. onCreateView inflates the layout, then
 * onViewCreated binds the views, fills the fields and wires the two buttons.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    public TextView cancelButton;
    public OnSetAspectRatio aspectRatioListener;
    public EditText xEditText;
    public EditText yEditText;
    public int ratioX;
    public int ratioY;
    public TextView setButton;

    public AlertDialogFragment(OnSetAspectRatio onSetAspectRatio, int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.aspectRatioListener = onSetAspectRatio;
    }

    /** The framework recreates the dialog through this one; that copy closes in onCreate. */
    public AlertDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public interface OnSetAspectRatio {
        void onSetAspectRatio(int ratioX, int ratioY);
    }

    /**
     * When no view has focus, a new View built on the activity stands in so the window token call
     * has a receiver.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // getDialog can return null, so it is checked before dismissing. A pause closes a showing
        // dialog rather than keeping it open.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelButton = view.findViewById(R.id.ucrop_cancel);
        setButton = view.findViewById(R.id.ucrop_set);
        xEditText = view.findViewById(R.id.ucrop_x);
        yEditText = view.findViewById(R.id.ucrop_y);

        xEditText.setText(String.valueOf(ratioX));
        yEditText.setText(String.valueOf(ratioY));

        // Clear default focus
        xEditText.clearFocus();
        yEditText.clearFocus();

        // Hide keyboard after setting initial values
        hideKeyboard(requireActivity());

        // Set listener for 'set' button
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty fields show a message and keep the dialog open.
                    if (xEditText.getText().toString().equals("") || yEditText.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Please enter values for x and y", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Parsing accepts decimals such as 1.5, but the listener gets ints because the
                    // cast truncates: 1.5 becomes 1 and 0.9 becomes 0. Text that is not a number
                    // throws NumberFormatException before dismiss, so the dialog stays open and
                    // the catch shows a message.
                    float x = Float.parseFloat(xEditText.getText().toString());
                    float y = Float.parseFloat(yEditText.getText().toString());

                    // Dismissing first means the listener runs after the dialog has already been
                    // asked to close.
                    dismiss();

                    if (aspectRatioListener != null) {
                        aspectRatioListener.onSetAspectRatio((int) x, (int) y);
                    }

                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Invalid custom ratio", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // Dismiss dialog on cancel
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Show the keyboard when the dialog window is focused
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(R.layout.ucrop_aspect_ratio_layout, viewGroup, false);
    }
}
