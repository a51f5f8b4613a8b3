/*
 * Loads daily devotional entries and Bible verses for the app. Each entry is read from a file
 * named by a four-digit MMDD date, either bundled in assets or earlier unpacked to external
 * storage by extractkeFolder, and decode then decrypts it with Salsa20 and decompresses it with
 * gzip. Its lines are read into a string array, and results are kept in a small shared LRU cache
 * keyed by date. getTitle and getNats pick fields out of one line through splitter, and getGroups
 * builds one list group per calendar day of the current year. The two verse methods query a Bible
 * content provider chosen by the stored Bible version.
 */
package org.rennobex.renunganpsm.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.rennobex.renunganpsm.ContextRenungan;
import org.rennobex.renunganpsm.widget.ExpandGroup;
import org.xeustechnologies.jtar.TarEntry;
import org.xeustechnologies.jtar.TarInputStream;

import yuku.afw.App;
import yuku.salsa20.cipher.Salsa20InputStream;

public class DataRenungan {
	public static final String TAG = DataRenungan.class.getSimpleName();
	/**
	 * Holds up to 10 dates; slot 3 of each value records the year it was loaded for, which
	 * getRenungan checks before reusing it.
	 */
	static LruCache<String,String[]> cache_renungan = new LruCache<String, String[]>(10);

	/**
	 * Read once when the class is initialized, so ContextRenungan.context must already be set the
	 * first time this class is used.
	 */
	public static String PACKAGE_NAME = ContextRenungan.context.getPackageName();
	
	// pemisah antar kolom dalam satu baris renungan: "@@$$"
	static Pattern pemisah = Pattern.compile("@@\\$\\$");
	
	/**
	 * Returns the lines of the entry for an MMDD date in slots 0-2 and the year in slot 3. A tahun
	 * of 0 reads the bundled data, and any other value reads the psm_yr(tahun+1) folder. On a read
	 * failure the array comes back with null slots and is not cached.
	 */
	public static String[] getRenungan(String date, int tahun, Context context) {
		int oldModul = PreferenceManager.getDefaultSharedPreferences(context).getInt("modul", 0);
		
		String[] hasil;

		Log.d("testrenungan","oldmodul:"+oldModul+" tahun:"+tahun);
		// The cache is consulted only when the "modul" preference equals the requested year;
		// otherwise the file is read again.
		if (oldModul == tahun) {
			hasil = cache_renungan.get(date);
			if (hasil != null) {
				Log.d(TAG, "renungan from cache for: " + date);
				// Only arrays put by this method reach the cache, and each has slot 3 set by
				// String.valueOf, so parseInt sees a plain integer.
				int thasil = Integer.parseInt(hasil[3]);
				// data di cache hanya dipakai kalau tahunnya sama
				if (thasil == tahun) {
					return hasil;
				}
			}
		}

		AssetManager assets = context.getAssets();
		hasil = new String[4];

		try {
			InputStream input;
			if (tahun == 0) {
				// tahun 0 diambil dari assets
				input = assets.open("data/psm/"+date+".rtttl");
			} else { 
				if (date.equals("0229")) { 
					// pengecualian untuk 0229: selalu diambil dari assets
					input =assets.open("data/psm/"+date+".rtttl");
				} else {
					// Throws FileNotFoundException when the year folder has no file for this date,
					// which lands in the catch below.
					input = ambildariCache(date, tahun);
				}
			}
			GZIPInputStream gInput = decode(input, date);
			InputStreamReader reader = new InputStreamReader(gInput, "utf-8");
			BufferedReader buff = new BufferedReader(reader);
			int lineIndex = 0;
			while (true) {
				String baris = buff.readLine();
				if (baris == null) {
					break;
				}
				// Each line fills the next slot of the four-slot array; slot 3 is then overwritten
				// by the year.
				hasil[lineIndex] = baris;
				lineIndex++;
			}
			buff.close();
		} catch (IOException e) {
			Log.d("Whatever", e.getMessage());
			// hasil yang gagal dibaca tidak disimpan di cache
			return hasil;
		}

		// Set after reading, so every cached entry carries the year it was read for.
		hasil[3] = String.valueOf(tahun);
		cache_renungan.put(date, hasil);
		return hasil;
	}

