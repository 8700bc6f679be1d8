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

    /** The application whose form lists it shows. */
    default RecordRepository getForms() {
        return getModule();
    }

    /** The window its forms are listed for. */
    default ServerUrlWindow getCurrentForm() {
        return getWindow();
    }

    /** Whether the browser may open: while the gadgets are not busy. */
    default boolean isReady() {
        return !isBusy();
    }

    /**
     * The command that opens the chosen form (an item that the server listed, which is a reference
     * to it).
     */
    @SuppressWarnings("unchecked")
    default ButtonAction createAction(com.misalia.basis.model.item.Item<?> selection, Runnable callback) {
        return openPanel((Ref<EditionKey>) (Object) selection, callback);
    }

    // The members that the EditionView reads of the browser's form context: its application,
    // participant and forms, under its own types.

    /** Whether the context has what its forms need: an application open. */
    default boolean isLoaded() {
        return getModule() != null;
    }

    /** The application whose forms the context shows. */
    default Object getDocument() {
        return getModule();
    }

    /** What the context's forms are shown for. */
    default Object getSettings() {
        return getWindow();
    }

    /** Whether the forms may be edited now: while the context is not busy. */
    default boolean isEditing() {
        return !isBusy();
    }

    /** The command that shows the form item; none by default. */
    default com.misalia.framework.ui.command.Command submit(
            com.misalia.basis.label.Labeled<com.misalia.app.domain.model.form.FormItem> form, Runnable onClose) {
        return null;
    }

    /** The command that shows the form chosen in the form selection dialog; none by default. */
    default com.misalia.framework.ui.command.Command submit(
            com.misalia.basis.util.lang.ValueHolder<com.misalia.app.core.forms.definition.FormDefinition> form, Runnable onClose) {
        return null;
    }
}
