// Stand-in for the dotLottie player (not served by the registry): how an animation plays.
package com.dotlottie.dlplayer

enum class Mode { FORWARD, REVERSE, BOUNCE, REVERSE_BOUNCE }
