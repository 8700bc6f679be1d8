/*
 * Declares what a form gadget's host offers: whether it is loaded, the document and settings in
 * use, and a command that submits a chosen form, given a Runnable for closing.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.api.entities.core.DocumentRef;
import com.misalia.app.api.entities.core.Settings;
import com.misalia.app.api.entities.forms.Form;
import com.misalia.basis.label.Labeled;
import com.misalia.framework.ui.command.Command;

public interface FormContext {
   boolean isLoaded();

   DocumentRef getDocument();

   Settings getSettings();

   Command submit(Labeled<Form> form,
                  Runnable onClose);
}
