/*
 * Holds integer request codes for permission prompts and string keys whose values match their own
 * field names.
 */
package com.example.audiotrimmer.Ringdroid;

public class Constants {
    // Permission request codes.
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 45;
    public static final int REQUEST_ID_RECORD_AUDIO_PERMISSION = 46;
    public static final int REQUEST_ID_READ_CONTACTS_PERMISSION = 47;

    /**
     * These key fields are not final, so any code can reassign them at runtime.
     */
    public static String IS_RINGTONE = "IS_RINGTONE";
    public static String IS_NOTIFICATION = "IS_NOTIFICATION";
    public static String IS_ALARM = "IS_ALARM";
    public static String IS_MUSIC = "IS_MUSIC";
    public static String FILE_NAME = "FILE_NAME";
}
