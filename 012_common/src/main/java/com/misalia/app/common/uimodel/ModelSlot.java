package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps, for each factory, the model that it made (a {@link LazyHolder}), under the name that
 * 007's licence dialog's model gives its selection model's holder.
 */
public class ModelSlot extends LazyHolder {
}
