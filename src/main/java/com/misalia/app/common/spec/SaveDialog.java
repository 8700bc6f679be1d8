package com.misalia.app.common.spec;

import com.misalia.app.common.data.pov.Pov;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;

/**
 * Asks where a document spec is saved (the spec editor): the point of view and the page chosen
 * among those offered.
 */
public interface SaveDialog {

    /**
     * Shows the dialog for the spec's references, starting from the point of view; false when it
     * was cancelled.
     */
    boolean show(List references, Pov current, List<SelectionItem> pages, boolean always);

    /** The point of view chosen. */
    Pov getPov();

    /** The page chosen. */
    SelectionItem getPageSelection();
}
