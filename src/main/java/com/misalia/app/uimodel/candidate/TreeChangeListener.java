/*
 * Turns every tree model event from the candidate tree into one call to
 * CandidateModel.treeModelChanged, which flags the owner as modified and fires a change. The event
 * contents are not inspected, so an insert, a removal, a node change and a structure change all
 * count the same.
 */
package com.misalia.app.uimodel.candidate;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeChangeListener implements TreeModelListener
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    /**
     * 当リスナを所有するモデル。
     * たいていのメソッドは、暗黙のうちにこのモデルを対象に動作します。
     */
    final CandidateModel owner;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param owner このインスタンスを所有するモデル。
     *              see {@link #owner}
     */
    TreeChangeListener(
        final CandidateModel owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // メソッド
    // ------------------------------------------------------------------------

    @SuppressWarnings("synthetic-access")
    @Override
    public void treeNodesChanged(
        final TreeModelEvent e)
    {
        // The event's path and indices go unused; only the fact of a change reaches the owner.
        this.owner.treeModelChanged();
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void treeNodesInserted(
        final TreeModelEvent e)
    {
        this.owner.treeModelChanged();
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void treeNodesRemoved(
        final TreeModelEvent e)
    {
        this.owner.treeModelChanged();
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void treeStructureChanged(
        final TreeModelEvent e)
    {
        // A structure change, such as a whole subtree being replaced, is also treated as an edit
        // and sets the modified flag.
        this.owner.treeModelChanged();
    }
}
