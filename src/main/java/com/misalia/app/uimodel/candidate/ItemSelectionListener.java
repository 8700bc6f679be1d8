/*
 * Relays picks in the candidate entry list to the CandidateModel behind the ItemListProvider.
 * selected takes the untyped item, casts it to CandidateEntry and hands it to select, which makes
 * it the owner's selected candidate.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.model.CandidateEntry;
import com.misalia.app.common.model.SelectionListener;

class ItemSelectionListener implements SelectionListener
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    /**
     * 当リスナを所有するプロバイダ。
     */
    final ItemListProvider owner;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param owner このインスタンスを所有するプロバイダ。
     *              see {@link #owner}
     */
    ItemSelectionListener(
        final ItemListProvider owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // メソッド
    // ------------------------------------------------------------------------

    /**
     * 指定の候補アイテムを選択します。
     *
     * @param index 番号
     * @param item  候補アイテム
     */
    @SuppressWarnings("synthetic-access")
    public void select(
        final int         index,
        final CandidateEntry item)
    {
        // The model is reached through the provider's owner, and the index is not used.
        // setSelectedCandidate fires a change even when the entry is unchanged, e.g. picking entry
        // 2 twice notifies listeners twice.
        this.owner.owner.setSelectedCandidate(item);
    }

    @Override
    public void selected(
        final int    index,
        final Object item)
    {
        @SuppressWarnings("unchecked")
        final CandidateEntry tmp
            = (CandidateEntry) item;
        this.select(index, tmp);
    }
}
