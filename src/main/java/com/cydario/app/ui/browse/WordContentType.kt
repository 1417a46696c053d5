/*
 * Turns a per-word content-type lambda into an index lookup over items.
 */
package com.cydario.app.ui.browse

import com.cydario.app.data.model.Word

internal class WordContentType(
  private val contentType: (word: Word?) -> Any?,
  private val items: List<Word?>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
