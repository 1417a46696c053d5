package com.cydario.app.ui.browse

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cydario.app.data.model.Category

internal class CategoryLabel(private val category: Category?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(category?.label ?: "Todas")
    }
}
