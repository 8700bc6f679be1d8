package com.misalia.app.common.view;

import java.util.EventListener;

/**
 * A view that follows the changes of the model it shows.
 */
public interface ModelChangeListener extends EventListener {

    void modelChanged(ModelChangeEvent event);
}
