/*
 * Builds an expandable list with one group per entry from DataRenungan.getGroups(), where each
 * group's index is treated as a zero-based day of the year. Each group's three children (morning,
 * midday, evening) are built the first time they are asked for, using the "modul" preference, and
 * are then stored on the group. hariIni holds today's index, computed once from
 * MainActivity.getToday() as an MMdd string. Both the group row and the child rows whose index
 * equals hariIni are highlighted.
 */
package org.rennobex.renunganpsm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.rennobex.renunganpsm.R;
import org.rennobex.renunganpsm.MainActivity;
import org.rennobex.renunganpsm.util.DataRenungan;

public class GotoAdapter extends BaseExpandableListAdapter {

	/** 
	 * Class GotoAdapter constructor.
	 * @param context Context
	 */
	public GotoAdapter(Context context) {
		this.context = context;
		groups = DataRenungan.getGroups();
	}

	private Context context;
	
	List<ExpandGroup> groups;
	
	/**
	 * Set once when the adapter is created, so the highlighted day does not move if the date
	 * changes while the adapter lives.
	 */
	int hariIni = dateToPos(MainActivity.getToday());
	
	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getChild(int, int)
	 */
	@Override
	public ExpandChild getChild(int groupPosition, int childPosition) {
		List<ExpandChild> chList = groups.get(groupPosition).getItems();
		// Read on every call but used only when a group's children are first built.
		int selectedModule = PreferenceManager.getDefaultSharedPreferences(context).getInt("modul", 0);
		if (chList==null) {
			chList = new ArrayList<ExpandChild>();
			for (int i=0; i<3; i++) {
				ExpandChild child = new ExpandChild();
				chList.add(child);
				
				// Turns the group index into the MMdd key that the title and nats lookups take.
				String f = posToDate(groupPosition);
				String t1 = DataRenungan.getTitle(f, i, selectedModule, context);
				// Slot 0 gets the morning label, slot 1 the midday label and slot 2 the evening
				// label.
				if (i==0) t1 = "Pagi — " + t1;
				else if (i==1) t1 = "Siang — " + t1;
				else t1 = "Malam — " + t1;
				
				String t2 = DataRenungan.getNats(f, i, selectedModule, context);
				
				child.setText1(t1);
				child.setText2(t2);
			}
			groups.get(groupPosition).setItems(chList);
		}
		// Any childPosition past 2 throws, which is why getChildrenCount reports exactly three.
		return chList.get(childPosition);
	}
	
	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getChildId(int, int)
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandChild child = getChild(groupPosition, childPosition);
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.list_child, parent,false);
		}
		TextView txt1 = (TextView) v.findViewById(android.R.id.text1);
		TextView txt2 = (TextView) v.findViewById(android.R.id.text2);
		txt1.setText(child.getText1());
		txt2.setText(child.getText2());
		// The else branch resets the colour because a recycled convertView may still carry the
		// highlight from another group.
		if (hariIni==groupPosition) {
			v.setBackgroundColor(Color.rgb(0xAE, 0xD5, 0xFB));
		}
		else v.setBackgroundColor(0);
		return v;
	}
	
	
	/** 
	 * Translate integer ke format Date.
	 * @param pos Integer
	 * @return String format date
	 */
	public static String posToDate(int pos) {
		GregorianCalendar gc = new GregorianCalendar();
		// DAY_OF_YEAR is 1-based, so pos 73 in a non-leap year becomes day 74, which is March 15,
		// giving "0315".
		gc.set(Calendar.DAY_OF_YEAR, pos+1);
		String dy = ""+gc.get(Calendar.DATE);
		int mn = gc.get(Calendar.MONTH) + 1;
		// Day and month are each zero-padded to two digits, so the result is always MMdd.
		if (dy.length()==1) dy = "0"+dy;
		String newmn = mn<10? "0"+mn : mn+"";
		String hasil = newmn+dy;
		
		return hasil;
	}
	
	/** 
	 * Translate format Date ke int.
	 * @param date String
	 * @return int
	 */
	public static int dateToPos(String date) {
		// Expects at least four digits in MMdd order.
		int mn = Integer.parseInt(date.substring(0, 2));
		int dy = Integer.parseInt(date.substring(2, 4));
		GregorianCalendar gc = new GregorianCalendar();
		// Setting the day of month to dy-1 makes the 1-based DAY_OF_YEAR come out zero-based. For
		// example, "0315" sets March 14, which is day 73 in a non-leap year.
		gc.set(gc.get(Calendar.YEAR), mn-1, dy-1);
		int doy = gc.get(Calendar.DAY_OF_YEAR);
		// For January 1 the day of month is 0, which the lenient calendar rolls back to December
		// 31 of the previous year, so the result is forced to 0.
		if (dy==1 && mn==1) doy = 0;
		return doy;
	}
	
	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Fixed at three to match the slots built in getChild.
		return 3;
	}

	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getGroup(int)
	 */
	@Override
	public ExpandGroup getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getGroupCount()
	 */
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public long getGroupId(int groupPosition) {
		// Ids equal positions, which matches hasStableIds returning true.
		return groupPosition;
	}

	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandGroup group = getGroup(groupPosition);
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.list_parent, parent, false);
		}
		TextView txt = (TextView) v.findViewById(R.id.text_group);
		txt.setText(group.getName());
		
		// Both branches set the typeface and background so that recycled views lose the today
		// styling.
		if (hariIni!=groupPosition) {
			v.setBackgroundColor(0);
			txt.setTypeface(Typeface.DEFAULT);
		}
		else {
			txt.setTypeface(Typeface.DEFAULT_BOLD);
			v.setBackgroundColor(Color.rgb(0x8A, 0xC2, 0xF9));
		}
		
		return v;
	}

	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#hasStableIds()
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/** 
	 * Overrides BaseExpandableListAdapter method.
	 * @see android.widget.BaseExpandableListAdapter#isChildSelectable(int, int)
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
