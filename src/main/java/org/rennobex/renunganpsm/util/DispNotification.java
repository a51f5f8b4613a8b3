/*
 * Decides on each alarm broadcast whether to post the devotion notification for the morning (hours
 * 4 to 10), midday (11 to 16) or night (17 to 3) slot, and for which day. Slot positions are
 * 0-based day indexes as in Time.yearDay. onReceive loads them from AlarmService.bacaAlarm and
 * asks checkTriggeredTime whether the stored position matches the day the slot should show now. It
 * then posts through startNotification and lets updateSaveAlarm advance and store the positions.
 * The shared today field is refreshed in onReceive, and updateSaveAlarm depends on that refresh
 * having happened first.
 */
package org.rennobex.renunganpsm.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.util.GregorianCalendar;

import org.rennobex.renunganpsm.R;
import org.rennobex.renunganpsm.MainActivity;
import org.rennobex.renunganpsm.widget.GotoAdapter;

/**
 * Receives the alarm broadcast, shows the Pagi, Siang or Malam notification that fits the alarm's
 * "time" hour and the active tab from MainActivity.getHour(), then saves the updated day
 * positions through AlarmService.saveAlarm.
 */
public class DispNotification extends BroadcastReceiver {
	/**
	 * Shared by all methods; onReceive and checkTriggeredTime call setToNow on it before its
	 * values are read.
	 */
	Time today = new Time(Time.getCurrentTimezone());
	/**
	 * Computed once per receiver instance from the current calendar year; positions wrap to 0 when
	 * today equals it.
	 */
	int endYear = getYearEnd(new GregorianCalendar().get(GregorianCalendar.YEAR));

	@Override
	public void onReceive(Context context, Intent intent) {
		int pos = MainActivity.getHour();
		today.setToNow();
		// A missing extra yields -1, which satisfies ttime<4, so it is handled by the night
		// branches.
		int ttime = intent.getIntExtra("time", -1);

		// Without stored data all three slots start at today's yearDay; otherwise indexes 0, 1 and
		// 2 hold the morning, midday and night positions.
		int[] data = AlarmService.bacaAlarm(context);
		int p = today.yearDay;
		int s = today.yearDay;
		int m = today.yearDay;
		if (data!=null) {
			p = data[0];
			s = data[1];
			m = data[2];
			Log.d("notifikasi", "p: "+p+" s: "+s+" m: "+m);
		}

		// Pada saaat posisi activity intent Renungan == Pagi
		if (pos==0) {
			if (ttime>=4 && ttime<11) { //diset jam 4-10 (pagi)
				if (checkTriggeredTime(ttime, p, s, m, today, pos)) {
					startNotification(context, p, "Pagi", 0);
				} else {
					// The stored morning position did not match, so it is re-based to today and
					// notified only if the alarm arrived late, e.g. ttime 6 handled at hour 8.
					p = today.yearDay;
					if (today.hour>ttime) {
						startNotification(context, p, "Pagi", 0);
					}
				}
				updateSaveAlarm(p, s, m, context, "Pagi", pos);
			} else if (ttime>=17 || ttime<4) { //diset jam 17-03 (malam)
				if (checkTriggeredTime(ttime, p, s, m, today, pos)) {
					int tm = m;
					// A midnight alarm shows yesterday's night reading, wrapping from yearDay 0 to
					// the previous year's last index, e.g. 365 after a leap year.
					if (ttime==0) {
						if (today.yearDay==0) {
							tm = getYearEnd(today.year-1);
						} else {
							tm = today.yearDay-1;
						}
					}
					startNotification(context, tm, "Malam", 2);
				}
				// Saved even when nothing was posted, so the next alarm compares against the
				// advanced positions.
				updateSaveAlarm(p, s, m, context, "Malam", pos);
			}
			/* pada saat posisi activity intent RenunganActivity == Siang*/
		} else if (pos==1) {
			if (ttime>=11 && ttime<17) { // dari jam 11 sd 17 (siang)
				if (checkTriggeredTime(ttime, p, s, m, today, pos)) {
					startNotification(context, s, "Siang", 1);
				} else {
					s = today.yearDay;
					if (today.hour > ttime) {
						startNotification(context, s, "Siang", 1);
					}
				}
				updateSaveAlarm(p, s, m, context, "Siang", pos);
			} else if (ttime>=4 && ttime<11) { // dari jam 4 sd 10 (pagi)
				if (checkTriggeredTime(ttime, p, s, m, today, pos)) {
					startNotification(context, p, "Pagi", 0);
				}
				updateSaveAlarm(p, s, m, context, "Pagi", pos);
			}

			/*pada saat posisi activity intent RenunganActivity == Malam */
		} else if (pos==2) {
			if (ttime>=17 || ttime<4) { // dari jam 17 sd 03 (malam)
				if (checkTriggeredTime(ttime, p, s, m, today, pos)) {
					startNotification(context, m, "Malam", 2);
				} else if (today.hour>=17) {
					if (ttime>0) {
						m = today.yearDay;
						if (today.hour>ttime) {
							startNotification(context, m, "Malam", 2);
						}
						Log.d("notifikasi", "else... "+ ttime);
					} else if (ttime==0) {
						if (today.yearDay==endYear) {
							m = 0;
						} else {
							m = today.yearDay+1;
						}
					}
				} else if (today.hour<4) {
					if (ttime>0) {
						if (today.yearDay==0) {
							m = getYearEnd(today.year-1);
						} else {
							m = today.yearDay-1;
						}
						startNotification(context, m, "Malam", 2);
					} else if (ttime==0) {
						int tm=0;
						if (today.yearDay==0) {
							tm = getYearEnd(today.year-1);
						} else {
							tm = today.yearDay-1;
						}
						startNotification(context, tm, "Malam", 2);
					}
				}
				updateSaveAlarm(p, s, m, context, "Malam", pos);
			} else if (ttime>=11 && ttime<17) { // dari jam 11 sd 17 (siang)
				if (checkTriggeredTime(ttime, p, s, m, today, pos)) {
					startNotification(context, s, "Siang", 1);
				}
				updateSaveAlarm(p, s, m, context, "Siang", pos);
			}
		}
	}

