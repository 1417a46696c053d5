package com.cydario.app.data.repo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore for the "stats" file per process, as DataStore requires.
 */
private val Context.statsStore: DataStore<Preferences> by preferencesDataStore(name = "stats")
