package com.sollano.remotecontroller

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.adapty.Adapty
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInTv
import kotlin.math.roundToInt

/** The remote themes against the Sony stand-in, and the theme selector. Each theme is drawn to target/screenshots/theme-<name>.png, at a phone's density. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+xxhdpi")
class ThemesTest : TvFamilyTest(StandInTv("127.0.0.2", StandInTv.Family.Sony, "Sony stand-in")) {

    private fun connected() = pairedAs(DeviceModel.Sony, "Sony stand-in")

    @Test
    fun aFreeTouchpadLeadsToPremiumAndEachThemeShowsItsRemoteWhoseOkKeyReachesTheTv() {
        Application.themeId = ThemeType.MainFirst.id
        val probe = connected()
        // A free user's touchpad leads to the premium route.
        probe.clickBeside("Navigation", 1)
        probe.waitFor { texts -> texts.any { it.startsWith("Swipe to navigate") } }
        probe.clickText(probe.texts().first { it.startsWith("Swipe to navigate") })
        probe.waitFor { "$4.99 / week" in it }
        probe.clickText("Close")
        probe.waitFor { "Remote Control" in it }
        ThemeType.entries.forEachIndexed { i, theme ->
            probe.showRemote(theme, "OK")
            probe.screenshot("theme-${theme.name}")
            // Its bottom bar shows, in the lower half of the screen.
            val bar = probe.bounds("Apps")
            assertTrue(theme.name, bar.height > 0 && bar.top > probe.nodes().first().boundsInRoot.height / 2)
            probe.clickText("OK")
            probe.waitFor { tv.received.size == i + 1 }
            assertEquals(theme.name, "AAAAAQAAAAEAAABlAw==", tv.received.last())
        }
    }

    @Test
    fun secondToSeventhThemesSendTheirOwnPadsKeys() {
        val probe = connected()
        fun keys() = probe.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
        // The third tab, in the row under the guide keys, shows the digits.
        fun openDigitsTab(guideKey: String) {
            val tabs = keys().filter { it.boundsInRoot.top > probe.bounds(guideKey).bottom }
            tabs.filter { it.boundsInRoot.top == tabs.minOf { t -> t.boundsInRoot.top } }.sortedBy { it.boundsInRoot.left }[2].click()
        }
        fun sendFive(sent: Int) {
            probe.waitFor { "5" in it }
            probe.clickText("5")
            probe.waitFor { tv.received.size == sent }
            assertEquals("AAAAAQAAAAEAAAAEAw==", tv.received.last())
        }
        // The up key of a volume or channel pad is the icon just above its title.
        fun upOver(title: String) = probe.bounds(title).let { t ->
            keys().filter { it.boundsInRoot.bottom <= t.top && it.boundsInRoot.center.x in t.left..t.right }.maxBy { it.boundsInRoot.bottom }
        }
        probe.showRemote(ThemeType.Sixth, "Vol")
        upOver("Vol").click()
        probe.waitFor { tv.received.size == 1 }
        assertEquals("AAAAAQAAAAEAAAASAw==", tv.received.last())
        openDigitsTab("EXIT")
        sendFive(2)
        probe.showRemote(ThemeType.Fifth, "Exit")
        openDigitsTab("Exit")
        sendFive(3)
        // The seventh shows its guide keys over the D-pad, and its digits two pages on.
        probe.showRemote(ThemeType.Seventh, "Themes")
        probe.clickText("Exit")
        probe.waitFor { tv.received.size == 4 }
        assertEquals("AAAAAQAAAAEAAABjAw==", tv.received.last())
        // Its media keys are the row over the volume pad: Previous, Play, Pause, Next.
        val media = keys().filter { it.boundsInRoot.bottom <= upOver("Vol").boundsInRoot.top }
        media.filter { it.boundsInRoot.bottom == media.maxOf { m -> m.boundsInRoot.bottom } }.sortedBy { it.boundsInRoot.left }[1].click()
        probe.waitFor { tv.received.size == 5 }
        assertEquals("AAAAAgAAAJcAAAAaAw==", tv.received.last())
        // Under them, its volume and channel keys with keyboard, back and mute keys.
        probe.clickText("BACK")
        probe.waitFor { tv.received.size == 6 }
        assertEquals("AAAAAgAAAJcAAAAjAw==", tv.received.last())
        probe.scrollPagerTo(2)
        sendFive(7)
        // The second theme's digits are its pager's second page.
        probe.showRemote(ThemeType.Second, "OK")
        probe.scrollPagerTo(1)
        sendFive(8)
        // Its volume and channel keys, with mute, back, home and menu, are over the bottom bar; the
        // menu key sends the guide.
        probe.clickText("Menu")
        probe.waitFor { tv.received.size == 9 }
        assertEquals("AAAAAgAAAKQAAABbAw==", tv.received.last())
        // The fourth shows its volume and channel keys, with mute, under its D-pad.
        probe.showRemote(ThemeType.Fourth, "Mute")
        probe.clickText("Mute")
        probe.waitFor { tv.received.size == 10 }
        assertEquals("AAAAAQAAAAEAAAAUAw==", tv.received.last())
        // The third shows its volume and channel keys over the bottom bar.
        probe.showRemote(ThemeType.Third, "Ch")
        upOver("Ch").click()
        probe.waitFor { tv.received.size == 11 }
        assertEquals("AAAAAQAAAAEAAAAQAw==", tv.received.last())
        // Its D-pad page keeps its place from one frame to the next.
        assertEquals(1, List(4) { probe.settle(16); probe.bounds("OK") }.toSet().size)
    }

    @Test
    fun fourthThemesKeyboardKeyOpensThePaywallForAFreeUserAndTheKeyboardAfterAPurchase() {
        val probe = connected()
        probe.showRemote(ThemeType.Fourth, "Mute")
        // The keyboard key is the left one of the two 80dp keys under the D-pad (keyboard, home).
        val width = (80 * activity.get().resources.displayMetrics.density).roundToInt()
        fun keyboardKey() = probe.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.size.width == width }
            .minBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        keyboardKey()
        probe.waitFor { "$4.99 / week" in it }
        Adapty.nextPurchase = Adapty.StandInPurchase.SUCCESS
        probe.clickText("Continue")
        probe.waitFor { Application.isPurchased() && "Mute" in it }
        keyboardKey()
        probe.waitFor { probe.nodes().any { n -> n.config.contains(SemanticsProperties.EditableText) } }
    }

    @Test
    fun fourthThemesNumpadTabSendsItsDigitsAndItsThemesKeyOpensTheSelector() {
        val probe = connected()
        probe.showRemote(ThemeType.Fourth, "Mute")
        probe.clickBeside("Navigation", 2)
        probe.waitFor { "5" in it }
        probe.clickText("5")
        probe.waitFor { tv.received.size == 1 }
        assertEquals("AAAAAQAAAAEAAAAEAw==", tv.received.last())
        probe.clickText("Themes")
        probe.waitFor { "Colors" in it }
    }

    @Test
    fun selectorAppliesAFreeThemeAndColourAndSendsAFreeUserToPremiumForAPremiumOne() {
        Application.themeId = ThemeType.MainSecond.id
        val probe = connected()
        fun showTheme(theme: ThemeType) {
            probe.waitFor { "Colors" in it }
            probe.scrollPagerTo(theme.id)
            probe.settle(1_000)
        }
        // Each toolbar's cast icon opens the connection list, not the selector.
        listOf(ThemeType.Second, ThemeType.Fifth, ThemeType.Sixth, ThemeType.MainSecond).forEach { theme ->
            probe.showRemote(theme, "Remote Control")
            probe.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Connect") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            probe.waitFor { "Connect to TV" in it }
            probe.clickText("Close")
            probe.waitFor { "Connect to TV" !in it }
        }
        probe.waitFor { "Themes" in it }
        probe.clickText("Themes")
        showTheme(ThemeType.Third)
        probe.clickText("Premium")
        probe.waitFor { "$4.99 / week" in it }
        assertEquals(ThemeType.MainSecond.id, Application.themeId)

        // Back from the paywall is back on the selector.
        activity.get().onBackPressedDispatcher.onBackPressed()
        showTheme(ThemeType.Second)
        probe.clickText("rose")
        probe.clickText("Apply")
        probe.waitFor { "Themes" !in it && "OK" in it }
        assertEquals(ThemeType.Second.id, Application.themeId)
        assertEquals(ThemeColor.Rose.id, Application.themeColor)
    }

    private fun ComposeProbe.bounds(text: String) = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot

    /** Shows [theme]'s remote, once it shows [shown]: the remote route reads the theme when it is composed again. */
    private fun ComposeProbe.showRemote(theme: ThemeType, shown: String) {
        Application.themeId = theme.id
        clickText("Settings")
        waitFor { "Vibration" in it }
        clickText("Remote")
        waitFor { shown in it }
    }

    /** Turns the screen's pager to [page]. */
    private fun ComposeProbe.scrollPagerTo(page: Int) {
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(page)
    }
}
