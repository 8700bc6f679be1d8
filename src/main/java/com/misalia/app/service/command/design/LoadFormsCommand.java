package com.misalia.app.service.command.design;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.design.FormDefinition;
import com.misalia.basis.model.data.ItemRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The process design page's request for the process definitions of an application
 * ({@link TableRepaintTask}), which it reads as {@link #getForms()}.
 */
public class LoadFormsCommand extends TableRepaintTask {
    private static final long serialVersionUID = 1L;

    public LoadFormsCommand(final ProcessDefinition application) {
        super((ApplicationId) application);
    }

    /** The definitions, each as the page opens it; null before the server has run the request. */
    public List<ItemRef<FormDefinition>> getForms() {
        return refsOf(getDefinitions());
    }

    /** The definitions' references as the design page holds them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<ItemRef<FormDefinition>> refsOf(final List<?> definitions) {
        if (definitions == null)
            return null;
        final List<ItemRef<FormDefinition>> refs = new ArrayList<>();
        for (final Object definition : definitions)
            refs.add((ItemRef) ItemRef.of(definition));
        return refs;
    }
}
