/*
 * Maps a list index to the key lambda's result for that word.
 */
package com.cydario.app.ui.browse

import com.cydario.app.data.model.Word

internal class WordKey(private val key: (word: Word?) -> Any, private val items: List<Word?>) :
  (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
