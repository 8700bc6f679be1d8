/*
 * Supplies loop items, their count, and the section link found for a label.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

import java.util.List;

interface SectionProvider {
    List<LoopItem> getItems();

    int getCount();

    NodeLink findSection(Label label);
}
