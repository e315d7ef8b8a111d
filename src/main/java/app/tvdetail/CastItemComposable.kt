/*
 * Draws the cast member at a given index of a lazy row, passing the name, character and profile
 * image path to CastCard.
 */
package app.tvdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.CastCard
import app.tmdb.model.Cast

@Composable
internal fun LazyItemScope.CastItemComposable(items: List<Cast>, index: Int) {
    // index must lie within items; otherwise this throws IndexOutOfBoundsException.
    val cast = items[index]
    CastCard(cast.name, cast.character, cast.profilePath, null)
}