	/**
	 * True when the stored position for the slot ttime falls in equals the day that slot should
	 * show now. That day is today for morning and midday, yesterday for a night alarm under tab 0,
	 * and today or, for a midnight alarm, tomorrow under tab 2. Every other combination gives
	 * false.
	 */
	public boolean checkTriggeredTime(int ttime, int p, int s, int m, Time t, int pos) {
		t.setToNow();
		int yearEnd = getYearEnd(t.year-1);
		boolean hasil = false;
		if (pos==0) { // pada saat posisi activity RenunganActivity == Pagi
			if (ttime>=4 && ttime<11) { // dari jam 4 sd 10 (pagi)
				hasil = (p==t.yearDay)?true:false;
			} else if (ttime>=17 || ttime<4) { // dari jam 17 sd 03 (malam)
				if (t.yearDay==0) {
					hasil = (m==yearEnd)?true:false;
				} else {
					hasil = (m==t.yearDay-1)?true:false;
				}
			} else if (ttime>=11 && ttime<17) { // dari jam 11 sd 17 (siang)
				hasil = false;
			}
		} else if (pos==1) { // pada saat posisi activity RenunganActivity == Siang
			if (ttime>=11 && ttime<17) { // dari jam 11 sd 17 (siang)
				hasil = (s==t.yearDay)?true:false;
			} else if (ttime>=4 && ttime<11) { // dari jam 4 sd 10 (pagi)
				hasil = (p==t.yearDay)?true:false;
			} else {
				hasil = false;
			}
		} else if (pos==2) { // pada saat posisi activity RenunganActivity == Malam
			if (ttime>=17 || ttime<4) { // dari jam 17 sd 03 (malam)
				if (ttime==0) {
					hasil = (m==t.yearDay+1)?true:false;
				} else {
					hasil = (m==t.yearDay)?true:false;
				}
			} else if (ttime<17 && ttime>=4) { // dari jam 4 sd 17
				if (ttime>=11 && ttime<17) { // dari jam 11 sd 17 (siang)
					hasil = (s==t.yearDay)?true:false;
				} else {
					hasil = false;
				}
			}
		}
		return hasil;
	}

