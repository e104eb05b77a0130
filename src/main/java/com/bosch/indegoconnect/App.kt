/*
 * Builds the dependency graph, turns on debug-only logging and hooks an injected watcher into both
 * process-wide lifecycle events and every activity's lifecycle callbacks.
 */
package com.bosch.indegoconnect

import android.os.Process

import androidx.lifecycle.ProcessLifecycleOwner

import dagger.android.DaggerApplication

import javax.inject.Inject

import unnamed.AppComponent
import unnamed.DaggerAppComponent
import unnamed.AppLifecycleWatch
import unnamed.EnvironmentUtils

import timber.log.Timber

class App : DaggerApplication() {
    @Inject
    lateinit var appLifecycleWatch: AppLifecycleWatch

    companion object {
        @JvmStatic
        val pid: Int = Process.myPid()
    }

    override fun applicationInjector(): AppComponent {
        return DaggerAppComponent.factory().build(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
        if (EnvironmentUtils.isDebug()) {
            Timber.plant(Timber.DebugTree())
        }

        // This must come after super.onCreate(), which runs the injection; before that the
        // lateinit watcher is unset and reading it would throw.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleWatch)
        registerActivityLifecycleCallbacks(appLifecycleWatch)
    }
}
