/*
 * Declares lookups that return Presenter objects. Both listings take an aHierarchy flag. Single
 * items are found by LabelId or Label, or created from a Label and Format, and expansion is set
 * either by id or by item.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * Lookup of presenters for label items
 */
public interface ItemIndex {
    List<Presenter> listItems(boolean aHierarchy);

    List<EntityRef<LabelId>> listEntries(boolean aHierarchy);

    Presenter findItem(LabelId aLabelId);

	Presenter findItemByLabel(Label aLabel);

	Presenter createItem(Label aLabel, Format aFormat);

    void setExpanded(LabelId aLabelId, boolean aExpanded);

    void setExpanded(LabelItem aItem, boolean aExpanded);
}
