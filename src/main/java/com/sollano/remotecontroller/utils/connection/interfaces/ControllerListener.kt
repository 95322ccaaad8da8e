/*
 * Receives key presses and touchpad events; handleClick says whether a touch also clicks.
 */
package com.sollano.remotecontroller.utils.connection.interfaces

interface ControllerListener {
    fun onPadButtonClick(btnType: DPadBtnType)
    fun onTouch(data: DPadBtnType.TouchPad, handleClick: Boolean)
}
