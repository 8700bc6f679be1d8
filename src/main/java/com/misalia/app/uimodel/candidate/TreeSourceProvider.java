/*
 * Lets the TreeModelHolder of a CandidateModel build the period group tree on demand. getSource
 * reports the candidate set the tree comes from. createTreeModel delegates to the owner, which
 * wraps the current set in a new CandidateTreeModel and attaches a TreeChangeListener.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.ui.TreeModelFactory;
import com.misalia.app.common.ui.TreeModelProvider;

class TreeSourceProvider implements TreeModelFactory
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    /**
     * 当プロバイダを所有するモデル。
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
    TreeSourceProvider(
        final CandidateModel owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // メソッド [publish]
    // ------------------------------------------------------------------------

    /**
     * ツリーの元となる値を返します。
     *
     * @return 候補集合 (または null)
     */
    @SuppressWarnings("synthetic-access")
    public Object getSource()
    {
        return this.owner.getCandidateSet();
    }

    /**
     * ツリーモデルを生成します。
     *
     * @return 非 null
     */
    @SuppressWarnings("synthetic-access")
    public TreeModelProvider createTreeModel()
    {
        // Each call yields a new tree model with its own listener, bound to the set the owner
        // holds at that moment.
        return this.owner.createTreeModel();
    }
}
