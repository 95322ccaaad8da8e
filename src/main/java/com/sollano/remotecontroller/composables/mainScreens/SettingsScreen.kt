/*
 * Builds the settings tab. A route composable wires navigation into a stateful screen. That screen
 * holds the vibration and rate-dialog state, observes the activity-scoped ConnectionViewModel, and
 * hands plain values and callbacks to a stateless content composable. Row taps travel up as
 * SettingsType values to connectionViewModel.openSettingsItem. One-off requests come back through
 * settingsState and become an email chooser or a print job while the screen is at least STARTED.
 * The vibration switch only flips local state, and a LaunchedEffect keyed on that state pushes
 * each new value to the view model.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.content.Context
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.dorvotor.core.BrilicSDK
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.localActivity
import com.sollano.remotecontroller.composables.RateUsDialog
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.SettingsType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Entry point used by navigation. It resolves the navigation manager from the composition local
 * and turns the premium tap into the SettingsToPremium event, so SettingsScreen itself needs no
 * navigation knowledge.
 */
@Composable
fun SettingsRoute(modifier: Modifier = Modifier, bottomBar: @Composable () -> Unit) {
    val navigationManager = LocalNavigationManager.current
    SettingsScreen(
        navigateToPremium = { navigationManager.navigate(NavigationEvent.SettingsToPremium) },
        bottomBar = bottomBar
    )
}

/**
 * Stateful layer: owns the rate-dialog flag and the vibration flag, collects progress,
 * consent-form and settings state from the view model, and turns state changes into side effects.
 * All drawing is delegated to SettingsScreenContent.
 */
