/*
 * Builds a scrolling accordion with one expandable panel per SectionType entry, showing each
 * section's devotional title, reading, key verse, HTML body and closing. AccordionSection walks
 * the enum in declaration order, looks up each section's Renungan in the map and passes title,
 * icon and open state to AccordionItem. It keeps no expansion state of its own, so the caller owns
 * which panel is open through expandedSection and onToggle. Verse lines go through
 * TextWithAiIconRow, which pairs tappable text with an AI icon. HTML body and closing go through
 * HtmlText, which hosts an Android TextView so that HtmlCompat's parsed spans can be shown.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.data.ec.AiContextType
import org.rennobex.renunganpsm.data.ec.SectionType
import org.rennobex.renunganpsm.data.model.Renungan
import org.rennobex.renunganpsm.data.model.TextStyleSetting
import org.rennobex.renunganpsm.utility.SectionDivider
import org.rennobex.renunganpsm.utility.toTypeface
import org.rennobex.renunganpsm.utility.updateTextWithIcon
import org.rennobex.renunganpsm.utility.withSmartQuoteIfAlphanumeric

const val TAG = "AccordionSection"

/**
 * Stateless accordion: a null expandedSection leaves every panel collapsed, and a section that is
 * absent from renunganMap or mapped to null shows a placeholder instead of content. Each callback
 * receives the section it came from, so one handler can serve all panels.
 */
@Composable
fun AccordionSection(
    renunganMap: Map<SectionType, Renungan?>,
    expandedSection: SectionType?,
    textStyleSetting: TextStyleSetting,
    onToggle: (SectionType) -> Unit,
    onAiClick: (SectionType, AiContextType) -> Unit,
    onVerseClick: (SectionType, Boolean) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Items follow the SectionType declaration order, and the index is used only to draw a
        // divider between items, so none appears above the first.
        itemsIndexed(SectionType.entries) { index, section ->
            if (index > 0) {
                SectionDivider()
            }

            val renungan = renunganMap[section]
            val baseTitle = section.displayName
            // With a displayName of "A" and a devotional title of "B", the header reads "A - B";
            // without a devotional it is just "A".
            val title = if (renungan != null) "$baseTitle - ${renungan.title}" else baseTitle
            val icon = section.iconRes
            // Equality against a single nullable value means at most one panel is open at a time.
            val isExpanded = expandedSection == section

            AccordionItem(
                title = title,
                iconRes = icon,
                isExpanded = isExpanded,
                onExpandChange = { onToggle(section) }
            ) {
                if (renungan == null) {
                    Text(
                        text = "Tidak ada renungan",
                        modifier = Modifier.padding(8.dp)
                    )
                } else {
                    // A vertical scroll nested inside the vertically scrolling LazyColumn needs a
                    // bounded height, or Compose throws at measure time; heightIn caps it at
                    // 600dp, so longer content scrolls inside the panel.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .heightIn(max = 600.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        CenteredText(
                            text = renungan.title,
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontWeight = FontWeight.Bold,
                                fontFamily = textStyleSetting.fontFamily,
                                lineHeight = textStyleSetting.lineHeight
                            )
                        )
                        Text(
                            text = "Bacaan: ",
                            modifier = Modifier.padding(top=10.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontSize = textStyleSetting.fontSize,
                                fontWeight = FontWeight.Bold,
                                fontFamily = textStyleSetting.fontFamily,
                                lineHeight = textStyleSetting.lineHeight
                            )
                        )
                        // A tap on the reading row calls onVerseClick with false, while the
                        // key-verse row below passes true, and that flag is all that tells the two
                        // apart.
                        TextWithAiIconRow(
                            text = renungan.ayat,
                            textStyleSetting = textStyleSetting,
                            modifier = Modifier.clickable {
                                onVerseClick(section, false)
                            },
                            onAiClick = { onAiClick(section, AiContextType.Verse) }
                        )
                        Text(
                            text = "Nas:",
                            modifier = Modifier.padding(top = 10.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontSize = textStyleSetting.fontSize,
                                fontWeight = FontWeight.Bold,
                                fontFamily = textStyleSetting.fontFamily,
                                lineHeight = textStyleSetting.lineHeight
                            )
                        )
                        Text(
                            text = withSmartQuoteIfAlphanumeric(renungan.nats),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontSize = textStyleSetting.fontSize,
                                fontFamily = textStyleSetting.fontFamily,
                                lineHeight = textStyleSetting.lineHeight
                            )
                        )
                        // The clickable comes before the padding, so the 10dp bottom padding is
                        // also part of the tap target.
                        TextWithAiIconRow(
                            text = "(${renungan.natsAyat})",
                            textStyleSetting = textStyleSetting,
                            modifier = Modifier.clickable { onVerseClick(section, true) }.padding(bottom = 10.dp),
                            onAiClick = { onAiClick(section, AiContextType.NatsVerse) }
                        )
                        SectionDivider()
                        // The body is start-aligned, not bold, and has no AI icon, so it is parsed
                        // with plain HtmlCompat.
                        HtmlText(
                            html = renungan.content,
                            textStyleSetting = textStyleSetting,
                            modifier = Modifier.padding(top=10.dp),
                            center = false,
                            showAiIcon = false,
                            isBold = false,
                            onAiClick = {
                                onAiClick(section, AiContextType.Devo)
                            }
                        )
                        SectionDivider()
                        // The closing is centred and bold; fillMaxWidth gives the centring a
                        // full-width line to work in.
                        HtmlText(
                            html = renungan.closing,
                            textStyleSetting = textStyleSetting,
                            modifier = Modifier.fillMaxWidth().padding(top=10.dp),
                            center = true,
                            isBold = true
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun CenteredText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is appended after the caller's modifier so that TextAlign.Center centres across
    // the whole row, not just the text's own width.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = style
    )
}

