package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps, for each factory, the model that it made (a {@link LazyHolder}): the holder of the
 * licence dialog model's selection model.
 */
public class ModelSlot extends LazyHolder {
}
