/*
 * Provides a screen for typing text and sending it to the connected device. KeyboardRoute takes
 * the navigation manager from the composition and gives KeyboardScreen a back action.
 * KeyboardScreen keeps the typed text in local remembered state and drops disallowed characters on
 * every edit, using a rule set chosen by the current device model. When the keyboard's Search
 * action fires, the whole field text goes to the connection view model as a Keyboard pad button.
 * Focus is requested once after the first composition, and the back icon hides the soft keyboard
 * before navigating away.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.ui.theme.darkInput
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.LGController
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Reads the navigation manager from LocalNavigationManager, so it must be composed under a
 * provider of that local, and maps back presses to the KeyboardBack event.
 */
@Composable
fun KeyboardRoute(modifier: Modifier = Modifier) {
    val navigationManager = LocalNavigationManager.current
    // Keyed on navigationManager, so the same lambda instance is reused across recompositions and
    // is rebuilt only if a different manager is provided.
    val onClickBack = remember(navigationManager) {
        { navigationManager.navigate(NavigationEvent.KeyboardBack) }
    }
    KeyboardScreen(
        onClickBack = onClickBack
    )
}

/**
 * The view model defaults to a Hilt-provided instance, so callers such as KeyboardRoute pass only
 * the back callback; the text itself never goes into the view model until Search is pressed.
 */
@Composable
fun KeyboardScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel<ConnectionViewModel>(),
    onClickBack: () -> Unit
) {

    // Remembered without saveable state, so the typed text lasts only while this composable stays
    // in composition.
    var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    LGController.subscribeToKeyboard()

    // imePadding adds bottom padding equal to the soft keyboard's height, which keeps the field
    // above the keyboard while it is shown.
    Column(
        modifier = Modifier
            .imePadding()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 16.dp)
                .wrapContentHeight()
        ) {
            val (btnBack, title) = createRefs()

            Icon(
                painter = painterResource(R.drawable.nav_back_icon),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(btnBack) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        // Hiding the keyboard before navigating keeps the input method from
                        // staying open over the previous screen; the safe call skips this when no
                        // controller is available.
                        keyboardController?.hide()
                        onClickBack.invoke()
                    },
                tint = lightSky
            )

            Text(
                text = "Keyboard",
                modifier = Modifier
                    .constrainAs(title) {
                        // The title is centred vertically on the back icon and horizontally across
                        // the full parent, not in the space after the icon.
                        top.linkTo(btnBack.top)
                        bottom.linkTo(btnBack.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = strokeGray,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro))
            )

        }

        // Focused and unfocused colours are set to the same values, so the field looks the same in
        // either state.
        val textFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = lightSky,
            unfocusedTextColor = lightSky,
            focusedContainerColor = darkInput,
            unfocusedContainerColor = darkInput,
            focusedBorderColor = inputStroke,
            unfocusedBorderColor = inputStroke,
            cursorColor = lightSky
        )

        // The onKeyEvent lambda returns false, so no key event is consumed there. The Search IME
        // action shows a search key whose onSearch sends the full current text. The field is not
        // cleared afterwards, so pressing Search again sends the same text again.
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                // Drop characters the connected device can't accept; Android targets only get ASCII letters
                textFieldValue = it.copy(text = it.text.replace(
                    if (Application.currentDeviceModel == DeviceModel.Android)
                        Regex("[^[A-Za-z]\\s\\p{N}\\p{Pd}\\p{Pc}_.~:/?#\\[@\\]!$&'()*+,;=]")
                    else
                        Regex("[^\\p{L}\\s\\p{N}\\p{Pd}\\p{Pc}_.~:/?#\\[@\\]!$&'()*+,;=]"),
                    ""
                ))
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 24.dp)
                .focusRequester(focusRequester)
                .onKeyEvent { false },
            textStyle = TextStyle(
                color = lightSky,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.sf_pro
                    )
                ),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    connectionViewModel.onPadButtonClick(DPadBtnType.Keyboard(textFieldValue.text))
                }
            ),
            shape = RoundedCornerShape(7.dp),
            colors = textFieldColors
        )
    }

    // Keyed on Unit, so this runs once when the screen enters composition, after the
    // focusRequester has been attached to the text field, and not again on recomposition.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
}
