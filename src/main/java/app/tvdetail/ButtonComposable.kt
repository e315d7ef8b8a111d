/*
 * Emits the icon, gap and label inside a button row, with kind choosing the content: 0 gives a
 * play icon and a "Play" label in the default colours, and any other value gives an info icon and
 * "Watch Trailer" in white.
 */
package app.tvdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.ButtonComposable(kind: Int) {
    // Only 0 is matched explicitly, so every other kind, negative values included, falls through
    // to the trailer branch.
    when (kind) {
        0 -> {
            Icon(Icons.Filled.PlayArrow, null, Modifier.size(20.dp))
            Spacer(Modifier.width(4.dp))
            Text("Play", fontWeight = FontWeight.SemiBold)
        }
        else -> {
            Icon(Icons.Filled.Info, null, Modifier.size(20.dp), Color.White)
            Spacer(Modifier.width(4.dp))
            Text("Watch Trailer", color = Color.White, fontWeight = FontWeight.SemiBold)
        }
    }
}
