package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.domain.model.core.FormPageRef;

/**
 * What a browser's form gadget shows its page for: the participant's page chosen, and whether
 * everything that the page needs is chosen. It is also what the form's notices and menus are made
 * from.
 */
public interface ValueSource extends FormGadgetFactory, FormUiModel, FormContext {

    /** The participant's page chosen; null while none is. */
    FormPageRef getPageRef();

    /** Whether everything that the page needs is chosen. */
    @Override
    boolean isReady();
}
