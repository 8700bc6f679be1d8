/*
 * Reaches the model through the provider's owner field on each selection, so the listener keeps no
 * selection state of its own.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.model.SelectionListener;

/**
 * 候補一覧の選択を候補の番号として UI モデルに伝えます。
 */
class CandidateSelectionListener implements SelectionListener
{
    final CandidateListProvider owner;

    CandidateSelectionListener(
        final CandidateListProvider owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void selected(
        final int    index,
        final Object item)
    {
        // The item argument is dropped, and only the index reaches the model.
        this.owner.owner.setSelectedIndex(index);
    }
}
