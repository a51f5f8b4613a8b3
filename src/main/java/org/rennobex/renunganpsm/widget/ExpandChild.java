package org.rennobex.renunganpsm.widget;

/**
 * One row under a day in GotoAdapter: the section's title and its nas.
 */
public class ExpandChild {

	private String text1;

	private String text2;

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText2() {
		return text2;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}
}
