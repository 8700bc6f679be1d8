package com.misalia.app.swing.mlgadgets;

/**
 * Declares no members, so instances carry no state or behaviour.
 */
class Marker {
	// do nothing
}
