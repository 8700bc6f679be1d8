package com.misalia.app.tasks.design.forms;

import com.misalia.app.data.model.form.FormDetails;
import com.misalia.app.service.command.form.UpdateFormCommand;

import java.util.List;

/**
 * The form properties page's request that saves the form list it edited (the server's
 * {@link UpdateFormCommand}); the flag is passed on as the update's.
 */
public class SaveFormDetailsTask extends UpdateFormCommand {
    private static final long serialVersionUID = 1L;

    /** The lists that the page's spec editors offer, which the saved details keep. */
    private final List<?> definition;
    private final List<?> bindings;

    public SaveFormDetailsTask(final FormDetails details, final boolean flag) {
        super(FormDetailsRecord.dataOf(details), flag);
        this.definition = details.getDefinition();
        this.bindings = details.getBindings();
    }

    /** The form list as saved, with the lists of the details it was given; null until the server has run the request. */
    public FormDetails getDetails() {
        return getResult() == null ? null : new FormDetailsRecord(getResult(), definition, bindings);
    }
}
