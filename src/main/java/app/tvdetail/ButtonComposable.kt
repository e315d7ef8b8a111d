package app.tvdetail

import androidx.compose.foundation.layout.RowScope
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
    // kind 0 draws the Play content. Any other value draws Watch Trailer, with the icon and label
    // sharing one tint.
    when (kind) {
        0 -> {
            Icon(a.a_2.z(), null, Modifier.size(20.dp))
            Spacer(Modifier.width(4.dp))
            Text("Play", fontWeight = J0.A_2.j)
        }
        else -> {
            Icon(a.a_2.D(), null, Modifier.size(20.dp), e0.u_2.c)
            Spacer(Modifier.width(4.dp))
            Text("Watch Trailer", color = e0.u_2.c, fontWeight = J0.A_2.j)
        }
    }
}
