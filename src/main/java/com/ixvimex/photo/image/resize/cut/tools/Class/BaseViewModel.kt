/*
 * Gives view models a shared base that exposes the Application, its ContentResolver, and a cast
 * from read-only LiveData to MutableLiveData.
 */
package com.ixvimex.photo.image.resize.cut.tools.Class

import android.app.Application
import android.content.ContentResolver
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun application(): Application {
        return getApplication()
    }

    fun <T> LiveData<T>.asMutable(): MutableLiveData<T> {
        // The receiver must really be a MutableLiveData instance, or this cast throws
        // ClassCastException; T is erased, so only the class is checked.
        return this as MutableLiveData<T>
    }

    fun getContentResolver(): ContentResolver {
        return application().contentResolver
    }
}
