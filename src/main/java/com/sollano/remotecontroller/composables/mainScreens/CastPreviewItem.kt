/*
 * Renders one entry of a lazy list of files as a cropped 72dp rounded thumbnail loaded through
 * Coil. Its border shows whether the entry's index equals the shared MutableIntState, which the
 * click handler also receives.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sollano.remotecontroller.ui.theme.strokeGray
import java.io.File

// Thumbnail of one file in the cast preview list; tapping it makes it the selected index.
internal class CastPreviewItem(
    private val items: List<File>,
    private val context: Context,
    private val indexState: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val file = items[index]
        // Reading intValue during composition makes every visible item recompose when the
        // selection changes.
        val selected = index == indexState.intValue
        val request = ImageRequest.Builder(context).data(file).crossfade(true).build()
        // A selected item gets a 2dp primary-colour border, and the others a 1dp strokeGray one,
        // both with the same 8dp corners as the clip.
        AsyncImage(
            model = request,
            contentDescription = file.name,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    if (selected) 2.dp else 1.dp,
                    if (selected) MaterialTheme.colorScheme.primary else strokeGray,
                    RoundedCornerShape(8.dp),
                )
                .clickable(onClick = remember(index) { CastPreviewItemClick(index, indexState) }),
            contentScale = ContentScale.Crop,
        )
    }
}
