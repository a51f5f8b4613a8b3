/*
 * Restarts AlarmService after the device boots, since AlarmManager alarms do not survive a reboot.
 * It passes the slot keys stored in default shared preferences.
 */
package org.rennobex.renunganpsm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class BootReceiver  extends BroadcastReceiver {
	
	@Override  
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // Set the alarm here.
        	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

    		// Defaults apply when no slot was ever chosen: 6, 13 and 19 o'clock.
    		String notiPagi = pref.getString("ListPagi", "pagi6");
    		String notiSiang = pref.getString("ListSiang", "siang13");
    		String notiMalam = pref.getString("ListMalam", "malam19");
    		
    		Intent inten = new Intent(context, AlarmService.class);
    		inten.putExtra("nPagi", notiPagi);
    		inten.putExtra("nSiang", notiSiang);
    		inten.putExtra("nMalam", notiMalam);
    		context.startService(inten);
        }else {
        	// Other actions are only logged.
        	Log.d("notifikasi","disabled");
        }
    }
}