	public void startNotification(Context context, int psm, String dtime, int npos) {
		/*mendapatkan tanggal */
		GregorianCalendar gc = new GregorianCalendar();
		// Calendar.DAY_OF_YEAR starts at 1 while psm is 0-based, so gc lands on the day before,
		// and the date text below adds one day back; e.g. psm 0 gives the last day of the previous
		// year, shown as Januari 1.
		gc.set(gc.DAY_OF_YEAR, psm);
		String group = GotoAdapter.posToDate(psm);

		/* mendapatkan data renungan */
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		int selectedModule = pref.getInt("modul", 0);
		String judul = "";
		// With AutoModul on (the default) and a yearstart stored, the module cycles by (year -
		// yearstart) % 4, e.g. a difference of 5 gives module 1 and folder suffix 2. It falls back
		// to the selected module when that folder's file is absent; with yearstart 0 the title
		// stays empty.
		boolean automodul = pref.getBoolean("AutoModul", true);
		if (automodul) {
			int yearstart = pref.getInt("yearstart", 0);
			if (yearstart!=0) {
				int year = gc.get(gc.YEAR);
				int diff = year - yearstart;
				int newmodul = diff % 4;
				int tmodul = newmodul+1;
				String s = Environment.getExternalStorageDirectory() +"/Android/data/org.rennobex.renunganpsm/psm_yr" + tmodul + "/0505.rtttl";
				File checkrandomFile = new File(s);
				if (checkrandomFile.exists()) {
					judul = DataRenungan.getTitle(group, npos, newmodul, context);
				} else {
					judul = DataRenungan.getTitle(group, npos, selectedModule, context);
				}
			}
		} else {
			judul = DataRenungan.getTitle(group, npos, selectedModule, context);
		}
		/*akhir mendapatkan data renungan*/

		/*tanggal yang ditampilkan adalah hari berikutnya*/
		int month = gc.get(gc.MONTH) + 1;
		// On a month's last day the shown date becomes day 1 of the next month, with December
		// wrapping to Januari; month is 1-based, so month+1 names the next one.
		int maxmonthday = gc.getActualMaximum(gc.DAY_OF_MONTH);
		int tgl; String mon;
		if (gc.get(gc.DAY_OF_MONTH)==maxmonthday) {
			tgl = 1;
			if (month==12) {
				mon = "Januari";
			} else {
				mon = DataRenungan.getMonthName(month+1);
			}
			Log.d("testrenungan", "Day = 1");
		} else {
			tgl = gc.get(gc.DAY_OF_MONTH) + 1;
			mon = DataRenungan.getMonthName(month);
		}
		Log.d("testrenungan", "tgl:"+tgl);
		int notifTab = -1;
		if (dtime.equals("Pagi"))
			notifTab=0;
		else if (dtime.equals("Siang"))
			notifTab=1;
		else if (dtime.equals("Malam"))
			notifTab=2;
		Intent intentRenungan = new Intent(context, MainActivity.class);
		intentRenungan.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intentRenungan.putExtra("notifDate", group);
		intentRenungan.putExtra("notifTab", notifTab);
		// Data URI and request code both differ per tab, so each tab keeps its own PendingIntent,
		// and FLAG_UPDATE_CURRENT swaps in the latest extras.
		intentRenungan.setData(Uri.parse("pID:"+notifTab));
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pi = PendingIntent.getActivity(context, notifTab, intentRenungan, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification n = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher)
				.setAutoCancel(true)
				.setTicker("Renungan "+ dtime +" ("+mon+" "+tgl+"): "+judul)
				.setContentTitle("Renungan "+dtime+" ("+mon+" "+tgl+")")
				.setContentText(judul)
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(pi)
				.build();
		// Every slot posts under id 1, so a new notification replaces whichever one is still
		// showing.
		nm.notify(1, n);
	}

