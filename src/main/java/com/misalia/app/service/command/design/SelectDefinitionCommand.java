package com.misalia.app.service.command.design;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.form.task.CreateProcessDefinition;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;

import java.util.List;

/**
 * Creates a process definition, for the Manager's process definitions model:
 * the new definition's label and names; after it has run, {@code getDefinitionList} lists the
 * application's definitions again and {@code getSelectedDefinition} is the new one among them.
 */
public class SelectDefinitionCommand extends CreateProcessDefinition {

    private static final long serialVersionUID = 1L;

    private final Label label;

    /** The names are those given, or those of the given item. */
    public SelectDefinitionCommand(final ApplicationId context, final Label label, final Object names) {
        super(context, label, names instanceof LocalizedString ? (LocalizedString) names : Identifier.nameOf(names));
        this.label = label;
    }

    /** The command itself, which carries the list read after the creation. */
    public SelectDefinitionCommand getDefinitionList() {
        return this;
    }

    /** The definitions listed after the creation (the domain's keys are process definition IDs). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<Reference<ProcessDefId>> getDefinitions() {
        return (List) getProcessDefinitionList().getProcessDefinitions();
    }

    /** The new definition's entry in that list. */
    public Reference<ProcessDefId> getSelectedDefinition() {
        return Label.find(getDefinitions(), label);
    }
}
