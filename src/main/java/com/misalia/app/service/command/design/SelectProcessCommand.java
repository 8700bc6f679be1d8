package com.misalia.app.service.command.design;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.design.FormDefinition;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

/**
 * The process design page's request that adds a process definition with the label and name
 * ({@link SelectDefinitionCommand}): it answers the definitions as they are now and the one added.
 */
public class SelectProcessCommand extends SelectDefinitionCommand {
    private static final long serialVersionUID = 1L;

    public SelectProcessCommand(final ProcessDefinition application, final Label label, final LocalizedText name) {
        super((ApplicationId) application, label, name);
    }

    /** The definitions after the addition, as the page reads them. */
    public interface Forms {
        List<ItemRef<FormDefinition>> getForms();
    }

    /** The answer as the page reads it: the definitions after the addition. */
    public Forms getResult() {
        return () -> LoadFormsCommand.refsOf(getDefinitions());
    }

    /** The definition added. */
    public Object getValue() {
        return getSelectedDefinition();
    }
}
