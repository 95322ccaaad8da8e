/*
 * Turns an (index, item) key function into an index-only one by looking up items[index] and
 * passing both to key.
 */
package com.sollano.remotecontroller.composables.mainScreens

class IndexedKeyFunction<T>(
    private val key: (index: Int, item: T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
