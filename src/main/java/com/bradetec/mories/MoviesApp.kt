/*
 * Application class; its Hilt annotation sets up the app-wide injection container.
 */
package com.bradetec.mories

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MoviesApp : Hilt_MoviesApp()
