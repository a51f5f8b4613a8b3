package org.rennobex.renunganpsm.util;

import java.util.Arrays;

/**
 * A growable list of ints, as VerseParser fills it with ari from/to pairs.
 */
public class IntArrayList {
	private int[] items = new int[4];
	private int size;

	public void add(int value) {
		if (size == items.length) {
			items = Arrays.copyOf(items, size * 2);
		}
		items[size++] = value;
	}

	public int get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		return items[index];
	}

	public int size() {
		return size;
	}
}