	/**
	 * Moves the positions touched by the slot just handled to the day each should show next, then
	 * saves all three; a value of -1 is never changed. E.g. tab 0, slot Pagi, yearDay 100 gives
	 * pagi 101 and malam 100, and on the last day pagi wraps to 0.
	 */
	public void updateSaveAlarm(int pagi, int siang, int malam, Context context, String dtime, int pos) {
		if (pos==0) { //pada saat posisi aktif tab RenunganActivity == Pagi
			if (dtime.equals("Pagi")) {
				if (today.yearDay==endYear) {
					if (pagi!=-1) { pagi = 0; }
					if (malam!=-1) { malam = endYear; }
				} else {
					if (pagi!=-1) { pagi = today.yearDay +1; }
					if (malam!=-1) { malam = today.yearDay; }
				}
			} else if (dtime.equals("Malam")) {
				if (today.yearDay==endYear) {
					if (malam!=-1) { malam = endYear; }
					if (siang!=-1) { siang = endYear; }
				} else {
					if (malam!=-1) { malam = today.yearDay; }
					if (siang!=-1) { siang = today.yearDay; }
				}
			}
		} else if (pos==1) { //pada saat posisi aktif tab RenunganActivity == Siang
			if (dtime.equals("Siang")) {
				if (today.yearDay==endYear) {
					if (siang!=-1) { siang = 0; }
					if (pagi!=-1) { pagi = 0; }
				} else {
					if (siang!=-1) { siang = today.yearDay +1; }
					if (pagi!=-1) { pagi = today.yearDay +1; }
				}
			} else if (dtime.equals("Pagi")) {
				if (today.yearDay==endYear) {
					if (pagi!=-1) { pagi = 0; }
					if (malam!=-1) { malam = endYear; }
				} else {
					if (pagi!=-1) { pagi = today.yearDay +1; }
					if (malam!=-1) { malam = today.yearDay; }
				}
			}
		} else if (pos==2) { //Pada saat posisi aktif tab RenunganActivity == Malam
			if (dtime.equals("Malam")) {
				// Under the night tab, handling before 4 belongs to the previous evening, so
				// positions go to today; later they go to tomorrow, or to 0 on the last day.
				if (today.hour<4) {
					if (malam!=-1) { malam = today.yearDay; }
					if (siang!=-1) { siang = today.yearDay; }
				} else {
					if (today.yearDay==endYear) {
						if (malam!=-1) { malam = 0; }
						if (siang!=-1) { siang = 0; }
					} else {
						if (malam!=-1) { malam = today.yearDay+1; }
						if (siang!=-1) { siang = today.yearDay+1; }
					}
				}
			} else if (dtime.equals("Siang")) {
				if (today.hour<4) {
					if (siang!=-1) { siang = today.yearDay; }
					if (pagi!=-1) { pagi = today.yearDay; }
				} else {
					if (today.yearDay==endYear) {
						if (siang!=-1) { siang = 0; }
						if (pagi!=-1) { pagi = 0; }
					} else {
						if (siang!=-1) { siang = today.yearDay+1; }
						if (pagi!=-1) { pagi = today.yearDay+1; }
					}
				}
			}
		}

		AlarmService.saveAlarm(context, pagi, siang, malam);
	}

	/**
	 * Returns 365 when MainActivity.checkLeapYear reports a leap year, else 364, which is the
	 * yearDay of the year's last day.
	 */
	public static int getYearEnd(int year) {
		int yearEnd = 0;
		boolean isLeap = MainActivity.checkLeapYear(year);
		if (isLeap) {
			yearEnd = 365;
		} else {
			yearEnd = 364;
		}
		return yearEnd;
	}
}
