package com.sollano.remotecontroller.composables.mainScreens

class IndexedItemFunction<T>(
    private val items: List<T>
) : (Int) -> Any? {
    // Items carry no content type; the item is still looked up by index.
    @Suppress("UNUSED")
    override fun invoke(index: Int): Any? {
        // The lookup is kept so an out-of-range index still throws.
        items[index]
        return null
    }
}
