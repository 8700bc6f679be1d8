package com.misalia.basis.document;

import java.io.IOException;

/**
 * A tree of typed nodes under one root, such as the definition of an application; asText gives
 * it as XML.
 */
public class Document {

	private final Node root = new Node();

	public Node getRoot() {
		return this.root;
	}

	public String asText() {
		final StringBuilder out = new StringBuilder();
		try {
			this.root.write(out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toString();
	}
}
