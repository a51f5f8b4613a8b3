/*
 * Builds a scrolling about page inside a Scaffold whose top bar is AboutTopBar, which receives
 * onBack. The page shows the app name, version, several resource texts, a link and two contact
 * icons. isConnected gates the link and both icons: when it is false their clickable modifiers are
 * disabled, so taps do nothing. The icons do not collect text themselves. They call onRequestInput
 * with a title and a callback, and the value the caller passes back goes to openWhatsApp or
 * openEmail.
 */
package org.rennobex.renunganpsm.ui.screens.about

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.ui.components.about.AboutTopBar
import org.rennobex.renunganpsm.utility.NetworkUtil
import org.rennobex.renunganpsm.utility.VersionUtils
import org.rennobex.renunganpsm.utility.openEmail
import org.rennobex.renunganpsm.utility.openWhatsApp

/**
 * onRequestInput receives a title ("WhatsApp" or "Email") and a callback that must be invoked with
 * the entered text. The contact action only happens once the caller calls that callback.
 */
@Composable
fun AboutScreen(
    isConnected: Boolean,
    onRequestInput: (title: String, callback: (String) -> Unit) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember has no keys, so the version is read once when this screen enters composition and
    // reused on every recomposition after that.
    val appVersion = remember { VersionUtils.getAppVersion(context) }

    // The Scaffold's padding is applied first so the scrolled content starts below the top bar.
    Scaffold(
        topBar = {
            AboutTopBar(onBack)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // align(CenterHorizontally) overrides the Column's Alignment.Start for this child
            // only.
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )

            // appVersion is the format argument for R.string.version.
            Text(
                text = stringResource(R.string.version, appVersion),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(Modifier.height(12.dp))

            // Unlike the centered items, this text keeps Alignment.Start and is inset 20dp on each
            // side.
            Text(
                text = stringResource(R.string.tentang_panjang),
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )

            // Padding comes before width, so the 16dp gap sits above and below the divider and
            // does not shrink its 300dp width.
            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally),
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.onBackground
            )

            Text(
                text = stringResource(R.string.rennobex_apps),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // clickable comes after padding, so the 4dp top gap is not part of the tap area. The
            // text keeps the secondary color even when it is disabled offline.
            Text(
                text = stringResource(R.string.rennobex_apps_link),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp)
                    .clickable(enabled = isConnected) {
                        NetworkUtil.openUrl(context, "https://portal.example")
                    },
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            // This gap and the label's own 16dp top padding both add space above R.string.thx,
            // about 44dp in total.
            Spacer(Modifier.height(28.dp))

            Text(
                text = stringResource(R.string.thx),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp, bottom = 12.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.kotaksaran),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The logo choice follows the system dark setting read here, not any theme state
                // of this screen.
                val isDarkTheme = isSystemInDarkTheme()

                val waLogo = if (isDarkTheme) R.drawable.wa_logo_night else R.drawable.wa_logo
                val mailLogo = if (isDarkTheme) R.drawable.mail_logo_night else R.drawable.mail_logo

                // size(90.dp) sets the outer box and the 24dp horizontal padding is taken inside
                // it. That leaves 90 − 48 = 42dp of width for the logo, which Image fits within a
                // 42×90dp area.
                Image(
                    painter = painterResource(id = waLogo),
                    contentDescription = "WhatsApp",
                    modifier = Modifier
                        .size(90.dp)
                        .padding(horizontal = 24.dp)
                        .clickable(
                            enabled = isConnected
                        ) {
                            // The handler only runs when the icon is enabled, so this log fires
                            // only while isConnected is true.
                            Log.d("ABOUTSCREEN", "WhatsApp icon clicked | isConnected=$isConnected")

                            // The caller collects the user's input and hands it back here
                            onRequestInput("WhatsApp") { message ->
                                Log.d("ABOUTSCREEN", "WhatsApp input confirmed | value=$message")
                                // context is the one captured at composition, so the callback can
                                // run after the caller's input step finishes.
                                openWhatsApp(context, message)
                            }
                        }
                )

                // With the same 24dp padding, the 100dp box leaves 52dp of width, so this logo is
                // drawn wider than the 42dp WhatsApp logo.
                Image(
                    painter = painterResource(id = mailLogo),
                    contentDescription = "Email",
                    modifier = Modifier
                        .size(100.dp)
                        .padding(horizontal = 24.dp)
                        .clickable(
                            enabled = isConnected
                        ) {
                            Log.d("ABOUTSCREEN", "Email icon clicked | isConnected=$isConnected")

                            // The same callback contract as the WhatsApp icon applies: nothing is
                            // sent unless the caller invokes the callback.
                            onRequestInput("Email") { message ->
                                Log.d("ABOUTSCREEN", "Email input confirmed | value=$message")
                                openEmail(context, message)
                            }
                        }
                )
            }

            // The spacing here is uniform with the gap above R.string.kotaksaran, so the contact
            // row sits evenly between its neighbours.
            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.tgbtg),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            // This is the last item; the Column's 30dp bottom padding, applied after
            // verticalScroll, adds scrollable space below it.
            Text(
                text = stringResource(R.string.free),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 18.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
