/*
 * A sealed hierarchy, so a when over it can be exhaustive, as in LGController. Plain keys are
 * singleton data objects; Number, Keyboard and TouchPad are data classes compared by value.
 */
package com.sollano.remotecontroller.utils.connection.interfaces

/**
 * Every key the remote sends to a TV. Digits, typed text and touchpad moves carry their value.
 */
sealed class DPadBtnType {
    data object Power : DPadBtnType()
    data object Back : DPadBtnType()
    data object Exit : DPadBtnType()
    data object Ok : DPadBtnType()
    data object Up : DPadBtnType()
    data object Down : DPadBtnType()
    data object Left : DPadBtnType()
    data object Right : DPadBtnType()
    data object Red : DPadBtnType()
    data object Green : DPadBtnType()
    data object Yellow : DPadBtnType()
    data object Blue : DPadBtnType()
    data object Guide : DPadBtnType()
    data object Previous : DPadBtnType()
    data object Next : DPadBtnType()
    data object Play : DPadBtnType()
    data object Pause : DPadBtnType()
    data object Home : DPadBtnType()
    data object Mute : DPadBtnType()
    data object VolumeUp : DPadBtnType()
    data object VolumeDown : DPadBtnType()
    data object ChUp : DPadBtnType()
    data object ChDown : DPadBtnType()
    /**
     * LGController looks the app up by this object's toString, which for a data object is its
     * name, so renaming one changes which app is launched.
     */
    data object Netflix : DPadBtnType()
    data object Youtube : DPadBtnType()
    data object MegoGo : DPadBtnType()
    data class Number(val number: Int) : DPadBtnType()
    data class Keyboard(val text: String) : DPadBtnType()
    data class TouchPad(val x: Double, val y: Double) : DPadBtnType()
}
