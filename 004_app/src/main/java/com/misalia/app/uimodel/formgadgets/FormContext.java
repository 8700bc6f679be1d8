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
}
