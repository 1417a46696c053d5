package com.cydario.app.ui.onboarding

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.ui.AppViewModelProvider

@Composable
fun OnboardingScreen(
    onDone: () -> Unit,
    model: OnboardingViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("¡Bienvenido a CydaRio!", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = model.name,
            onValueChange = { model.name = it },
            label = { Text("¿Cómo te llamas?") },
            isError = model.error,
            supportingText = { if (model.error) Text("Escribe tu nombre") },
            singleLine = true,
        )
        Button(onClick = { model.save(onDone) }) { Text("Empezar") }
    }
}
