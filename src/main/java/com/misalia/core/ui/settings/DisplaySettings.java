package com.misalia.core.ui.settings;

import com.misalia.core.util.format.DisplayFormat;

/**
 * The display settings of a client's screens: how the values that they show read.
 */
public interface DisplaySettings<S, D> extends DisplayFormat<S, D> {
}
