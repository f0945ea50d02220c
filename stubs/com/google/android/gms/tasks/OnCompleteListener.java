// Stand-in for play-services-tasks (used by the Firebase stand-ins).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
