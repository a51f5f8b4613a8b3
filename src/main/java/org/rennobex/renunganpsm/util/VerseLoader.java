/*
 * Loads Bible verse text from an installed Bible app and shows it in dialogs.
 * makeSpannableForVersePopup marks verse references found by VerseFinder as clickable. A click
 * parses the reference into ari ranges, and appendWithVerseRanges sends them as a range string to
 * the installed app's content provider and appends each verse. If verses came back, a dialog
 * offers to open the app; if not, the user is prompted to install or update it from the store.
 * versiAlkitab picks the package and provider, and all methods are static.
 */
package org.rennobex.renunganpsm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.Toast;

import yuku.afw.App;

public class VerseLoader {
	public static final String TAG = VerseLoader.class.getSimpleName();

	/** Store page of the Bible app this app asks to install. */
	public static final String ALKITAB_MARKET_LINK = "market://details?id=org.rennobex.alkitab&referrer=utm_source%3Dother_app%26utm_medium%3Dcontent_needed_psm";

	/**
	 * Leaves sb untouched when the query throws or returns null; the click handler reads an
	 * unchanged empty builder as having no verses.
	 */
	public static void appendWithVerseRanges(SpannableStringBuilder sb, IntArrayList ariRanges) {
		String ranges = ariRangesToStringRanges(ariRanges);
		String versiAlkitab = versiAlkitab(App.context.getApplicationContext());
		String provider = "";
		if (versiAlkitab == "sabdaalkitab") {
			provider = "content://org.rennobex.alkitab.provider/bible/verses/range/by-ari/";
		} else if (versiAlkitab == "alkitab") {
			provider = "content://yuku.alkitab.provider/bible/verses/range/by-ari/";
		}
		Cursor c = null;
		try {
			c = App.context.getContentResolver().query(Uri.parse(provider).buildUpon().appendPath(ranges.toString()).build(), null, null, null, null);
		} catch (Exception e) {
		}
		if (c == null) {
			// Content provider not found, or error.
			return;
		}

		try {
			int col_text = c.getColumnIndexOrThrow("text");
			int col_ari = c.getColumnIndexOrThrow("ari");

			String[] hasil = new String[4];

			while (c.moveToNext()) {
				int ari = c.getInt(col_ari);
				// ari holds the chapter in bits 8 to 15 and the verse in bits 0 to 7, e.g.
				// 0x010203 gives chapter 2, verse 3; higher bits are not read here.
				int cc = ((ari >> 8) & 0xff);
				int vv = (ari & 0xff);

				hasil[0] = String.valueOf(cc);
				hasil[1] = String.valueOf(vv);
				hasil[2] = c.getString(col_text);

				// Each row becomes a line "chapter:verse text", and the span from the recorded
				// start makes only the reference bold.
				int sb_len = sb.length(); // the beginning of the appended item
				sb.append(hasil[0]).append(":").append(hasil[1]);
				sb.setSpan(new StyleSpan(Typeface.BOLD), sb_len, sb.length(), 0); // bold it

				sb.append(" ").append(hasil[2]).append("\n");
			}
		} finally {
			// Closes the cursor even when a required column is missing and getColumnIndexOrThrow
			// throws.
			c.close();
		}
	}

	/**
	 * Reads the list as consecutive from/to pairs joined by commas, writing one value when both
	 * ends match, e.g. [100, 100, 200, 205] gives "100,200-205".
	 */
	public static String ariRangesToStringRanges(IntArrayList ariRanges) {
		StringBuilder res = new StringBuilder();

		int len = ariRanges.size();
		for (int i = 0; i < len; i += 2) {
			if (res.length() > 0) {
				res.append(',');
			}

			int ariFrom = ariRanges.get(i);
			int ariTo = ariRanges.get(i + 1);
			if (ariFrom == ariTo) {
				res.append(ariFrom);
			} else {
				res.append(ariFrom).append('-').append(ariTo);
			}
		}

		return res.toString();
	}

