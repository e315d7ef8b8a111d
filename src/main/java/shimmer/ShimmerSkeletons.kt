/*
 * Draws animated loading placeholders in Jetpack Compose for a detail page, a list, a text banner,
 * a thumbnail header row and a two-column grid. rememberShimmerBrush builds a gradient that moves
 * with an infinite animation. Each skeleton calls it once and passes that same brush to every
 * ShimmerBox and ShimmerThumbnail it draws, so all of its shapes sweep in step. Each skeleton owns
 * its own transition, so two skeletons shown together are timed separately.
 */
package shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import theme.CardBackgroundColor
import theme.ScreenBackgroundColor
import theme.ShimmerBaseColor
import theme.ShimmerHighlightColor

/**
 * Shared corner shapes: smallShape is ShimmerBox's default, mediumShape is used for buttons, list
 * cards and thumbnails, and largeShape for the pill-like chips.
 */
val mediumShape = RoundedCornerShape(8.dp)
val smallShape  = RoundedCornerShape(4.dp)
val largeShape  = RoundedCornerShape(20.dp)

// ── Atomic shimmer box ────────────────────────────────────────────────────────

@Composable
fun ShimmerBox(
    brush: Brush,
    modifier: Modifier,
    shape: Shape = smallShape
) {
    // The caller's modifier supplies all sizing, since the box has no content. clip comes before
    // background so the brush paints only inside the shape; in the other order the full rectangle
    // would be filled.
    Box(modifier.clip(shape).background(brush))
}

// ── Shimmer brush ──────────────────────────────────────────────────────────────

@Composable
fun rememberShimmerBrush(): Brush {
    // The transition is remembered across recompositions. Reading translateAnim here makes this
    // composable recompose on each frame, so a new brush with moved offsets is returned every
    // frame.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The offset runs linearly from 0 to 1200 px in 1100 ms, then RepeatMode.Restart jumps it back
    // to 0, so the band always moves left to right. The gradient below spans from translateAnim -
    // 500 to translateAnim, giving a 500 px band with the highlight at its middle. For example, at
    // 550 ms the offset is 600, so the band covers 100 to 600 with the highlight at 350.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_translate"
    )
    // Gradient band that sweeps horizontally with the animated offset
    return Brush.linearGradient(
        colors = listOf(
            ShimmerBaseColor,
            ShimmerHighlightColor,
            ShimmerBaseColor
        ),
        start = Offset(translateAnim - 500f, 0f),
        end = Offset(translateAnim, 0f)
    )
}

// ── Shimmer skeleton for a scrollable detail layout ───────────────────────────

