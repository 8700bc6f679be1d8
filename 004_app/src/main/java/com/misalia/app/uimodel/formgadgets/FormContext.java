package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.core.data.Ref;

/**
 * Module and window the gadgets work on. openPanel opens a form and takes an activator to run for
 * it.
 */
public interface FormContext {
    RecordRepository getModule();
    ServerUrlWindow getWindow();

    boolean isBusy();

    ButtonAction openPanel(Ref<EditionKey> form, Runnable activator);

    /** The form browser's name for {@link #getModule()}: the application whose form lists it shows. */
    default RecordRepository getForms() {
        return getModule();
    }

    /** The form browser's name for {@link #getWindow()}: the window its forms are listed for. */
    default ServerUrlWindow getCurrentForm() {
        return getWindow();
    }

    /** Whether the browser may open: while the gadgets are not busy. */
    default boolean isReady() {
        return !isBusy();
    }

    /**
     * The form browser's name for {@link #openPanel}: the command that opens the chosen form (an
     * item that the server listed, which is a reference to it).
     */
    @SuppressWarnings("unchecked")
    default ButtonAction createAction(com.misalia.basis.model.item.Item<?> selection, Runnable callback) {
        return openPanel((Ref<EditionKey>) (Object) selection, callback);
    }
}
