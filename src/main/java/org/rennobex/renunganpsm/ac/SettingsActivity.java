/*
 * Builds a settings screen from R.xml.preferences and shows each list preference's current entry
 * label as its summary. Change listeners keep those summaries up to date. The three slot lists
 * (ListPagi, ListSiang, ListMalam) share the cached label fields valuePagi, valueSiang and
 * valueMalam, which each slot listener reads and updates. Choosing a slot's off value while the
 * other two already show "Tidak Aktif" is refused, and the NotifikasiCheck checkbox is unchecked
 * instead. Font size and style changes are always accepted.
 */
package org.rennobex.renunganpsm.ac;

import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.rennobex.renunganpsm.R;

public class SettingsActivity extends BasePreferenceActivity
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
		final CheckBoxPreference checkp = (CheckBoxPreference)findPreference("NotifikasiCheck");
		
		// getEntry gives the label for the stored value. The slot listeners compare these cached
		// labels, not the raw values, against "Tidak Aktif", and the labels are set here before
		// any listener can fire.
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
					// Example: siang and malam both show "Tidak Aktif" and the user picks
					// "pagioff". The listener unchecks checkp and returns false, so the framework
					// keeps the old pagi value and summary. The test uses the raw value for this
					// slot but labels for the other two.
					if (valueSiang.equals("Tidak Aktif") && valueMalam.equals("Tidak Aktif") && newValue.toString().equals("pagioff")) {
						checkp.setChecked(false);
					} else {
						// setValue runs before getEntry because the framework stores the new value
						// only after this listener returns true. Without it, the summary would
						// show the previous label.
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
					// Same rule as the pagi listener: siang is refused only when the pagi and
					// malam labels both read "Tidak Aktif" and the new value is "siangoff".
					if (valuePagi.equals("Tidak Aktif") && valueMalam.equals("Tidak Aktif") && newValue.toString().equals("siangoff")) {
						checkp.setChecked(false);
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
						checkp.setChecked(false);
					} else {
						listMalam.setValue((String) newValue);
						valueMalam = (String) listMalam.getEntry();
						listMalam.setSummary(valueMalam);
						hasil = true;
					}
					return hasil;
				}
			});
		
		// Font lists have no cross-check. The value is applied early so the refreshed summary
		// shows the new label.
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
