package com.cydario.app

import android.app.Application

class CydaRioApp : Application() {
    val container by lazy { AppContainer(this) }
}
