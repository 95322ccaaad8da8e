// Stand-in for the dotLottie player (not served by the registry): where an animation comes from.
package com.lottiefiles.dotlottie.core.util

import androidx.annotation.RawRes

sealed class DotLottieSource {
    data class Res(@RawRes val resourceId: Int) : DotLottieSource()
}
