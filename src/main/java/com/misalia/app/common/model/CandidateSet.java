package com.misalia.app.common.model;

import java.util.List;

import com.misalia.app.common.ui.TreeListenerSupport;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A period table as the period table editor edits it: its units, its views and its tree of
 * relative periods ({@link com.misalia.app.common.period.PeriodTable} is one).
 */
public interface CandidateSet {

    /** The root of the tree of relative periods. */
    RelativePeriodNode getRoot();

    /** Hands the tree's changes to the listeners of the support (the editor's tree model). */
    void setListenerSupport(TreeListenerSupport support);

    List<CandidateEntry> getCandidateEntries();

    List<ValueGroupEntry> getValueGroupEntries();

    /** The table's name. */
    LocalizedText getLabel();
}
