package com.misalia.basis.support.veto;

import com.misalia.basis.presentation.sync.TabListener;

/**
 * A view that may veto a change of the shown target ({@link TabListener}: vetoes,
 * cancel, proceed, dispose).
 */
public interface Vetoable extends TabListener {
}