@Composable
fun SettingsScreen(
    // The activity's view model: MainActivity collects its manage-data events.
    connectionViewModel: ConnectionViewModel = hiltViewModel(localActivity.current as androidx.activity.ComponentActivity),
    bottomBar: @Composable () -> Unit,
    navigateToPremium: () -> Unit
) {
    val context = LocalContext.current
    val activity = localActivity.current
    // Controls the RateUsDialog below. The Rate Us row sets it to true and either dialog callback
    // resets it. It is held with plain remember, so it is not kept across configuration changes.
    var showRateUs by remember {
        mutableStateOf(false)
    }
    // Seeded from Application.vibrationStatus on first composition; after that it changes only
    // through the switch callback.
    var isVibration by remember {
        mutableStateOf(Application.vibrationStatus)
    }
    // Drives the spinner at the end of this function, which is composed for as long as this value
    // is true.
    val showProgressBar by connectionViewModel.showProgressBar.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Decides whether the content shows the Manage Data row.
    val isConsentFormAvailable by connectionViewModel.isConsentFormAvailable.collectAsState()

    // change vibration status when it is updated
    LaunchedEffect(isVibration) {
        // This effect also runs once on first composition, so the view model receives the seeded
        // value even if the user never touches the switch.
        connectionViewModel.changeVibrationStatus(isVibration)
    }
    LaunchedEffect(isConsentFormAvailable) {
        // Runs on first composition and again each time the collected availability value changes,
        // re-querying availability through the view model.
        connectionViewModel.checkConsentFormAvailable()
    }
    LaunchedEffect(lifecycleOwner) {
        // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
        // returns. Emissions are therefore not turned into activity starts or print jobs while the
        // screen is in the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emitted state is checked for two independent requests. A state carrying both an
            // email and a printable triggers both, the email chooser first and then the print job.
            connectionViewModel.settingsState.collect { state ->
                state.contactEmail?.let {
                    // Any exception while building or starting the chooser is caught and only
                    // printed, so the collector keeps running and later states are still handled.
                    try {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "plain/text"
                        intent.putExtra(Intent.EXTRA_EMAIL, state.contactEmail)
                        intent.putExtra(Intent.EXTRA_TEXT, "Write you question here")
                        activity.startActivity(Intent.createChooser(intent, "Send Email"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                state.printable?.let {
                    // The print service is looked up from the activity. PdfPrint, built for A4
                    // media, is passed as the document adapter, with "Doc" as the job name and no
                    // preset print attributes.
                    val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                    printManager.print("Doc", PdfPrint(PrintAttributes.MediaSize.ISO_A4), null)
                }
            }
        }
    }
    // Only plain values and callbacks are passed down; the content never touches the view model,
    // which is what lets SettingsPreview render it with constants.
    SettingsScreenContent(
        isVibration = isVibration,
        showManageDataButton = isConsentFormAvailable,
        navigateToPremium = navigateToPremium,
        onVibrationChanged = {
            isVibration = it
        },
        showRateUs = {
            showRateUs = true
        },
        openSettingsItem = {
            connectionViewModel.openSettingsItem(it, activity)
        },
        bottomBar = {
            bottomBar()
        }
    )
    if (showRateUs) {
        // Cancelling clears the stored launch count through Application and closes the dialog.
        RateUsDialog(onCancel = {
            Application.clearLaunchCount()
            showRateUs = false
        }) { rating: Int ->
            showRateUs = false
            // Only ratings of 4 or 5 lead to the Rate item; a rating of 3, for example, just
            // closes the dialog. Here the composition context is passed, whereas row taps pass the
            // activity.
            if (rating > 3) {
                connectionViewModel.openSettingsItem(SettingsType.Rate, context)
            }
        }
    }
    if (showProgressBar) {
        // Fixed 30 by 30 dp spinner in the theme's primary color, composed after the content.
        CircularProgressIndicator(
            modifier = Modifier
                .height(30.dp)
                .width(30.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 4.dp
        )
    }
}

/**
 * Stateless layout, stacked top to bottom: a header, a scrolling list of rows, a share and rate
 * row, a strip of other-app tiles, and the caller's bottom bar.
 */
@Composable
private fun SettingsScreenContent(
    isVibration: Boolean,
    showManageDataButton: Boolean,
    navigateToPremium: () -> Unit,
    onVibrationChanged: (Boolean) -> Unit,
    showRateUs: () -> Unit,
    openSettingsItem: (SettingsType) -> Unit,
    bottomBar: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Keyed on context, so the SDK check runs once per context instead of on every recomposition.
    // The result decides whether the Debug menu row appears.
    val isDebugAvailable = remember(context) { BrilicSDK.isDebugActivityAvailable(context) }
    val sf_pro = FontFamily(
        Font(
            R.font.sf_pro,
        )
    )
    // The Box layers the full-screen, cropped background image underneath the main column.
    Box(modifier = Modifier.fillMaxSize(), Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "Settings",
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                fontFamily = sf_pro,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(R.drawable.logo_remote_icon),
                contentDescription = "",
                modifier = Modifier.size(60.dp)
            )
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.W600,
                fontFamily = sf_pro
            )
            Text(
                text = "Version: 3.24.1",
                modifier = Modifier.padding(bottom = 0.dp),
                color = textIcon,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = sf_pro
            )
            // weight(1f) gives this column all the height left after the header and the fixed
            // sections below. Only the rows inside it scroll, while the share row, app tiles and
            // bottom bar stay pinned at the bottom.
            Column(modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())) {
                // The premium row is shown only while no purchase is recorded, and its tap goes to
                // navigateToPremium rather than openSettingsItem.
                if (!Application.isPurchased()) {
                    SettingsItem(
                        title = stringResource(R.string.buy_premium),
                        iconStart = R.drawable.premium_icon,
                        onClickItem = {
                            navigateToPremium()
                        }
                    )
                }
                // Each row below maps to exactly one SettingsType; what opening it does is decided
                // by the owner of the callback.
                SettingsItem(
                    title = "Privacy Policy"
                ) {
                    openSettingsItem(SettingsType.Privacy)
                }
                SettingsItem(
                    title = "Terms & Conditions",
                ) {
                    openSettingsItem(SettingsType.Terms)
                }
                SettingsItem(
                    title = "Support",
                ) {
                    openSettingsItem(SettingsType.Support)
                }
                // This flag comes from the view model's consent-form availability collected in
                // SettingsScreen.
                if (showManageDataButton){
                    SettingsItem(
                        title = "Manage Data",
                    ) {
                        openSettingsItem(SettingsType.ManageData)
                    }
                }
                if (isDebugAvailable) {
                    SettingsItem(
                        title = "Debug menu",
                    ) {
                        // Bypasses openSettingsItem and starts the SDK debug activity directly
                        // with the composition context.
                        BrilicSDK.startDebugActivity(context)
                    }
                }
                // The vibration row copies SettingsItem's card look: the same horizontal inset,
                // 8dp top gap, bgDark fill and 12dp corners. Its text and switch are aligned to
                // opposite ends of the Box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp)
                        .background(
                            color = bgDark,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(start = 24.dp, end = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "Vibration",
                        modifier = Modifier
                            .padding(vertical = 14.dp)
                            .align(Alignment.CenterStart),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = sf_pro
                    )
                    // The callback ignores the value the switch reports and sends the negation of
                    // the current flag, which for a two-state switch is the same value: checked
                    // true reports false. SettingsScreen then updates its state, which retriggers
                    // the vibration effect.
                    Switch(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        checked = isVibration,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = lightSky,
                            checkedTrackColor = Color.White,
                            checkedBorderColor = Color.White,
                            uncheckedThumbColor = bgDark,
                            uncheckedTrackColor = whiteTransparent,
                            uncheckedBorderColor = whiteTransparent
                        ),
                        onCheckedChange = {
                            onVibrationChanged(!isVibration)
                        }
                    )
                }
            }
            // SpaceBetween pushes the two tappable groups to opposite ends of the row.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Row(modifier = Modifier
                    .clickable {
                        // Share is routed like the list rows, through SettingsType.Share.
                        openSettingsItem(SettingsType.Share)
                    }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.share_icon),
                        contentDescription = "",
                        tint = lightSky
                    )
                    Text(
                        text = "Share",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = lightSky,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = sf_pro
                    )
                }
                Row(modifier = Modifier
                    .clickable {
                        // Rate Us does not reach the view model here. It only raises the dialog
                        // flag in SettingsScreen, and the chosen rating decides what happens next.
                        showRateUs()
                    }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.rate_us_icon),
                        contentDescription = "",
                        tint = lightSky
                    )
                    Text(
                        text = "Rate Us",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = lightSky,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = sf_pro
                    )
                }
            }
            Column(Modifier.fillMaxWidth()) {
                Text(
                    text = "Our other apps",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = textIcon,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = sf_pro,
                    textAlign = TextAlign.Center
                )
                // The three tiles each take weight 1f, so they split the width equally. Each whole
                // column is clickable and sends its own SettingsType.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 12.dp)
                    .padding(horizontal = 24.dp), horizontalArrangement = Arrangement.Absolute.Center, verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier
                        .weight(1f)
                        .clickable {
                            openSettingsItem(SettingsType.Muzoff)
                        }, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(R.drawable.muzof_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .width(50.dp)
                                .height(50.dp)
                        )
                        Text(
                            text = "Muzoff",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = sf_pro
                        )
                    }
                    Column(modifier = Modifier
                        .weight(1f)
                        .clickable {
                            openSettingsItem(SettingsType.Alarmio)
                        }, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(R.drawable.alarmio_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .width(50.dp)
                                .height(50.dp)
                        )
                        Text(
                            text = "Alarmio",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = sf_pro
                        )
                    }
                    Column(modifier = Modifier
                        .weight(1f)
                        .clickable {
                            openSettingsItem(SettingsType.SwipeGuru)
                        }, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(R.drawable.swipe_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .width(50.dp)
                                .height(50.dp)
                        )
                        Text(
                            text = "Swipe Guru",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = sf_pro
                        )
                    }
                }
            }
            Column(Modifier.fillMaxWidth()) {
                // The bottom bar is composed last, below the tiles, inside a full-width column.
                bottomBar()
            }
        }
    }
}

