// Stand-in for the Connect SDK (not served by the registry): the pointer capability.
package com.connectsdk.service.capability

interface MouseControl {
    fun connectMouse()
    fun move(dx: Double, dy: Double)
    fun click()
}
