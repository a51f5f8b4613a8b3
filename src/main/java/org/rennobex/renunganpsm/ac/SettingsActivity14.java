/*
 * Builds a settings screen from R.xml.preferences, where the notification toggle is the
 * SwitchPreference keyed NotifikasiSwitch. Each list's current entry label becomes its summary and
 * is cached in a field that the change listeners read and refresh. The three slot lists (ListPagi,
 * ListSiang, ListMalam) check each other's cached labels. Switching off the last slot still
 * showing as active is refused, and the switch is turned off instead. Font size and style changes
 * always pass.
 */
package org.rennobex.renunganpsm.ac;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;

import org.rennobex.renunganpsm.R;

/**
 * Suppresses lint's new-API warning for the SwitchPreference used below.
 */
@SuppressLint("NewApi")
public class SettingsActivity14 extends BasePreferenceActivity
{
	ListPreference listPagi;
	ListPreference listFontSize, listFontStyle;
	String valuePagi, valueSiang, valueMalam, valueFontSize, valueFontStyle;
	String tPagi, tSiang, tMalam;
	final int currentAPI = Build.VERSION.SDK_INT; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		listPagi = (ListPreference)findPreference("ListPagi");
		final ListPreference listSiang = (ListPreference)findPreference("ListSiang");
		final ListPreference listMalam = (ListPreference)findPreference("ListMalam");
		listFontSize = (ListPreference)findPreference("ListFontSize");
		listFontStyle = (ListPreference)findPreference("ListFontStyle");
		final SwitchPreference switchp = (SwitchPreference)findPreference("NotifikasiSwitch");
		
		// Cached labels, not raw values, drive the slot listeners' "Tidak Aktif" checks. They are
		// set here, before any listener is registered or can fire.
		valuePagi = (String) listPagi.getEntry();
		valueSiang = (String) listSiang.getEntry();
		valueMalam = (String) listMalam.getEntry();
		valueFontSize = (String) listFontSize.getEntry();
		valueFontStyle = (String) listFontStyle.getEntry();
		tPagi = listPagi.getValue();
		tSiang = listSiang.getValue();
		tMalam = listMalam.getValue();
		
		listPagi.setSummary(valuePagi);
		listSiang.setSummary(valueSiang);
		listMalam.setSummary(valueMalam);
		listFontSize.setSummary(valueFontSize);
		listFontStyle.setSummary(valueFontStyle);

		{
			
			listPagi.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					boolean hasil = false;
					// Example: siang and malam both read "Tidak Aktif" and the user picks
					// "pagioff". The switch is turned off and false is returned, so pagi keeps its
					// old value and summary. Any other choice is applied below.
					if (valueSiang.equals("Tidak Aktif") && valueMalam.equals("Tidak Aktif") && newValue.toString().equals("pagioff")) {
						switchp.setChecked(false);
					} else {
						// The value is set before getEntry because the framework saves it only
						// after this listener returns true. Otherwise the summary would still show
						// the old label.
						listPagi.setValue((String) newValue);
						valuePagi = (String) listPagi.getEntry();
						listPagi.setSummary(valuePagi);
						hasil = true;
					}
					return hasil;
				}
				
			});
			listSiang.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					boolean hasil = false;
					// Siang is refused only when the pagi and malam labels both read "Tidak Aktif"
					// and the new value is "siangoff".
					if (valuePagi.equals("Tidak Aktif") && valueMalam.equals("Tidak Aktif") && newValue.toString().equals("siangoff")) {
						switchp.setChecked(false);
					} else {
						listSiang.setValue((String) newValue);
						valueSiang = (String) listSiang.getEntry();
						listSiang.setSummary(valueSiang);
						hasil = true;
					}
					return hasil;
				}
				
			});
			
			listMalam.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					boolean hasil = false;
					// Malam is refused only when the pagi and siang labels both read "Tidak Aktif"
					// and the new value is "malamoff".
					if (valuePagi.equals("Tidak Aktif") && valueSiang.equals("Tidak Aktif") && newValue.toString().equals("malamoff")) {
						switchp.setChecked(false);
					} else {
						listMalam.setValue((String) newValue);
						valueMalam = (String) listMalam.getEntry();
						listMalam.setSummary(valueMalam);
						hasil = true;
					}
					return hasil;
				}
			});
		
		// Font size and style are never refused. The early setValue lets getEntry return the new
		// label for the summary.
		listFontSize.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				listFontSize.setValue((String) newValue);
				valueFontSize = (String) listFontSize.getEntry();
				listFontSize.setSummary(valueFontSize);
				return true;
			}
		});
		
		listFontStyle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				listFontStyle.setValue((String) newValue);
				valueFontStyle = (String) listFontStyle.getEntry();
				listFontStyle.setSummary(valueFontStyle);
				return true;
			}
		});
		}	
	}
}
