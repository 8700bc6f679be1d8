package com.misalia.app.common.models;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps the models that a screen model's factories made, one for each factory, and passes the
 * screen model's changes on to them: a {@link LazyHolder} of the translation screens (they
 * register it with {@code addNotifier}).
 */
public class ChangeNotifier extends LazyHolder {

    public ChangeNotifier() {
    }
}
