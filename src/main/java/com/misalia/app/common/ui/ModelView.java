package com.misalia.app.common.ui;

import com.misalia.app.common.model.UiModel;

/**
 * A view that follows a model: it is told each time the model changes.
 */
public interface ModelView {

    void modelChanged(UiModel model);
}
