package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * Gives the application (module) whose forms a screen opens, such as the notices' forms.
 */
public interface FormFactory {
    RecordRepository getModule();
}
