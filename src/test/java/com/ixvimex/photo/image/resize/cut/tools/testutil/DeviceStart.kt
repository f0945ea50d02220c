package com.ixvimex.photo.image.resize.cut.tools.testutil

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.os.Bundle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.bumptech.glide.Glide
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowInstrumentation

/*
 * What a device does at the app's start that Robolectric leaves out; named in robolectric.properties,
 * so every test and the start command (StartApp) get it.
 */

/**
 * Android makes the manifest's providers in a new process before Application.onCreate; Robolectric
 * makes a provider only when a resolver asks for its authority, and one JVM serves every test. So
 * before each application's onCreate the manifest's androidx.startup InitializationProvider is made
 * (its meta-data start the process lifecycle), with the process-wide state of androidx.startup,
 * ProcessLifecycleOwner and Glide (its caches of the last test's pictures) as new as in a new process.
 */
@Implements(Instrumentation::class)
class ShadowAppStart : ShadowInstrumentation() {
    @Implementation
    fun callApplicationOnCreate(app: Application) {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Glide.tearDown()
        val owner = ProcessLifecycleOwner.get()
        fun reset(field: String, value: Any) =
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        reset("mStartedCounter", 0); reset("mResumedCounter", 0); reset("mPauseSent", true); reset("mStopSent", true)
        reset("mRegistry", LifecycleRegistry(owner))
        ShadowOwnTask.top = null
        app.registerActivityLifecycleCallbacks(ShadowOwnTask.Tracker)
        InitializationProvider().attachInfo(app, app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), 0))
        app.onCreate()
    }
}

/** A device lists the app's own task (its top screen) to getRunningTasks; Robolectric's list is empty. */
@Implements(ActivityManager::class)
class ShadowOwnTask : ShadowActivityManager() {
    companion object {
        var top: ComponentName? = null
    }

    object Tracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) { top = activity.componentName }
        override fun onActivityResumed(activity: Activity) { top = activity.componentName }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @Implementation
    override fun getRunningTasks(maxNum: Int): List<ActivityManager.RunningTaskInfo> =
        super.getRunningTasks(maxNum).ifEmpty { listOf(ActivityManager.RunningTaskInfo().apply { topActivity = top }) }
}