	/**
	 * Works like getRenungan but always reads the downloaded folder for tahun, bypasses the cache
	 * and returns a three-slot array; on failure the unread slots stay null.
	 */
	public static String[] cobaRenungan(String date, int tahun) {
		String[] hasil = new String[3];

		try {
			InputStream input = ambildariCache(date,tahun);
			Log.d("testrenungan","renungan tahun ke-"+tahun);
			GZIPInputStream gInput = decode(input, date);
			InputStreamReader reader = new InputStreamReader(gInput, "utf-8");
			BufferedReader buff = new BufferedReader(reader);
			int lineIndex = 0;
			while (true) {
				String baris = buff.readLine();
				if (baris == null) {
					break;
				}
				hasil[lineIndex] = baris;
				lineIndex++;
			}
			buff.close();
		} catch (IOException e) {
			Log.d("Whatever", e.getMessage());
		}

		return hasil;
	}

	public static InputStream ambildariCache(String date, int tahun) throws FileNotFoundException {
		
		// For example, tahun 1 and date "0315" give a path ending in psm_yr2/0315.rtttl under the
		// app's external data folder. The caller owns the returned stream and closes it.
		String path = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGE_NAME +"/psm_yr"+(tahun+1)+"/" + date + ".rtttl";
		File yr1 = new File(path); 
		Log.d("testrenungan", yr1.getAbsolutePath());
		InputStream input = null;

		try {
			input = new FileInputStream(yr1);

		} catch (FileNotFoundException fe) {
			Log.d("TAG",
					"File not found in extracted directory:"
							+yr1.getAbsolutePath());
			throw fe;
		}

		return input;
	}

	/**
	 * Decrypts a downloaded archive with a fixed key and nonce, unzips it and unpacks its tar
	 * entries under the app's external data folder. Any IOException is caught here, so the caller
	 * gets no signal of failure.
	 */
	public static void decryptandExtract(File fileExtract) {
		
		File finput = fileExtract;
		GZIPInputStream gzin;

		try {
			FileInputStream fis = new FileInputStream(finput);
			byte[] key = new byte[16]; // kunci Salsa20 (placeholder)
			byte[] nonce = new byte[] { 'P', 'I', (byte) 153, 'w', '9', 'g',
					(byte) 8, (byte) 29 };
			Salsa20InputStream salsa = new Salsa20InputStream(fis, key, nonce);
			gzin = new GZIPInputStream(salsa);

			extractkeFolder(gzin);

		} catch (IOException ie) {

		}
	}

