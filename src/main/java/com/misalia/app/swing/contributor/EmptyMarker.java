/*
 * An empty class with no members and no behaviour.
 */
package com.misalia.app.swing.contributor;

class EmptyMarker {
}
