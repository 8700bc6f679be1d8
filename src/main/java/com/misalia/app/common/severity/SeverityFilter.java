package com.misalia.app.common.severity;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * The flag of one least severity of the messages that a document shows: set while that severity is
 * the chosen one; setting it chooses it.
 */
public interface SeverityFilter extends BooleanBinding {
}
