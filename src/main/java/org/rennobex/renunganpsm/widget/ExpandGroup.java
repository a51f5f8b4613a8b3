package org.rennobex.renunganpsm.widget;

import java.util.List;

/**
 * Items stays null until set; GotoAdapter.getChild treats null as "not yet built", fills it once
 * and keeps it.
 */
public class ExpandGroup {
	
	private String Name;
	
	/** Collection of expandable items within this group. */
	private List<ExpandChild> Items;

	/** Gets the display name for this group. */
	public String getName() {
		return Name;
	}
	
	/** Sets the display name for this group. */
	public void setName(String name) {
		this.Name = name;
	}
	
	/** Gets the collection of expandable items within this group. */
	public List<ExpandChild> getItems() {
		return Items;
	}

	/** Sets the collection of expandable items within this group. */
	public void setItems(List<ExpandChild> list) {
		this.Items = list;
	}
}
