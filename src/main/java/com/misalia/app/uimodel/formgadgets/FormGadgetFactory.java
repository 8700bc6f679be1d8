package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * What the form screens make their forms from: the application (its catalog of forms and notices)
 * that they are read from.
 */
public interface FormGadgetFactory {

    /** The application that the forms and the notices are read from. */
    RecordRepository getCatalog();
}
