package com.cydario.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.*
import androidx.compose.runtime.Composable

@Composable
fun SpeakerButton(available: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = available) {
        Icon(Icons.Filled.PlayArrow, contentDescription = "Escuchar")
    }
}
