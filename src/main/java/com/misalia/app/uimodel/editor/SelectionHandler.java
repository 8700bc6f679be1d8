/*
 * Callback for a new element choice: given the choice and runnables to accept or decline it, it
 * returns an action to run, or null to do nothing.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;

public interface SelectionHandler {

    ButtonAction handle(DomainValue<Element> selection, Runnable accept, Runnable decline);

}
