/*
 * Adapts a per-category content-type lambda into an index lookup over items.
 */
package com.cydario.app.ui.browse

import com.cydario.app.data.model.Category

internal class CategoryContentType(
    private val contentType: (category: Category?) -> Any?,
    private val items: List<Category?>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
