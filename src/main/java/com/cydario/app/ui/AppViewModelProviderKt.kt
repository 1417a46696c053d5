@file:JvmName("AppViewModelProviderKt")

package com.cydario.app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydario.app.CydaRioApp

/**
 * Throws if the extras carry no Application or one of another class.
 */
internal fun CreationExtras.hablaApp(): CydaRioApp =
    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as CydaRioApp)