/**
 * One card row, where the whole card is clickable. iconStart is a drawable resource id, and null
 * falls back to slideritem_start_icon.
 */
@Composable
fun SettingsItem(title: String, iconStart: Int? = null, onClickItem: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 8.dp)
            .clickable {
                onClickItem()
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgDark)
    ) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            val sf_pro = FontFamily(
                Font(
                    R.font.sf_pro,
                )
            )
            // Four references: iconRef is the title text despite its name, startIcon and endIcon
            // are the two images, and startMargin is the leading spacer.
            val (iconRef, startIcon, endIcon, startMargin) = createRefs()
            // The title's start and end link to the two icons, so it sits in the space between
            // them, and TextAlign.Center centers its lines there. Its 16dp vertical padding is
            // what sets the row's height.
            Text(text = title,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .constrainAs(iconRef) {
                        start.linkTo(startIcon.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(endIcon.start)
                    },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = sf_pro,
                textAlign = TextAlign.Center
            )
            // Sits after the spacer and before the title, with its top and bottom linked to the
            // title so it is centered vertically against the text. The image is 20dp wide by 23dp
            // high plus 12dp of space after it, and ContentScale.Inside keeps the drawable within
            // that box without enlarging it.
            Image(painter = painterResource(iconStart ?: R.drawable.slideritem_start_icon), contentDescription = "",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .height(23.dp)
                    .width(20.dp)
                    .constrainAs(startIcon) {
                        start.linkTo(startMargin.end)
                        top.linkTo(iconRef.top, margin = 0.dp)
                        bottom.linkTo(iconRef.bottom)
                        end.linkTo(iconRef.start)
                    }, contentScale = ContentScale.Inside)
            // The trailing arrow is pinned to the parent end and vertically matched to the title.
            Image(painter = painterResource(R.drawable.right_arrow_icon), contentDescription = "",
                modifier = Modifier.constrainAs(endIcon) {
                    start.linkTo(iconRef.end)
                    top.linkTo(iconRef.top)
                    bottom.linkTo(iconRef.bottom)
                    end.linkTo(parent.end)
                })
            // A 20dp spacer anchored at the parent start gives the leading inset before the start
            // icon.
            Spacer(modifier = Modifier
                .width(20.dp)
                .constrainAs(startMargin) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(startIcon.start)
                })
        }
    }
}

@Preview
@Composable
fun SettingsPreview() {
    RemoteControllerTheme {
        // Renders the stateless content with vibration off, Manage Data hidden, every callback a
        // no-op, and an empty bottom bar.
        SettingsScreenContent(false, false, {}, {}, {}, {}, {})
    }
}
