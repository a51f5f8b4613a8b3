package org.rennobex.renunganpsm.utility

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.data.ec.AppFontOption

/**
 * The Typeface of the option's res/font file, for TextView-based text; the platform default for
 * ROBOTO, whose family has no font file.
 */
fun AppFontOption.toTypeface(context: Context): Typeface {
    val font = (family as? FontListFontFamily)?.fonts?.firstOrNull() as? ResourceFont
    return font?.let { ResourcesCompat.getFont(context, it.resId) } ?: Typeface.DEFAULT
}

/**
 * Puts the HTML text into [existingTextView], or a new TextView, with a tappable AI icon at its end
 * when [showAiIcon] is set and [onAiClick] is given. Returns the TextView that holds the text.
 */
fun updateTextWithIcon(
    context: Context,
    htmlString: String,
    showAiIcon: Boolean,
    onAiClick: (() -> Unit)?,
    textColor: Int,
    existingTextView: TextView? = null
): TextView {
    val textView = existingTextView ?: TextView(context)
    val text = SpannableStringBuilder(
        HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY).trimEnd()
    )
    val icon = if (showAiIcon && onAiClick != null) ContextCompat.getDrawable(context, R.drawable.ai_icon) else null
    if (icon != null && onAiClick != null) {
        val size = textView.textSize.toInt()
        icon.setBounds(0, 0, size, size)
        text.append(' ')
        val start = text.length
        text.append('\uFFFC')
        text.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d(AppConstants.LogTag.AI_ICON, "AI icon tapped")
                onAiClick()
            }

            // The icon keeps the text's look: no link colour or underline.
            override fun updateDrawState(ds: TextPaint) = Unit
        }, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    textView.setTextColor(textColor)
    textView.text = text
    return textView
}

/**
 * Wraps the text in curly quotes when it starts with a letter or digit, e.g. Kasih -> “Kasih”; a
 * text that already starts with a quote or another sign is returned as it is.
 */
fun withSmartQuoteIfAlphanumeric(text: String): String =
    if (text.firstOrNull()?.isLetterOrDigit() == true) "\u201C$text\u201D" else text