@Composable
fun ShimmerFeedSkeleton(modifier: Modifier = Modifier) {
    // One brush feeds the hero block and every placeholder below it.
    val brush = rememberShimmerBrush()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(Modifier.height(64.dp))
        // Hero image
        Box(
            Modifier
                .fillMaxWidth()
                .height(300.dp)
                .background(brush)
        )
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(4.dp))
            // Title and subtitle
            ShimmerBox(brush, Modifier.fillMaxWidth(0.75f).height(28.dp))
            Spacer(Modifier.height(8.dp))
            ShimmerBox(brush, Modifier.fillMaxWidth(0.45f).height(16.dp))
            Spacer(Modifier.height(12.dp))
            // Three short fixed-width bars stand in for a line of small metadata items.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ShimmerBox(brush, Modifier.width(56.dp).height(14.dp))
                ShimmerBox(brush, Modifier.width(72.dp).height(14.dp))
                ShimmerBox(brush, Modifier.width(64.dp).height(14.dp))
            }
            Spacer(Modifier.height(12.dp))
            // Chips
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ShimmerBox(brush, Modifier.width(72.dp).height(32.dp), largeShape)
                ShimmerBox(brush, Modifier.width(88.dp).height(32.dp), largeShape)
                ShimmerBox(brush, Modifier.width(64.dp).height(32.dp), largeShape)
            }
            Spacer(Modifier.height(16.dp))
            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Both buttons have weight(1f), so they split the row width equally after the 12dp
                // gap.
                ShimmerBox(brush, Modifier.weight(1f).height(40.dp), mediumShape)
                ShimmerBox(brush, Modifier.weight(1f).height(40.dp), mediumShape)
            }
            Spacer(Modifier.height(8.dp))
            ShimmerBox(brush, Modifier.fillMaxWidth().height(40.dp), mediumShape)
            Spacer(Modifier.height(16.dp))
            // Body lines, the last one shorter
            ShimmerBox(brush, Modifier.width(96.dp).height(20.dp))
            Spacer(Modifier.height(8.dp))
            // Four body lines, each followed by an 8dp spacer; index 3, the last line, is cut to
            // 60% width. The extra 12dp spacer after the loop brings the gap after the last line
            // to 20dp.
            repeat(4) { index ->
                ShimmerBox(brush, Modifier.fillMaxWidth(if (index == 3) 0.6f else 1f).height(14.dp))
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(12.dp))
            ShimmerBox(brush, Modifier.width(56.dp).height(20.dp))
            Spacer(Modifier.height(12.dp))
        }
        // Row of circular avatars with two text lines each
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Five 80dp columns with four 12dp gaps need 448dp plus the 32dp of horizontal
            // padding. This Row does not scroll.
            repeat(5) {
                Column(
                    modifier = Modifier.width(80.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 64dp circle is centred inside its 80dp column by CenterHorizontally.
                    ShimmerBox(brush, Modifier.size(64.dp), CircleShape)
                    Spacer(Modifier.height(6.dp))
                    ShimmerBox(brush, Modifier.width(64.dp).height(10.dp))
                    Spacer(Modifier.height(4.dp))
                    ShimmerBox(brush, Modifier.width(48.dp).height(10.dp))
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

// ── Shimmer skeleton for a list of rows ──────────────────────────────────────

@Composable
fun ShimmerListSkeleton(modifier: Modifier = Modifier) {
    // Four card rows separated by 8dp, all sharing this skeleton's brush.
    val brush = rememberShimmerBrush()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        repeat(4) {
            // clip then background rounds the card fill. padding comes after background, so the
            // card colour also fills the 12dp inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(mediumShape)
                    .background(CardBackgroundColor)
                    .padding(12.dp)
            ) {
                // A fixed 130x75dp image placeholder with its own 6dp corners.
                ShimmerBox(brush, Modifier.width(130.dp).height(75.dp), RoundedCornerShape(6.dp))
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text column whatever width is left after the image and the
                // 12dp spacer. Its lines take 85%, 100% and 55% of that width.
                Column(modifier = Modifier.weight(1f)) {
                    ShimmerBox(brush, Modifier.fillMaxWidth(0.85f).height(16.dp))
                    Spacer(Modifier.height(8.dp))
                    ShimmerBox(brush, Modifier.fillMaxWidth().height(12.dp))
                    Spacer(Modifier.height(6.dp))
                    ShimmerBox(brush, Modifier.fillMaxWidth(0.55f).height(12.dp))
                }
            }
        }
    }
}

// ── Shimmer skeleton for a banner with text lines ─────────────────────────────

@Composable
fun ShimmerTextSkeleton(modifier: Modifier = Modifier) {
    // Here the brush fills the whole 440dp banner. The text bars on top use translucent black
    // instead of the brush, so they darken the moving gradient under them.
    val brush = rememberShimmerBrush()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(440.dp)
            .background(brush)
    ) {
        // The column sits at the bottom-left, with 16dp horizontal padding and then a separate
        // 24dp bottom padding.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
        ) {
            Box(
                Modifier
                    .fillMaxWidth(0.72f)
                    .height(28.dp)
                    .clip(smallShape)
                    .background(Color.Black.copy(alpha = 0.45f))
            )
            Spacer(Modifier.height(8.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(smallShape)
                    .background(Color.Black.copy(alpha = 0.45f))
            )
            Spacer(Modifier.height(6.dp))
            Box(
                Modifier
                    .fillMaxWidth(0.8f)
                    .height(12.dp)
                    .clip(smallShape)
                    .background(Color.Black.copy(alpha = 0.45f))
            )
        }
    }
}

// ── Shimmer thumbnail with a corner badge ─────────────────────────────────────

@Composable
fun ShimmerThumbnail(
    brush: Brush,
    modifier: Modifier = Modifier.width(140.dp).aspectRatio(16f / 10f)
) {
    // Passing any modifier replaces the whole default, including the 140dp width and 16:10 ratio.
    // The default makes a 140 x 87.5dp box.
    Box(modifier.clip(mediumShape).background(brush)) {
        // padding comes before width and height, so the 36x18dp badge keeps its size and sits 6dp
        // in from the top-right corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(6.dp)
                .width(36.dp)
                .height(18.dp)
                .clip(smallShape)
                .background(Color.Black.copy(alpha = 0.45f))
        )
    }
}

// ── Shimmer skeleton for a section header with a horizontal row of thumbnails ─

@Composable
fun ShimmerHeader(modifier: Modifier = Modifier, showAvatar: Boolean = true) {
    val brush = rememberShimmerBrush()
    Column(modifier = modifier) {
        // With showAvatar false, both the icon-and-title row and its 12dp spacer are dropped,
        // leaving only the thumbnail strip.
        if (showAvatar) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ShimmerBox(brush, Modifier.size(20.dp), RoundedCornerShape(4.dp))
                ShimmerBox(brush, Modifier.width(150.dp).height(20.dp))
            }
            Spacer(Modifier.height(12.dp))
        }
        // A horizontally scrolling strip of five thumbnails 10dp apart. The contentPadding insets
        // the first and last item by 16dp without clipping items scrolled past it.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(5) {
                ShimmerThumbnail(brush)
            }
        }
    }
}

// ── Shimmer skeleton for a grid (2-col) ───────────────────────────────────────

@Composable
fun ShimmerGridSkeleton(modifier: Modifier = Modifier) {
    val brush = rememberShimmerBrush()
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Four rows of two, so eight thumbnails in all, 12dp apart vertically.
        repeat(4) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                repeat(2) {
                    // weight(1f) splits each row into two equal widths after the 10dp gap, and
                    // aspectRatio derives the height from that width. With a 360dp screen, the
                    // 16dp padding on each side leaves 328dp. Minus the gap that is 318dp, so each
                    // cell is 159dp wide and about 99.4dp tall.
                    ShimmerThumbnail(brush, Modifier.weight(1f).aspectRatio(16f / 10f))
                }
            }
        }
    }
}
