/*
 * Pairs a Category with a Float fraction, compared and copied by value.
 */
package com.cydario.app.ui.progress

import com.cydario.app.data.model.Category

data class CategoryMastery(val category: Category, val fraction: Float)
