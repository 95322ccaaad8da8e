package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.orange
import com.sollano.remotecontroller.ui.theme.purple
import com.sollano.remotecontroller.ui.theme.rose
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeViewModel
import com.sollano.remotecontroller.utils.innerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Content lambda for a ConstraintLayout theme picker: a close link, a title, an image slider and a
 * footer with the apply button and five colour swatches. It writes the active theme index and
 * colour back into the delegates it is given.
 */
class ThemeSelectorScreenConstraintLayoutContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<Any>,
	private val start: MutableState<Any?>,
	private val end: MutableState<Any?>,
	private val interactionSource: MutableInteractionSource?,
	private val onClickBack: () -> Unit,
	private val activeColorDelegate: MutableState<ThemeColor>,
	private val activeThemeDelegate: MutableIntState,
	private val themeViewModel: ThemeViewModel,
	private val onShowPremium: () -> Unit,
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		// Writing the tracker on every composition marks the content as run again, so whatever
		// reads it can redo the layout.
		contentTracker.value = Unit
		// Set the source only while it is still Unknown, so a value already set elsewhere is not
		// overwritten.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Reset before createRefs so each composition builds fresh references instead of adding to
		// those from the previous pass.
		scope.reset()
		with(scope) {
			// Four references, in destructuring order; the constraints below refer to each other
			// by these names.
			val (closeText, title, spraySlider, footer) = createRefs()
			// The zIndex keeps this link drawn above overlapping siblings so it still gets taps.
			// Indication is null, so there is no ripple.
			Text(
				"Close",
				modifier = Modifier
					.wrapContentSize()
					.padding(horizontal = 16.dp)
					.zIndex(9f)
					.constrainAs(
						closeText, closeConstraint(
							title
						)
					)
					.clickable(
						interactionSource = interactionSource,
						indication = null,
						onClick = closeClick(onClickBack = onClickBack)
					),
				color = lightRed,
				fontSize = 14.sp,
				fontWeight = FontWeight.W500,
				fontFamily = FontFamily(
					Font(R.font.sf_pro)
				)
			)
			Text(
				"Themes",
				modifier = Modifier
					.padding(vertical = 16.dp)
					.constrainAs(
						title, titleConstraint()
					),
				color = Color.White,
				fontSize = 17.sp,
				fontWeight = FontWeight.W500,
				fontFamily = FontFamily(
					Font(R.font.sf_pro)
				)
			)
			// The slider is constrained against the footer, so its space depends on the footer's
			// height. sliderChange writes the chosen index back into activeThemeDelegate, which
			// recomposes the button label below.
			ImageSlider(Modifier.constrainAs(
				spraySlider, sliderConstraint(
					footer
				)
			), activeColorDelegate.value, activeThemeDelegate.intValue, sliderChange(activeThemeDelegate))

			Column(
				Modifier
					.constrainAs(
						footer, footerConstraint()
					)
					.fillMaxWidth()
					.padding(bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally
			) {
				// Apply button. The same click handler covers the premium case; themeClick gets
				// both delegates, the view model and both callbacks, and decides which path to
				// take.
				Row(
					Modifier
						.fillMaxWidth()
						.padding(horizontal = 70.dp)
						.background(lightSky, RoundedCornerShape(50.dp))
						.clip(RoundedCornerShape(50.dp))
						.innerShadow(
							shape = RoundedCornerShape(50.dp),
							color = blueInnerShadow,
							topLeftBlurRadius = 15.dp,
							bottomRightBlurRadius = 0.dp,
							bottomRightOffsetX = 0.dp,
							bottomRightOffsetY = (-0.5).dp
						)
						.clickable(
							interactionSource = interactionSource,
							indication = null,
							onClick = themeClick(
								onShowPremium,
								themeViewModel,
								onClickBack,
								activeThemeDelegate,
								activeColorDelegate
							)
						),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically,
				) {
					// The icon and the label both read the same index through isPremiumTheme, so
					// they always agree.
					if (isPremiumTheme(activeThemeDelegate.intValue)) Image(
						painter = painterResource(R.drawable.premium_icon),
						contentDescription = "",
						colorFilter = ColorFilter.tint(Color.Black)
					)
					Text(
						if (isPremiumTheme(activeThemeDelegate.intValue)) "Premium" else "Apply",
						modifier = Modifier
							.padding(vertical = 16.dp)
							.padding(start = 8.dp),
						color = Color.Black,
						fontSize = 18.sp,
						fontWeight = FontWeight.W600,
						fontFamily = FontFamily(
							Font(R.font.sf_pro)
						),
						textAlign = TextAlign.Center
					)
				}
				Text(
					"Colors",
					Modifier
						.fillMaxWidth()
						.padding(vertical = 16.dp),
					color = Color.White,
					fontSize = 17.sp,
					fontWeight = FontWeight.W500,
					fontFamily = FontFamily(
						Font(R.font.sf_pro)
					), textAlign = TextAlign.Center
				)
				// Five swatches, each weighted 1f, so they share the row width equally whatever
				// the label lengths.
				Row(
					Modifier
						.fillMaxWidth()
						.padding(horizontal = 8.dp)
						.padding(bottom = 12.dp),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.Top,
				) {
					Column(
						Modifier
							.weight(1f)
							.padding(horizontal = 7.dp)
							.clickable(
								interactionSource = interactionSource,
								indication = null,
								onClick = blueClick(activeColorDelegate)),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						// The check icon is always laid out and only tinted transparent when this
						// colour is inactive. This keeps every swatch the same size, so selecting
						// one does not shift the row.
						Image(
							painter = painterResource(R.drawable.active_color_icon),
							contentDescription = "",
							modifier = Modifier
								.fillMaxWidth()
								.background(
									lightSky,
									RoundedCornerShape(100.dp)
								)
								.padding(
									horizontal = 18.dp,
									vertical = 12.dp
								),
							colorFilter = ColorFilter.tint(
								if (activeColorDelegate.value == ThemeColor.Blue) Color.White else Color.Transparent
							)
						)
						Text(
							"Blue",
							modifier = Modifier
								.wrapContentSize()
								.padding(top = 2.dp),
							color = Color.White,
							fontSize = 14.sp,
							fontWeight = FontWeight.W500,
							fontFamily = FontFamily(
								Font(R.font.sf_pro)
							),
							textAlign = TextAlign.Center
						)
					}
					// Same layout as the blue swatch; only the background, the ThemeColor compared
					// and the click handler differ.
					Column(
						Modifier
							.weight(1f)
							.padding(horizontal = 7.dp)
							.clickable(
								interactionSource = interactionSource,
								indication = null,
								onClick = purpleClick(activeColorDelegate)),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						Image(
							painter = painterResource(R.drawable.active_color_icon),
							contentDescription = "",
							modifier = Modifier
								.fillMaxWidth()
								.background(
									purple,
									RoundedCornerShape(100.dp)
								)
								.padding(
									horizontal = 18.dp,
									vertical = 12.dp
								),
							colorFilter = ColorFilter.tint(
								if (activeColorDelegate.value == ThemeColor.Purple) Color.White else Color.Transparent
							)
						)
						Text(
							"Purple",
							modifier = Modifier
								.wrapContentSize()
								.padding(top = 2.dp),
							color = Color.White,
							fontSize = 14.sp,
							fontWeight = FontWeight.W500,
							fontFamily = FontFamily(
								Font(R.font.sf_pro)
							),
							textAlign = TextAlign.Center
						)
					}
					// Same pattern for green; the selection test compares against
					// ThemeColor.Green.
					Column(
						Modifier
							.weight(1f)
							.padding(horizontal = 7.dp)
							.clickable(
								interactionSource = interactionSource,
								indication = null,
								onClick = greenClick(activeColorDelegate)),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						Image(
							painter = painterResource(R.drawable.active_color_icon),
							contentDescription = "",
							modifier = Modifier
								.fillMaxWidth()
								.background(
									green,
									RoundedCornerShape(100.dp)
								)
								.padding(
									horizontal = 18.dp,
									vertical = 12.dp
								),
							colorFilter = ColorFilter.tint(
								if (activeColorDelegate.value == ThemeColor.Green) Color.White else Color.Transparent
							)
						)
						Text(
							"Green",
							modifier = Modifier
								.wrapContentSize()
								.padding(top = 2.dp),
							color = Color.White,
							fontSize = 14.sp,
							fontWeight = FontWeight.W500,
							fontFamily = FontFamily(
								Font(R.font.sf_pro)
							),
							textAlign = TextAlign.Center
						)
					}
					// Same pattern for orange; the selection test compares against
					// ThemeColor.Orange.
					Column(
						Modifier
							.weight(1f)
							.padding(horizontal = 7.dp)
							.clickable(
								interactionSource = interactionSource,
								indication = null,
								onClick = orangeClick(activeColorDelegate)),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						Image(
							painter = painterResource(R.drawable.active_color_icon),
							contentDescription = "",
							modifier = Modifier
								.fillMaxWidth()
								.background(
									orange,
									RoundedCornerShape(100.dp)
								)
								.padding(
									horizontal = 18.dp,
									vertical = 12.dp
								),
							colorFilter = ColorFilter.tint(
								if (activeColorDelegate.value == ThemeColor.Orange) Color.White else Color.Transparent
							)
						)
						Text(
							"Orange",
							modifier = Modifier
								.wrapContentSize()
								.padding(top = 2.dp),
							color = Color.White,
							fontSize = 14.sp,
							fontWeight = FontWeight.W500,
							fontFamily = FontFamily(
								Font(R.font.sf_pro)
							),
							textAlign = TextAlign.Center
						)
					}
					// Same pattern for rose; the selection test compares against ThemeColor.Rose.
					Column(
						Modifier
							.weight(1f)
							.padding(horizontal = 7.dp)
							.clickable(
								interactionSource = interactionSource,
								indication = null,
								onClick = roseClick(activeColorDelegate)),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						Image(
							painter = painterResource(R.drawable.active_color_icon),
							contentDescription = "",
							modifier = Modifier
								.fillMaxWidth()
								.background(
									rose,
									RoundedCornerShape(100.dp)
								)
								.padding(
									horizontal = 18.dp,
									vertical = 12.dp
								),
							colorFilter = ColorFilter.tint(
								if (activeColorDelegate.value == ThemeColor.Rose) Color.White else Color.Transparent
							)
						)
						Text(
							"Rose",
							modifier = Modifier
								.wrapContentSize()
								.padding(top = 2.dp),
							color = Color.White,
							fontSize = 14.sp,
							fontWeight = FontWeight.W500,
							fontFamily = FontFamily(
								Font(R.font.sf_pro)
							),
							textAlign = TextAlign.Center
						)
					}
				}
			}
			// SideEffect runs after every composition that is applied. It hands the scope, the
			// start and end states and the channel to layoutSideEffect once the refs and
			// constraints above are in place.
			SideEffect {
				layoutSideEffect(scope, start, end, channel).invoke()
			}
		}
	}

}
