/*
 * Shows a confirmation dialog after a tone is saved, letting the user make mUri the system default
 * alarm, notification or ringtone, or assign it to a contact. The caller must set mType, mContext
 * and mUri before the dialog is shown. onCreateView picks the labels and button visibility from
 * mType, and onClick reads the same mType to choose the RingtoneManager type. On Android M and
 * later, writing system settings needs the write-settings grant, so each write path checks it
 * first and otherwise opens the system screen for it. Dismissing the dialog updates a counter in
 * shared preferences that decides whether the host activity finishes.
 */
package com.example.audiotrimmer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class SetasdefaultDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Bound in onCreateView; each stays null until the view is created.
     */
    public TextView setAsDefaultButton = null, cancelButton = null, setAsContactButton = null;
    // 0: alarm, 1: close immediately, 3: notification, anything else: ringtone
    public int mType = -1;
    /**
     * Must be an Activity, because onDismiss, onResume and the contact path cast it. The contact
     * path also needs it to be a RingdroidEditActivity.
     */
    public Context mContext = null;
    /**
     * Tone URI that is written as a default or handed on for contact assignment.
     */
    public Uri mUri = null;
    public TextView message2 = null;

    @Override
    public void onClick(View v) {
        // All three buttons share this listener and are told apart by view id. The cancel button
        // and any other id fall through to the final branch.
        if (v.getId() == R.id.setasdefault_btn) {
            if (mType == 0) {

                // Below M there is no runtime write-settings grant to check, so the else branch
                // writes the default directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(mContext)) {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                mContext, RingtoneManager.TYPE_ALARM, mUri);
                        Toast.makeText(mContext, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        // The package URI opens the write-settings screen for this app only.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivity(intent);
                        // canWrite is checked again straight after launching the screen. If the
                        // grant is still absent, nothing is written and the dialog stays open.
                        if (Settings.System.canWrite(mContext)) {
                            RingtoneManager.setActualDefaultRingtoneUri(
                                    mContext, RingtoneManager.TYPE_ALARM, mUri);
                            Toast.makeText(mContext, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                } else {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            mContext, RingtoneManager.TYPE_ALARM, mUri);
                    Toast.makeText(mContext, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show();
                    dismiss();
                }

            } else if (mType == 3) {

                // Same flow as the alarm branch, but it writes TYPE_NOTIFICATION.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(mContext)) {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                mContext, RingtoneManager.TYPE_NOTIFICATION, mUri);
                        Toast.makeText(mContext, "Default notification tone is changed successfully", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivity(intent);
                        if (Settings.System.canWrite(mContext)) {
                            RingtoneManager.setActualDefaultRingtoneUri(
                                    mContext, RingtoneManager.TYPE_NOTIFICATION, mUri);
                            Toast.makeText(mContext, "Default notification tone is changed successfully", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                } else {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            mContext, RingtoneManager.TYPE_NOTIFICATION, mUri);
                    Toast.makeText(mContext, "Default notification tone is changed successfully", Toast.LENGTH_SHORT).show();
                    dismiss();
                }

            } else {

                // Reached for every mType other than 0 and 3, including the initial -1, so
                // ringtone is the fallback type.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(mContext)) {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                mContext, RingtoneManager.TYPE_RINGTONE, mUri);
                        Toast.makeText(mContext, "Default ringtone is changed successfully", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivity(intent);
                        if (Settings.System.canWrite(mContext)) {
                            RingtoneManager.setActualDefaultRingtoneUri(
                                    mContext, RingtoneManager.TYPE_RINGTONE, mUri);
                            Toast.makeText(mContext, "Default ringtone is changed successfully", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                } else {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            mContext, RingtoneManager.TYPE_RINGTONE, mUri);
                    Toast.makeText(mContext, "Default ringtone is changed successfully", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

        } else if (v.getId() == R.id.setascontact_btn) {
            // Contact assignment is gated on the write-settings grant as well, before the
            // WRITE_CONTACTS request in setAsContactRingtone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(mContext)) {
                    setAsContactRingtone(mUri);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                    ((Activity) mContext).startActivityForResult(intent, 17);

                    if (Settings.System.canWrite(mContext)) {
                        setAsContactRingtone(mUri);
                    }
                }
            } else {
                setAsContactRingtone(mUri);
            }
        } else {
            // Cancel closes the dialog without writing anything. onDismiss still runs its counter
            // logic.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.set_as_defualt_dialog, container, false);
        setAsDefaultButton = view.findViewById(R.id.setasdefault_btn);
        cancelButton = view.findViewById(R.id.setasdefault_cancel);
        message2 = view.findViewById(R.id.setasdefault_message2);
        setAsContactButton = view.findViewById(R.id.setascontact_btn);
        Log.d("mType", mType + "");
        // mType 1 dismisses straight away, but the rest of the method still runs and binds the
        // listeners.
        if (mType == 1) {
            dismiss();
        } else if (mType == 0) {
            // The contact button is hidden for alarm and notification, so only the ringtone case
            // offers contact assignment.
            setAsContactButton.setVisibility(View.GONE);
            message2.setText("And Saved The Alarm");
            setAsDefaultButton.setText("set as default alarm");
        } else if (mType == 3) {
            setAsContactButton.setVisibility(View.GONE);
            message2.setText("And Saved The Notification");
            setAsDefaultButton.setText("set as default notification");
        } else {
            setAsContactButton.setVisibility(View.VISIBLE);
            message2.setText("And Saved The Ringtone");
            setAsDefaultButton.setText("set as default ringtone");
        }
        // Listeners are attached after the mType branch, so the buttons respond even when their
        // text and visibility were customised.
        setAsDefaultButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setAsContactButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        SharedPreferences mPrefs;
        SharedPreferences.Editor editor;
        // Reads the counter from the private "ringtonemaker" preferences file.
        mPrefs = mContext.getSharedPreferences("ringtonemaker", Context.MODE_PRIVATE);
        editor = mPrefs.edit();

        Log.d("sharedprefernce", mPrefs.getInt("ratecount", 0) + "");

        // A stored -1 turns the counter off entirely. Otherwise it cycles with a default of 0: 0→1
        // and 1→2 both finish the host activity, while 2 resets to 0 and leaves the activity open.
        if (mPrefs.getInt("ratecount", 0) != -1) {
            if (mPrefs.getInt("ratecount", 0) < 2) {
                editor.putInt("ratecount", mPrefs.getInt("ratecount", 0) + 1);
                // commit writes synchronously, so the new count is stored before the activity is
                // finished.
                editor.commit();
                ((Activity) mContext).finish();
            } else {
                editor.putInt("ratecount", 0);
                editor.commit();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // getView is non-null here because onCreateView always returns the inflated view.
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        params.width = (int) (width * 0.9);
        getView().setLayoutParams(params);
    }

    /**
     * Requests WRITE_CONTACTS through Dexter. Only on a grant does it pass the URI to
     * RingdroidEditActivity, which performs the contact assignment.
     */
    public final void setAsContactRingtone(final Uri uri) {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.WRITE_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        ((RingdroidEditActivity) mContext).setcontactRingtone(uri);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial shows the explanation dialog; an ordinary denial
                        // ends silently with no change.
                        if (response.isPermanentlyDenied()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            // Not cancelable, so the only way out is the Ok button that leads to
                            // app settings.
                            builder.setCancelable(false);
                            builder.setTitle("Concat Access");
                            builder.setMessage("For set ringtone to anyone contact permission is required.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's details page, where the user can grant the
                                    // contacts permission by hand.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues without a custom rationale, so the system permission prompt is
                        // shown directly.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
