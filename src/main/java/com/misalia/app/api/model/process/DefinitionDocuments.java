package com.misalia.app.api.model.process;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.common.document.DocumentNode;
import com.misalia.basis.label.LabeledValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The documents that a process calculated: every definition it went through, in order, and the
 * document nodes of each definition that gave any.
 */
public final class DefinitionDocuments {

    private final List<LabeledValue<Content>> definitions;
    private final Map<Content, List<DocumentNode>> documents;

    public DefinitionDocuments(final List<LabeledValue<Content>> definitions,
            final Map<Content, List<DocumentNode>> documents) {
        this.definitions = definitions;
        this.documents = documents;
    }

    public List<LabeledValue<Content>> getDefinitions() {
        return definitions;
    }

    /** The document nodes of the definition; none where it gave no document. */
    public List<DocumentNode> getDocuments(final Content definition) {
        final List<DocumentNode> nodes = documents.get(definition);
        return nodes == null ? Collections.<DocumentNode>emptyList() : nodes;
    }
}