	public static SpannableStringBuilder makeSpannableForVersePopup(final Activity activity, CharSequence text) {
		return VerseFinder.putSpansByDetection(text, new VerseFinder.VerseClickListener() {
			@Override
			public void onVerseClicked(int position, CharSequence s, int start, int end, final String verse) {
				IntArrayList ariRanges = VerseParser.verseStringToAriWithShiftTb(verse);

				final SpannableStringBuilder sb = new SpannableStringBuilder();
				// A failed parse puts placeholder text in sb, so the store prompt is skipped and
				// the dialog branch runs; with neither Bible app installed, neither branch matches
				// and no dialog appears.
				if (ariRanges == null) {
					sb.append("[Not found =(]");
				} else {
					appendWithVerseRanges(sb, ariRanges);
				}

				// The first range's start, or 0 when parsing failed, is what the open button
				// passes as the "ari" extra.
				final int ari = ariRanges == null ? 0 : ariRanges.get(0);

				// An empty builder means the provider returned no rows or could not be queried, so
				// the store prompt is shown with its default message.
				if(sb.toString().equals("")) {
					getAlkitabfromMarket(verse,"",activity);
				} else {

					String versi = versiAlkitab(App.context.getApplicationContext());
					if(versi=="sabdaalkitab") {
						new AlertDialog.Builder(activity)
						.setTitle(verse)
						.setMessage(sb)
						.setNegativeButton("Cancel", null)
						.setPositiveButton("Buka Alkitab", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setAction("yuku.alkitab.action.VIEW");
								intent.putExtra("ari", ari);
								activity.startActivity(intent);
							}
						}).show();
					} else if (versi=="alkitab") {
						// Both dialogs open the app through the same view action; only this one
						// adds a button to the store page.
						new AlertDialog.Builder(activity)
						.setTitle(verse)
						.setMessage(sb)
						.setNegativeButton("Cancel", null)
						.setNeutralButton("Update Alkitab", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Uri uri = Uri.parse(ALKITAB_MARKET_LINK);
								Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
								try {
									activity.startActivity(goToMarket);
								} catch ( ActivityNotFoundException e ) {
									Toast.makeText(App.context.getApplicationContext(), "Tidak bisa membuka Google Play", Toast.LENGTH_LONG).show();
								}
							}
						})
						.setPositiveButton("Buka Alkitab", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setAction("yuku.alkitab.action.VIEW");
								intent.putExtra("ari", ari);
								activity.startActivity(intent);
							}
						}).show();
					}

				}
			}
		});
	}

	/**
	 * org.rennobex.alkitab is checked before yuku.alkitab. Returns null if neither package is
	 * installed. Callers compare the returned literals with ==.
	 */
	public static String versiAlkitab(Context context) {
		PackageManager pm = context.getPackageManager();
		String s = null;

		try {
			pm.getPackageInfo("org.rennobex.alkitab", PackageManager.GET_ACTIVITIES);
			s = "sabdaalkitab";
		} catch (PackageManager.NameNotFoundException e) {
			try {
				pm.getPackageInfo("yuku.alkitab", PackageManager.GET_ACTIVITIES);
				s = "alkitab";
			} catch (Exception e1) {
				s = null;
			}
		}
		return s;
	}

	/**
	 * Returns the version name of the detected Bible package, or null when neither is installed or
	 * the lookup fails.
	 */
	public static String getVersion() {
		String alkitab = versiAlkitab(App.context.getApplicationContext());
		String pi = null;
		String versi = null;

		if(alkitab=="alkitab") {
			pi = "yuku.alkitab";
		} else if(alkitab=="sabdaalkitab") {
			pi = "org.rennobex.alkitab";
		}


		if (alkitab=="alkitab" || alkitab=="sabdaalkitab") {
			try {
				PackageInfo pInfo = App.context.getApplicationContext().getPackageManager().getPackageInfo(pi, 0);
				versi = pInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versi;
	}

	/**
	 * msg must not be null. An empty msg is replaced by install wording when no Bible app is found
	 * and by update wording otherwise. The positive button opens ALKITAB_MARKET_LINK either way
	 * and shows a toast if no activity can handle it.
	 */
	public static void getAlkitabfromMarket(String title, String msg, final Activity activity) {

		String button;
		String versi = versiAlkitab(App.context.getApplicationContext());

		if (versi==null) {
			if(msg.equals("")) {
				msg = "Install aplikasi \"RENNOBEX Alkitab\" untuk menampilkan ayat.";
			}
			button = "Install";
		} else {
			if(msg.equals("")) {
				msg = "Update aplikasi \"Alkitab\" untuk menampilkan ayat.";
			}
			button = "Update";
		}

		new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(ALKITAB_MARKET_LINK);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
				try {
					activity.startActivity(goToMarket);
				} catch ( ActivityNotFoundException e ) {
					Toast.makeText(App.context.getApplicationContext(), "Tidak bisa membuka Google Play", Toast.LENGTH_LONG).show();
				}
			}
		})
		.setNegativeButton("Cancel", null)
		.show();
	}

}
