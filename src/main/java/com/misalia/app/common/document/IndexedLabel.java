/*
 * Immutable pairing of an index with a label; classes in this package read its fields directly.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

public final class IndexedLabel {
    final int index;
    final Label label;

    IndexedLabel(final int index, final Label label) {
        this.index = index;
        this.label = label;
    }
}
