package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The documents that the calculations of one process laid out, by their definition: the nodes
 * (axes) of each.
 */
public final class DocumentCatalog {

	private final Map<DocumentDefinition, List<DocumentNode>> documents = new LinkedHashMap<>();

	/** Records the nodes of the document that the definition laid out; a later layout replaces them. */
	public void add(final DocumentDefinition definition, final List<DocumentNode> nodes) {
		documents.put(definition, new ArrayList<>(nodes));
	}

	/** The nodes of the definition's document; none where it was not laid out. */
	public List<DocumentNode> get(final DocumentDefinition definition) {
		final List<DocumentNode> nodes = documents.get(definition);
		return nodes == null ? Collections.<DocumentNode>emptyList() : Collections.unmodifiableList(nodes);
	}
}
