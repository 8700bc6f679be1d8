package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.data.model.core.RecordRepository;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.data.model.form.FormInfo;
import com.misalia.base.core.entity.EntityRef;

/**
 * Module and window the gadgets work on. openPanel opens a form and takes an activator to run for
 * it.
 */
public interface FormContext {
    RecordRepository getModule();
    WindowInfo getWindow();

    boolean isBusy();

    ButtonAction openPanel(EntityRef<FormInfo> form, Runnable activator);
}
