/*
 * Schedules up to three daily notification alarms, for morning, midday and night slots. It turns
 * each slot's preference key into an hour and calls AlarmManager.setRepeating with a broadcast to
 * DispNotification. The service receives the keys as extras and runs startAlarm, and on destroy it
 * cancels every slot through stopAlarm. startAlarm first reads the due days saved by saveAlarm and
 * asks checkSkipped whether the most recent due alarm already fired. It uses that answer to pick
 * each slot's first trigger day, then saves fresh due days for the next run.
 */
package org.rennobex.renunganpsm.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlarmService extends Service {
	
	static ArrayList<PendingIntent> pendingArray = new ArrayList<PendingIntent>();
	
	/**
	 * Kept static so the static stopAlarm can cancel what startAlarm scheduled; each is null until
	 * its slot is scheduled in the current process.
	 */
	static PendingIntent pendingPagi;
	static PendingIntent pendingSiang;
	static PendingIntent pendingMalam;
	AlarmManager alarmManager;
	
	String nPagi;
	String nSiang;
	String nMalam;
	
	static SharedPreferences pref;
	
	@Override
	public void onCreate() {
		super.onCreate();
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Bundle extras = intent.getExtras();

		// Without extras there are no slot keys, so nothing is scheduled.
		if (extras != null) {
			nPagi = intent.getStringExtra("nPagi");
			nSiang = intent.getStringExtra("nSiang");
			nMalam = intent.getStringExtra("nMalam");
			Context context = getApplicationContext();
			startAlarm(context,alarmManager,nPagi,nSiang,nMalam);
			Log.d("notifikasi","Service Started");
		}else
			Log.d("notifikasi","Extras null!!");
		// The system restarts the service with the same intent if its process is killed, so the
		// slot keys arrive again.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Context context = getApplicationContext();
		// Passing every "off" key cancels all three slots that hold a PendingIntent.
		stopAlarm(context,alarmManager,"pagioff","siangoff","malamoff");
		Log.d("notifikasi","Service Stopped");
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	// set the alarm with AlarmManager
	public static void startAlarm(Context context, AlarmManager alarm, String pagi, String siang, String malam) {
		// An unknown key leaves a slot at its default. That is 0 (off) for morning and midday, but
		// -1 (off) for night, because night uses 0 for the "malam24" midnight slot.
		int timePagi=0, timeSiang=0, timeMalam=-1;
		
		if (pagi.equals("pagi4")) timePagi = 4;
			else if (pagi.equals("pagi5")) timePagi = 5;
			else if (pagi.equals("pagi6")) timePagi = 6;
			else if (pagi.equals("pagi7")) timePagi = 7;
			else if (pagi.equals("pagi8")) timePagi = 8;
			else if (pagi.equals("pagi9")) timePagi = 9;
			else if (pagi.equals("pagioff")) timePagi = 0;
		if (siang.equals("siang11")) timeSiang = 11;
			else if (siang.equals("siang12")) timeSiang = 12;
			else if (siang.equals("siang13")) timeSiang = 13;
			else if (siang.equals("siang14")) timeSiang = 14;
			else if (siang.equals("siang15")) timeSiang = 15;
			else if (siang.equals("siangoff")) timeSiang = 0;
		if (malam.equals("malam18")) timeMalam = 18;
			else if (malam.equals("malam19")) timeMalam = 19;
			else if (malam.equals("malam20")) timeMalam = 20;
			else if (malam.equals("malam21")) timeMalam = 21;
			else if (malam.equals("malam22")) timeMalam = 22;
			else if (malam.equals("malam23")) timeMalam = 23;
			else if (malam.equals("malam24")) timeMalam = 0;
			else if (malam.equals("malamoff")) timeMalam = -1;
			
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		
		// bacaAlarm always returns an array, so the branch below always runs; each entry is the
		// 0-based day of the year on which a slot is next due, or -1 when off or never saved.
		int[] data = bacaAlarm(context);
    	
    	String hasilCheck = "";
    	int nPagi, nSiang, nMalam;
    	// Compared with yearDay as the year's last day, so a next-day value wraps to 0 across New
    	// Year.
    	int endYear = DispNotification.getYearEnd(today.year);
    	int myDay = today.yearDay;
    	nPagi = nSiang = nMalam = today.yearDay;
    	if (data != null) {
    		int[] psm = {timePagi,timeSiang,timeMalam};
			hasilCheck = checkSkipped(context,today,data,psm);
			
			nPagi = data[0];
			nSiang = data[1];
			nMalam = data[2];
    	}else Log.d("notifikasi","data null");
		
		GregorianCalendar gcPagi = new GregorianCalendar();
		GregorianCalendar gcSiang = new GregorianCalendar();
		GregorianCalendar gcMalam = new GregorianCalendar();
		Intent inten = new Intent(context, DispNotification.class);
		
		if (timePagi > 0) {
			gcPagi.set(Calendar.HOUR_OF_DAY, timePagi);
			gcPagi.set(Calendar.MINUTE, 0);
			gcPagi.set(Calendar.SECOND, 0);
			gcPagi.set(Calendar.MILLISECOND, 0);
			// Once the hour has passed, an "ok" or empty check starts tomorrow and records
			// tomorrow as the next due day. A "skip" means today's alarm was missed, so it is set
			// for today at an hour already passed, which AlarmManager delivers at once.
			if (today.hour >= timePagi) {
				if (hasilCheck.equals("pagiok")||hasilCheck.equals("")) {
					// Time.yearDay is 0-based while Calendar.DAY_OF_YEAR is 1-based. With yearDay
					// 40 (February 10), 41 is February 10 and 42 is February 11.
					gcPagi.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
					nPagi = (today.yearDay==endYear)?0:today.yearDay+1;
				}
				else if (hasilCheck.equals("pagiskip")) {
					gcPagi.set(Calendar.DAY_OF_YEAR, today.yearDay+1);
					nPagi = today.yearDay;
				}else {
					gcPagi.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
					nPagi = (today.yearDay==endYear)?0:today.yearDay+1;
				}
			}else {
				// Hour still ahead: the calendar already holds today's date, so the first trigger
				// is today.
				nPagi = today.yearDay;
				
			}
			// The one Intent is reused for all three slots, so "time" is set to each slot's own
			// hour just before its getBroadcast call.
			inten.putExtra("time", timePagi);
			Log.d("notifikasi","time pagi " + gcPagi.getTime());
			// Request codes 0, 1 and 2 keep the slots as separate PendingIntents, since extras do
			// not count when Intents are matched; FLAG_UPDATE_CURRENT replaces the stored "time"
			// extra.
			pendingPagi = PendingIntent.getBroadcast(context, 0, inten, PendingIntent.FLAG_UPDATE_CURRENT);
			if (PendingIntent.getBroadcast(context, 0, inten, PendingIntent.FLAG_NO_CREATE)!=null) {
				alarm.cancel(pendingPagi);
			}
			// RTC follows wall-clock time and does not wake the device; the alarm then repeats
			// every day.
			alarm.setRepeating(AlarmManager.RTC, gcPagi.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingPagi);
		}else nPagi = -1;
		
		if (timeSiang > 0) {
			gcSiang.set(Calendar.HOUR_OF_DAY, timeSiang);
			gcSiang.set(Calendar.MINUTE, 0);
			gcSiang.set(Calendar.SECOND, 0);
			gcSiang.set(Calendar.MILLISECOND, 0);
			if (today.hour >= timeSiang) {
				if (hasilCheck.equals("siangok")||hasilCheck.equals("")) {
					gcSiang.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
					nSiang = (today.yearDay==endYear)?0:today.yearDay+1;
				}
				else if (hasilCheck.equals("siangskip")) {
					gcSiang.set(Calendar.DAY_OF_YEAR, today.yearDay+1);
					nSiang = today.yearDay;
				}else {
					gcSiang.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
					nSiang = (today.yearDay==endYear)?0:today.yearDay+1;
				}
			}else nSiang = today.yearDay;
			Log.d("notifikasi","time siang " + gcSiang.getTime());
			inten.putExtra("time", timeSiang);
			pendingSiang = PendingIntent.getBroadcast(context, 1, inten, PendingIntent.FLAG_UPDATE_CURRENT);
			if (PendingIntent.getBroadcast(context, 0, inten, PendingIntent.FLAG_NO_CREATE)!=null) {
				alarm.cancel(pendingSiang);
			}
			alarm.setRepeating(AlarmManager.RTC, gcSiang.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingSiang);
		}else nSiang = -1;
		
		// Night accepts 0 as a real time, midnight, so only -1 means off.
		if (timeMalam >= 0) {
			gcMalam.set(Calendar.HOUR_OF_DAY, timeMalam);
			gcMalam.set(Calendar.MINUTE, 0);
			gcMalam.set(Calendar.SECOND, 0);
			gcMalam.set(Calendar.MILLISECOND, 0);
			// From 17:00 a passed night hour is handled like the other slots. A midnight slot is
			// always pending for the coming midnight, which is DAY_OF_YEAR yearDay+2.
			if (today.hour >= 17) {
				if (today.hour >= timeMalam && timeMalam>0) {
					if (hasilCheck.equals("malamok")||hasilCheck.equals("")) {
						gcMalam.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
						nMalam = (today.yearDay==endYear)?0:today.yearDay+1;
					}
					else if (hasilCheck.equals("malamskip")){
						gcMalam.set(Calendar.DAY_OF_YEAR, today.yearDay+1);
						nMalam = today.yearDay;
					}else {
						gcMalam.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
						nMalam = (today.yearDay==endYear)?0:today.yearDay+1;
					}
				}else if (timeMalam == 0) {
						gcMalam.set(Calendar.DAY_OF_YEAR, today.yearDay+2);
						nMalam = (today.yearDay==endYear)?0:today.yearDay+1;
				}else nMalam = today.yearDay;
			}else if (today.hour < 17) {
				// A midnight slot's coming midnight is the start of tomorrow, not today's, which has passed.
				if (hasilCheck.equals("malamok")||hasilCheck.equals("")) {
					gcMalam.set(Calendar.DAY_OF_YEAR, (timeMalam==0)?today.yearDay+2:today.yearDay+1);
					nMalam = today.yearDay;
				}
				else if (hasilCheck.equals("malamskip")) {
					// A missed night alarm is set to yesterday, in the past, so it fires at once,
					// and its due day is recorded as yesterday.
					gcMalam.set(Calendar.DAY_OF_YEAR, today.yearDay);
					// last day of the previous year
					endYear = DispNotification.getYearEnd(today.year-1);
					nMalam = (today.yearDay==0)?endYear:today.yearDay-1;
				}
				else {
					gcMalam.set(Calendar.DAY_OF_YEAR, (timeMalam==0)?today.yearDay+2:today.yearDay+1);
					nMalam = today.yearDay;
				}
			}
			Log.d("notifikasi","time malam " + gcMalam.getTime());
			inten.putExtra("time", timeMalam);
			pendingMalam = PendingIntent.getBroadcast(context, 2, inten, PendingIntent.FLAG_UPDATE_CURRENT);
			if (PendingIntent.getBroadcast(context, 0, inten, PendingIntent.FLAG_NO_CREATE)!=null) {
				alarm.cancel(pendingMalam);
			}
			alarm.setRepeating(AlarmManager.RTC, gcMalam.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingMalam);
		}else nMalam = -1;
		// Stores each slot's next due day, or -1 for off, for checkSkipped on the next run.
		saveAlarm(context,nPagi,nSiang,nMalam);
	}

	// cancel the alarm
	public static void stopAlarm(Context context, AlarmManager alarm, String pagi, String siang, String malam) {
		// Only slots given their "off" value are cancelled.
		// A slot never scheduled in this process has no PendingIntent to cancel.
		if (pagi.equals("pagioff") && pendingPagi != null) alarm.cancel(pendingPagi);
		if (siang.equals("siangoff") && pendingSiang != null) alarm.cancel(pendingSiang);
		if (malam.equals("malamoff") && pendingMalam != null) alarm.cancel(pendingMalam);
	}
	
	public static void saveAlarm(Context context, int pagi, int siang, int malam) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("pagi", pagi);
		edit.putInt("siang", siang);
		edit.putInt("malam", malam);
		// commit writes synchronously, so the values are stored before startAlarm returns.
		edit.commit();
	}
	
	/**
	 * Fills one entry per line of alarms.txt in the cache directory. Returns null when the file
	 * cannot be opened; entries past the last line stay null.
	 */
	public static String[] readAlarm(Context context) {
    	String[] hasil = new String[3];
    	
    	File folder = context.getCacheDir();
    	File file = new File(folder,"alarms.txt");
    	FileInputStream in;
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
        
        try {
        	InputStreamReader isr = new InputStreamReader(in);
            BufferedReader buff = new BufferedReader(isr);
            String baris = "";
            int n = 0;
            while ((baris = buff.readLine()) != null) { 
                hasil[n] = baris;
                n++;
            }
            buff.close();
        } catch (IOException e) {
        	Log.d("Whatever",e.getMessage());
        }
        return hasil;
    }
	
	public static void simpanAlarm(Context context, int pagi, int siang, int malam) {
    }
	
	public static int[] bacaAlarm(Context context) {
		int[] hasil = new int[3];
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		hasil[0] = pref.getInt("pagi", -1);
		hasil[1] = pref.getInt("siang", -1);
		hasil[2] = pref.getInt("malam", -1);
    	return hasil;
    }
	
	/**
	 * Picks the slot whose alarm was most recently due, going by the hour: 4–10 checks morning,
	 * 11–16 midday, 17–3 night. It falls back to the previous slot while the current slot's hour
	 * is still ahead. A slot is "ok" when its saved due day is later than today (it fired and
	 * moved on), "skip" when not, and "off" when saved as -1. At 9:00 on yearDay 40 with morning
	 * at 6, p = 41 gives "pagiok" and p = 40 gives "pagiskip".
	 */
	public static String checkSkipped(Context context, Time timenow, int[] data, int[] psm) {
    	String hasil = "";
    	int tgl = timenow.yearDay;
		int p = data[0];
    	int s = data[1];
    	int m = data[2];
    	int endyear = DispNotification.getYearEnd(timenow.year);
    	if (timenow.hour >= 4 && timenow.hour < 11) {
    		if (timenow.hour >= psm[0]) {
    			if(p>=0)
	    			if(tgl == 0){
	    				if (p == 1) hasil = "pagiok";
	    				else hasil = "pagiskip";
	    			}else {
	    				if(p > tgl) hasil = "pagiok";
	    				else hasil = "pagiskip";
	    			}
    			else hasil = "pagioff";
    		}else {
    			// Before the morning hour, the last due alarm is the night one. It counts as ok
    			// when its saved day equals today.
    			if (m>=0)
    				if(m == tgl) hasil = "malamok";
    				else hasil = "malamskip";
    			else hasil = "malamoff";
    		}
    	}else if (timenow.hour >= 11 && timenow.hour < 17) {
    		if (timenow.hour >= psm[1]) {
    			if(s>=0)
	    			if(tgl == 0){
	    				if (s == 1) hasil = "siangok";
	    				else hasil = "siangskip";
	    			}else {
	    				if(s > tgl) hasil = "siangok";
	    				else hasil = "siangskip";
	    			}
    			else hasil = "siangoff";
    		}else if(p>=0)
    			if(tgl == 0){
    				if (p == 1) hasil = "pagiok";
    				else hasil = "pagiskip";
    			}else {
    				if(p > tgl) hasil = "pagiok";
    				else hasil = "pagiskip";
    			}
    		else hasil = "pagioff";
    	}else if (timenow.hour >= 17 || timenow.hour < 4) {
    		if (timenow.hour >= 17) {
    			if (timenow.hour >= psm[2]&&psm[2] > 0) {
    				// On the year's last day, a fired alarm has wrapped its due day to 0.
    				if(endyear == tgl){
        				if (m == 0) hasil = "malamok";
        				else hasil = "malamskip";
        			}else {
        				if(m > tgl) hasil = "malamok";
        				else hasil = "malamskip";
        			}
    			}else if(psm[2] == 0){
    				hasil = "malamok";
    			}else {
    				if (s>=0)
	    				if(tgl == 0){
		    				if (s == 1) hasil = "siangok";
		    				else hasil = "siangskip";
		    			}else {
		    				if(s > tgl) hasil = "siangok";
		    				else hasil = "siangskip";
		    			}
    				else hasil = "siangoff";
    			}
    		}else if (timenow.hour < 4) {
    			if (m>=0)
    				if(m == tgl) hasil = "malamok";
    				else hasil = "malamskip";
    			else hasil = "malamoff";
    		}
    	}
    	return hasil;
    }
}
