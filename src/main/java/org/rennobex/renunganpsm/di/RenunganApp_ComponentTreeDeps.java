/*
 * Declares an empty package-private class with no fields or behavior.
 */
package org.rennobex.renunganpsm.di;

class RenunganApp_ComponentTreeDeps {
}
