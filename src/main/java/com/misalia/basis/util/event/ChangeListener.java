package com.misalia.basis.util.event;

import com.misalia.basis.util.veto.VetoListener;

/**
 * A listener to a property's changes: it may veto a new value, and is run once the value is taken.
 */
public interface ChangeListener extends VetoListener {
}
