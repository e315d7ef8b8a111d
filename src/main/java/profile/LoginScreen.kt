// Stand-in for a sign-in service, which this build does not have: it only says so.
package profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * This sign-in flow is only a notice and a Back button. onBack is its only action, and nothing is
 * entered or sent.
 */
@Composable
fun LoginScreen(onBack: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Sign-in is not available in this build.")
        // Each tap calls onBack, and the caller decides where that leads.
        Button(onClick = onBack) { Text("Back") }
    }
}
