package org.rennobex.renunganpsm.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads verse references written with the Indonesian (TB) book names or their abbreviations, such
 * as "Yoh 3:16-18", "Kejadian 1:1-2:3" or "Mzm 23", into ari from/to pairs. An ari is
 * book << 16 | chapter << 8 | verse, book 0 being Kejadian.
 */
public class VerseParser {

	/** Full name and abbreviation of each book, in canonical order. */
	static final String[][] BOOKS = {
		{"Kejadian", "Kej"}, {"Keluaran", "Kel"}, {"Imamat", "Im"}, {"Bilangan", "Bil"},
		{"Ulangan", "Ul"}, {"Yosua", "Yos"}, {"Hakim-hakim", "Hak"}, {"Rut", "Rut"},
		{"1 Samuel", "1Sam"}, {"2 Samuel", "2Sam"}, {"1 Raja-raja", "1Raj"}, {"2 Raja-raja", "2Raj"},
		{"1 Tawarikh", "1Taw"}, {"2 Tawarikh", "2Taw"}, {"Ezra", "Ezr"}, {"Nehemia", "Neh"},
		{"Ester", "Est"}, {"Ayub", "Ayb"}, {"Mazmur", "Mzm"}, {"Amsal", "Ams"}, {"Pengkhotbah", "Pkh"},
		{"Kidung Agung", "Kid"}, {"Yesaya", "Yes"}, {"Yeremia", "Yer"}, {"Ratapan", "Rat"},
		{"Yehezkiel", "Yeh"}, {"Daniel", "Dan"}, {"Hosea", "Hos"}, {"Yoel", "Yl"}, {"Amos", "Am"},
		{"Obaja", "Ob"}, {"Yunus", "Yun"}, {"Mikha", "Mi"}, {"Nahum", "Nah"}, {"Habakuk", "Hab"},
		{"Zefanya", "Zef"}, {"Hagai", "Hag"}, {"Zakharia", "Za"}, {"Maleakhi", "Mal"}, {"Matius", "Mat"},
		{"Markus", "Mrk"}, {"Lukas", "Luk"}, {"Yohanes", "Yoh"}, {"Kisah Para Rasul", "Kis"},
		{"Roma", "Rm"}, {"1 Korintus", "1Kor"}, {"2 Korintus", "2Kor"}, {"Galatia", "Gal"},
		{"Efesus", "Ef"}, {"Filipi", "Flp"}, {"Kolose", "Kol"}, {"1 Tesalonika", "1Tes"},
		{"2 Tesalonika", "2Tes"}, {"1 Timotius", "1Tim"}, {"2 Timotius", "2Tim"}, {"Titus", "Tit"},
		{"Filemon", "Flm"}, {"Ibrani", "Ibr"}, {"Yakobus", "Yak"}, {"1 Petrus", "1Ptr"},
		{"2 Petrus", "2Ptr"}, {"1 Yohanes", "1Yoh"}, {"2 Yohanes", "2Yoh"}, {"3 Yohanes", "3Yoh"},
		{"Yudas", "Yud"}, {"Wahyu", "Why"}
	};

	/** Highest verse number an ari holds: a chapter without verses spans 1 to this. */
	private static final int LAST_VERSE = 0xff;

	/**
	 * A book name, then the chapter with optional verses: "3", "3:16", "3:16-18", "3:16-4:2" or
	 * "3:16, 18-20". Group 1 is the book, group 2 the rest.
	 */
	static final Pattern REFERENCE = Pattern.compile("(?<![\\p{L}\\d])(" + bookNames() + ")\\.?\\s*"
			+ "(\\d+(?::\\d+(?:-\\d+(?::\\d+)?)?(?:,\\s*\\d+(?:-\\d+)?)*)?)(?![\\p{L}\\d])",
			Pattern.CASE_INSENSITIVE);

	private static String bookNames() {
		List<String> names = new ArrayList<String>();
		for (String[] book : BOOKS) {
			names.addAll(Arrays.asList(book));
		}
		// Longest first, so "Yohanes" wins over "Yoh" and "1 Yohanes" over "Yohanes".
		names.sort(Comparator.comparingInt(String::length).reversed());
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			if (sb.length() > 0) sb.append('|');
			// Names hold only letters, digits and hyphens; spaces may be left out or doubled, so
			// "1 Kor", "1Kor" and "Kisah Para  Rasul" are all read.
			sb.append(name.replace(" ", "").replaceAll("(?<=\\d)|(?<=\\p{Ll})(?=\\p{Lu})", "\\\\s*"));
		}
		return sb.toString();
	}

	/** Index of the book with this name or abbreviation, or -1. */
	static int bookIndex(String name) {
		String key = name.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
		for (int i = 0; i < BOOKS.length; i++) {
			for (String candidate : BOOKS[i]) {
				if (candidate.replace(" ", "").toLowerCase(Locale.ROOT).equals(key)) return i;
			}
		}
		return -1;
	}

	/**
	 * The ari from/to pairs of one reference, or null when the text is not one.
	 */
	public static IntArrayList verseStringToAriWithShiftTb(String verse) {
		Matcher m = REFERENCE.matcher(verse.trim());
		if (!m.matches()) return null;
		int book = bookIndex(m.group(1));
		if (book < 0) return null;

		String[] chapterAndVerses = m.group(2).split(":", 2);
		int chapter = Integer.parseInt(chapterAndVerses[0]);
		IntArrayList res = new IntArrayList();
		if (chapterAndVerses.length == 1) {
			res.add(ari(book, chapter, 1));
			res.add(ari(book, chapter, LAST_VERSE));
			return res;
		}
		for (String part : chapterAndVerses[1].split(",")) {
			String[] range = part.trim().split("-", 2);
			int from = Integer.parseInt(range[0]);
			res.add(ari(book, chapter, from));
			if (range.length == 1) {
				res.add(ari(book, chapter, from));
			} else if (range[1].contains(":")) {
				// A range into a later chapter, e.g. "1:1-2:3".
				String[] end = range[1].split(":");
				chapter = Integer.parseInt(end[0]);
				res.add(ari(book, chapter, Integer.parseInt(end[1])));
			} else {
				res.add(ari(book, chapter, Integer.parseInt(range[1])));
			}
		}
		return res;
	}

	private static int ari(int book, int chapter, int verse) {
		return (book << 16) | (chapter << 8) | verse;
	}
}
