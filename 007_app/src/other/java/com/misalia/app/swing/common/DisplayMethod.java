/*
 * Four ways to show an object: label, name, or both in either order.
 */
package com.misalia.app.swing.common;

public enum DisplayMethod {

    LABELS,
    NAMES,
    LABELS_AND_NAMES,
    NAMES_AND_LABELS

}
