/*
 * Extends App and exposes its own simple class name as the constant TAG.
 */
package org.rennobex.renunganpsm;

import yuku.afw.App;

public class ContextRenungan extends App {
	public static final String TAG = ContextRenungan.class.getSimpleName();
}
