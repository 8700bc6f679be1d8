/*
 * Forwards selections from the value group item list to the CandidateModel that owns the providing
 * GroupListProvider. selected receives an untyped item from the list model and casts it to
 * ValueGroupEntry. It then passes the item on through select, which stores it as the owner's
 * selected item.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.model.ValueGroupEntry;
import com.misalia.app.common.model.SelectionListener;

class GroupSelectionListener implements SelectionListener
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    /**
     * 当リスナを所有するプロバイダ。
     */
    final GroupListProvider owner;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param owner このインスタンスを所有するプロバイダ。
     *              see {@link #owner}
     */
    GroupSelectionListener(
        final GroupListProvider owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // メソッド
    // ------------------------------------------------------------------------

    /**
     * 指定の評価値グループ項目を選択します。
     *
     * @param index 番号
     * @param item  評価値グループ項目
     */
    @SuppressWarnings("synthetic-access")
    public void select(
        final int         index,
        final ValueGroupEntry item)
    {
        // The index is ignored and only the entry matters; setSelectedItem fires a change on every
        // call, even when the same entry is picked again.
        this.owner.owner.setSelectedItem(item);
    }

    @Override
    public void selected(
        final int    index,
        final Object item)
    {
        @SuppressWarnings("unchecked")
        final ValueGroupEntry tmp
            = (ValueGroupEntry) item;
        this.select(index, tmp);
    }
}
