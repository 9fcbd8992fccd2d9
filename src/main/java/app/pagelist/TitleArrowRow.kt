/*
 * Draws a full-size clickable-looking row with a label over a value on the left and a right-arrow
 * icon on the right. Both strings come from the `DashboardState` given to the constructor. `type`
 * is fixed at construction and chooses whether the primary or secondary pair is shown. `invoke`
 * only delegates to `renderRow`, so an instance can be passed wherever a parameterless composable
 * lambda is expected.
 */
package app.pagelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quaranix.JoDi.engage.android.R
import dashboard.DashboardState
import theme.baseTextStyle

class TitleArrowRow(
    dashboardState: DashboardState,
    type: Int
) : @Composable () -> Unit {
    private val type: Int = type
    private val info: DashboardState = dashboardState

    @Composable
    override fun invoke() {
        renderRow()
    }

    @Composable
    fun renderRow() {
        // type 0 shows the primary label and value, any other type the secondary ones
        val name = if (type == 0) info.primaryLabel else info.secondaryLabel
        // The same `type` test as for `name` keeps title and subtitle from the same pair, never
        // mixing primary and secondary.
        val subtitle = if (type == 0) info.primaryValue else info.secondaryValue
        Row(
            Modifier.fillMaxSize(), Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            // Weights 5 and 1 split the row's width 5:1 between text and arrow, so on a 360dp-wide
            // row the text column gets 300dp and the arrow slot 60dp. Passing `true` for `fill`
            // makes each child take its whole share.
            Column(Modifier.fillMaxHeight().weight(5.0f, true).padding(16.dp)) {
                // The title keeps the font weight from `baseTextStyle`, while the subtitle below
                // sets `Normal` explicitly.
                Text(
                    name,
                    style = baseTextStyle.copy(
                        color = colorResource(R.color.black),
                        fontSize = 16.sp,
                        lineHeight = 22.sp
                    )
                )
                // The 8dp gap separates the 22sp-line title from the 18sp-line subtitle.
                Spacer(Modifier.height(8.dp))
                // Filling the column's width lets a long subtitle wrap inside the text share
                // instead of pushing into the arrow.
                Text(
                    subtitle,
                    Modifier.fillMaxWidth(1.0f),
                    style = baseTextStyle.copy(
                        color = colorResource(R.color.black),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp
                    )
                )
            }
            // The null content description marks the arrow as decorative, so accessibility
            // services announce only the two texts.
            Image(
                painterResource(R.drawable.ic_right_arrow),
                null,
                Modifier.weight(1.0f, true).size(20.dp)
            )
        }
    }
}
