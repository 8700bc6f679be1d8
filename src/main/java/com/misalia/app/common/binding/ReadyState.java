package com.misalia.app.common.binding;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps the views that a model's factories made, so that the model's changes reach them: a
 * {@link LazyHolder} of the mask editor.
 */
public class ReadyState extends LazyHolder {

    public ReadyState() {
    }
}