/**
 * modifier styles and makes clickable the entire Row, while textModifier applies only to the text,
 * so callers can target either one separately.
 */
@Composable
private fun TextWithAiIconRow(
    text: String,
    textStyleSetting: TextStyleSetting,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    onAiClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = textModifier,
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = textStyleSetting.fontSize,
                fontFamily = textStyleSetting.fontFamily,
                lineHeight = textStyleSetting.lineHeight
            )
        )
        // The icon has its own clickable, so taps on it go to onAiClick and not to the row's verse
        // click; it is fixed at 18dp with an 8dp gap from the text.
        Image(
            painter = painterResource(id = R.drawable.ai_icon),
            contentDescription = "AI",
            modifier = Modifier
                .padding(start = 8.dp)
                .size(18.dp)
                .clickable(onClick = onAiClick)
        )
    }
}

/**
 * Renders HTML in a TextView. The factory sets up the view once, and update runs after it and
 * again on recomposition, so every style setting is applied in both places to pick up changes to
 * textStyleSetting, theme colour or html.
 */
@Composable
fun HtmlText(
    html: String,
    textStyleSetting: TextStyleSetting,
    modifier: Modifier = Modifier,
    center: Boolean,
    showAiIcon: Boolean = false,
    isBold: Boolean = false,
    onAiClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The colour is read from the Compose theme during composition and turned into an ARGB int,
    // because the TextView does not follow MaterialTheme by itself.
    val textColor = MaterialTheme.colorScheme.onBackground.toArgb()
    val alignment = if (center) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
    // Keyed on font option and weight, so the Typeface is rebuilt only when either changes;
    // Typeface.create with BOLD derives a bold style from the base face.
    val typeface = remember(textStyleSetting.fontFamilyOption, isBold) {
        val baseTypeface = textStyleSetting.fontFamilyOption.toTypeface(context)
        if (isBold) {
            Typeface.create(baseTypeface, Typeface.BOLD)
        } else {
            baseTypeface
        }
    }

    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                this.textAlignment = alignment
                // TextView.textSize is in sp, so the raw number is used, for example 16 for a
                // 16-unit font size.
                textSize = textStyleSetting.fontSize.value
                this.typeface = typeface
                // Zero extra spacing with a multiplier, so 1.5 gives lines one and a half times
                // the font's normal height.
                setLineSpacing(0f, textStyleSetting.lineSpacingMultiplier)
                setTextColor(textColor)
                if (showAiIcon) {
                    // The icon variant goes through updateTextWithIcon, which takes the same html,
                    // callback and colour as the update path.
                    updateTextWithIcon(
                        context = ctx,
                        htmlString = html,
                        showAiIcon = showAiIcon,
                        onAiClick = onAiClick,
                        textColor = textColor
                    )
                } else {
                    // Legacy mode separates block-level HTML elements with blank lines.
                    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        },
        modifier = modifier.fillMaxWidth(),
        update = { textView ->
            textView.textAlignment = alignment
            textView.textSize = textStyleSetting.fontSize.value
            textView.typeface = typeface
            textView.setLineSpacing(0f, textStyleSetting.lineSpacingMultiplier)
            textView.setTextColor(textColor)
            if (showAiIcon) {
                // Unlike the factory call, this passes the current view as existingTextView.
                updateTextWithIcon(
                    context = textView.context,
                    htmlString = html,
                    showAiIcon = showAiIcon,
                    onAiClick = onAiClick,
                    textColor = textColor,
                    existingTextView = textView
                )
            } else {
                textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    )
}