	/**
	 * Each tar entry name is appended to the app's external data folder. Directory entries are
	 * created with their parents, and each file entry is copied in 4000-byte chunks until the tar
	 * stream returns -1 at the end of that entry.
	 */
	public static void extractkeFolder(GZIPInputStream in) throws IOException {
		
			String dir = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGE_NAME;
			
			TarInputStream tis;
			try {
				tis = new TarInputStream(in);
				TarEntry entry = null;
				
				while((entry = tis.getNextEntry())!= null) {
					
					Log.d("test","entry:"+entry.getName());
		
					byte[] data = new byte[4000];
					int count;

					if (entry.isDirectory()) {
						Log.d("test","isdirectory");
						File fdir = new File(dir+"/"+entry.getName());		
						if (!fdir.isDirectory()) fdir.mkdirs();
						continue;
					}
					Log.d("test",dir+"/"+entry.getName());
					// FileOutputStream does not create missing parent folders, so a file's
					// directory entry must come earlier in the archive. Otherwise
					// FileNotFoundException is thrown, and the catch below prints it and ends the
					// extraction.
					FileOutputStream fos = new FileOutputStream(dir+"/"+entry.getName());
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					
					while((count = tis.read(data)) != -1) {
						bos.write(data, 0, count);
					}	
					bos.flush();
					bos.close();
					
				}
				tis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

	}

	/**
	 * The nonce depends on the date, so each file can only be decrypted with the MMDD string it is
	 * named by. The date must start with four digits, or parseInt throws a NumberFormatException
	 * that is not caught here.
	 */
	public static GZIPInputStream decode(InputStream in, String date) throws IOException {
		
		GZIPInputStream gzin = null;
		
		try {
			byte[] key = new byte[16]; // kunci Salsa20 (placeholder)
			
			int mon = Integer.parseInt(date.substring(0, 2));
			int day = Integer.parseInt(date.substring(2, 4));
			// dua byte terakhir nonce adalah bulan dan tanggal
			byte[] nonce = new byte[] { 'R', 'B', (byte) 149, 'w', '9', 'g',
					(byte) mon, (byte) day };
			Salsa20InputStream salsa = new Salsa20InputStream(in, key, nonce);
			// The GZIPInputStream constructor reads the gzip header right away, so a stream that
			// does not decrypt to gzip data fails here with an IOException instead of at the first
			// readLine.
			gzin = new GZIPInputStream(salsa);;
		
		} catch (IOException ie) {
			Log.d("Whatever", ie.getMessage());
			throw ie;
		} 
		
		return gzin;
	}

	/**
	 * Splits one entry line on the "@@$$" separator; getTitle uses field 7 and getNats uses field
	 * 5.
	 */
	public static String[] splitter(String s) {
		return pemisah.split(s);
	}

	/**
	 * Produces 365 groups in a common year and 366 in a leap year, each named by month and day,
	 * such as "Februari 29".
	 */
	public static List<ExpandGroup> getGroups() {
		List<ExpandGroup> list = new ArrayList<ExpandGroup>();

		String monthname = null;
		int day = 0;

		// bisa dapetin isleap tahun sekarang
		GregorianCalendar cal = new GregorianCalendar();
		int curyear = cal.get(Calendar.YEAR);
		boolean isleap = cal.isLeapYear(curyear);
		// dt = 1 kalau bukan tahun kabisat, jadi Februari cuma 28 hari
		int dt;
		if (isleap) {
			dt = 0;
		} else
			dt = 1;
		
		for (int a = 1; a <= (366-dt); a++) {

			if (a <= 31) {
				monthname = "Januari ";
				day = a;
			} else if (a > 31 && a <= (60-dt)) {
				monthname = "Februari ";
				if (a == 32)
					day = 0;
				// day carries over between iterations and is reset to 0 only on a month's first
				// day, so this increment gives 1 there.
				day++;
			}

			else if (a > (60-dt) && a <= (91-dt)) {
				monthname = "Maret ";
				if (a == (61-dt))
					day = 0;
				day++;
			}

			else if (a > (91-dt) && a <= (121-dt)) {
				monthname = "April ";
				if (a == (92-dt))
					day = 0;
				day++;
			}

			else if (a > (121 - dt) && a <= (152 - dt)) {
				monthname = "Mei ";
				if (a == (122-dt))
					day = 0;
				day++;
			}

			else if (a > (152 - dt) && a <= (182-dt)) {
				monthname = "Juni ";
				if (a == (153-dt))
					day = 0;
				day++;

			} else if (a > (182-dt) && a <= (213-dt)) {
				monthname = "Juli ";
				if (a == (183-dt))
					day = 0;
				day++;
			} else if (a > (213-dt) && a <= (244-dt)) {
				monthname = "Agustus ";
				if (a == (214-dt))
					day = 0;
				day++;
			} else if (a > (244-dt) && a <= (274-dt)) {
				monthname = "September ";
				if (a == (245-dt))
					day = 0;
				day++;
			} else if (a > (274-dt) && a <= (305-dt)) {
				monthname = "Oktober ";
				if (a == (275-dt))
					day = 0;
				day++;
			} else if (a > (305-dt) && a <= (335-dt)) {
				monthname = "November ";
				if (a == (306-dt))
					day = 0;
				day++;
			} else if (a > (335-dt) && a <= (366-dt)) {
				monthname = "Desember ";
				if (a == (336-dt))
					day = 0;
				day++;
			}

			ExpandGroup grp1 = new ExpandGroup();
			grp1.setName(monthname + day);
			list.add(grp1);
		}

		return list;

	}

	/**
	 * pos selects one of the entry's lines (0-2); an empty string is returned when that line was
	 * not read.
	 */
	public static String getTitle(String group, int pos, int tahun, Context context) {
		String[] baris = getRenungan(group,tahun,context);
		if (baris[pos] == null) return ""; // renungan tidak terbaca
		return splitter(baris[pos])[7]; // karena posisi title diletakkan pada string array nomor 7
	}

	public static String getNats(String group, int pos, int tahun, Context context) {
		String[] baris = getRenungan(group,tahun,context);
		if (baris[pos] == null) return ""; // renungan tidak terbaca
		return splitter(baris[pos])[5]; // karena posisi nats diletakkan pada string array nomor 5
	}

	/**
	 * Maps 1-12 to Indonesian month names; any other value gives an empty string.
	 */
	public static String getMonthName(int month) {
		String monthname = "";

		switch (month) {
		case 1:
			monthname = "Januari";
			break;
		case 2:
			monthname = "Februari";
			break;
		case 3:
			monthname = "Maret";
			break;
		case 4:
			monthname = "April";
			break;
		case 5:
			monthname = "Mei";
			break;
		case 6:
			monthname = "Juni";
			break;
		case 7:
			monthname = "Juli";
			break;
		case 8:
			monthname = "Agustus";
			break;
		case 9:
			monthname = "September";
			break;
		case 10:
			monthname = "Oktober";
			break;
		case 11:
			monthname = "November";
			break;
		case 12:
			monthname = "Desember";
			break;
		}

		return monthname;
	}

	/**
	 * Queries the provider for one lid and returns chapter, verse, text and book name. If several
	 * rows come back, the last row's values remain. If the lookup throws or the cursor is null,
	 * all four slots stay null.
	 */
	public static String[] getOneVerseFromYuku(int id) {
		String[] hasil = new String[4];
		final String kolom_nama_teks = "text";
		final String kolom_nama_ari = "ari";
		final String kolom_nama_namakitab = "bookName";

		Cursor cursor = null;
		String versiAlkitab = null;
		
		try {
			
			versiAlkitab = VerseLoader.versiAlkitab(
					App.context.getApplicationContext());

			String provider = "";
			if ("sabdaalkitab".equals(versiAlkitab)) {
				 provider = "content://org.rennobex.alkitab.provider/bible/verses/range/by-lid/";
			} else
				if ("alkitab".equals(versiAlkitab)){
					provider = "content://yuku.alkitab.provider/bible/verses/range/by-lid/";
				}
			
			cursor = ContextRenungan.context.getContentResolver().query(
					Uri.parse(provider + id), null, null,
					null, null);

		} catch (Exception e) {
		}
		if (cursor != null)
			try {
				int col_text = cursor.getColumnIndexOrThrow(kolom_nama_teks);
				int col_ari = cursor.getColumnIndexOrThrow(kolom_nama_ari);
				int col_bn = cursor
						.getColumnIndexOrThrow(kolom_nama_namakitab);
				while (cursor.moveToNext()) {
					int ari = cursor.getInt(col_ari);
					// ari: bit 8-15 pasal, bit 0-7 ayat
					int ch_temp = (ari >> 8) & 0xff;
					int v_temp = ari & 0xff;
					hasil[0] = String.valueOf(ch_temp);
					hasil[1] = String.valueOf(v_temp);
					hasil[2] = cursor.getString(col_text);
					hasil[3] = cursor.getString(col_bn);
				}
			} finally {
				cursor.close();
			}

		return hasil;

	}

	/**
	 * Queries the lid range "start-end" and formats each row as "chapter:verse text". The result
	 * is an empty array when the lookup throws or no cursor comes back.
	 */
	public static String[] getVerses(int id_start, int id_end) {
		List<String> res = new ArrayList<String>();

		final String kolom_nama_teks = "text";
		final String kolom_nama_ari = "ari";
		Cursor cursor = null;
		String versiAlkitab = null;

		try {
			versiAlkitab = VerseLoader.versiAlkitab(
					App.context.getApplicationContext());

			String provider = "";
			if ("sabdaalkitab".equals(versiAlkitab)) {
				 provider = "content://org.rennobex.alkitab.provider/bible/verses/range/by-lid/";
			} else
				if ("alkitab".equals(versiAlkitab)){
					provider = "content://yuku.alkitab.provider/bible/verses/range/by-lid/";
				}
			
			cursor = ContextRenungan.context.getContentResolver().query(
					Uri.parse(provider + id_start + "-"
							+ id_end), null, null,
					null, null);
		} catch (Exception e) {
		}
		if (cursor != null) {
			// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. This
			// code sits outside the try, so that exception reaches the caller.
			int col_text = cursor.getColumnIndexOrThrow(kolom_nama_teks);
			int col_ari = cursor.getColumnIndexOrThrow(kolom_nama_ari);
			while (cursor.moveToNext()) {
				int ari = cursor.getInt(col_ari);
				int ch_temp = (ari >> 8) & 0xff;
				int v_temp = ari & 0xff;
				String content = cursor.getString(col_text);
				res.add(ch_temp + ":" + v_temp + " " + content);
			}
			cursor.close();
		}

		return res.toArray(new String[res.size()]);

    }
    
}
