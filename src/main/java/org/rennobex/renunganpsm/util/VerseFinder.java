package org.rennobex.renunganpsm.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;

/**
 * Finds verse references in a text (the forms VerseParser reads) and makes each one clickable.
 */
public class VerseFinder {

	public interface VerseClickListener {
		/**
		 * @param position which reference of the text was clicked, counted from 0
		 * @param s the whole text
		 * @param start where the reference starts in s
		 * @param end where it ends in s
		 * @param verse the reference as written, e.g. "Yoh 3:16-18"
		 */
		void onVerseClicked(int position, CharSequence s, int start, int end, String verse);
	}

	public static SpannableStringBuilder putSpansByDetection(final CharSequence text, final VerseClickListener listener) {
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		Matcher m = VerseParser.REFERENCE.matcher(text);
		int position = 0;
		while (m.find()) {
			final int clicked = position++;
			final int start = m.start();
			final int end = m.end();
			final String verse = m.group();
			sb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					listener.onVerseClicked(clicked, text, start, end, verse);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}
}
