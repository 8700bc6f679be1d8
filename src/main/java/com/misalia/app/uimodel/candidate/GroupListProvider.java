/*
 * Supplies the value group items of a CandidateModel's candidate set as a selectable Swing list.
 * getSource returns that set. createListModel builds a fresh SelectableListModel on each call,
 * starting on the first entry and sending selections through a GroupSelectionListener to the
 * owner's setSelectedItem.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.model.ValueGroupEntry;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.basis.util.collection.ListUtil;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class GroupListProvider implements ListModelProvider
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
    GroupListProvider(
        final CandidateModel owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // メソッド [publish]
    // ------------------------------------------------------------------------

    /**
     * 一覧の元となる値を返します。
     *
     * @return 候補集合 (または null)
     */
    @SuppressWarnings("synthetic-access")
    public Object getSource()
    {
        return this.owner.getCandidateSet();
    }

    /**
     * 評価値グループ項目の一覧モデルを生成します。
     *
     * @return 非 null
     */
    @SuppressWarnings("synthetic-access")
    public ListModel createListModel()
    {
        //  要素一覧を取得し、モデルを生成して返す
        List<ValueGroupEntry> list
            = Collections.emptyList();
        // Whether anything is loaded is judged from the collection field; before the first update
        // the list stays the empty immutable list.
        if (this.owner.candidates != null)
        {
            list
                = this.owner.getCandidateSet()
                    .getValueGroupEntries();
        }

        // The third argument is the list's first entry as ListUtil.first reports it, which fixes
        // where the selection starts.
        return new SelectableListModel(
            this.owner,
            list,
            ListUtil.first(list),
            new GroupSelectionListener(this));
    }
}
