/*
 * Immutable pairing of an ElementNode with an int index, with no behaviour beyond the two getters.
 */
package com.misalia.app.common.document;

final class NodeIndex {

    private final ElementNode node;
    private final int index;

    public NodeIndex(final ElementNode node, final int index) {
        this.node = node;
        this.index = index;
    }

    public final ElementNode getNode() {
        return this.node;
    }

    public final int getIndex() {
        return this.index;
    }

}
