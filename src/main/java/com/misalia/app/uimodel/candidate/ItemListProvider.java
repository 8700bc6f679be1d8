/*
 * Supplies the candidate entries of a CandidateModel's candidate set as a selectable Swing list.
 * getSource returns that set. createListModel builds a fresh SelectableListModel on each call,
 * starting on the first entry and routing selections through an ItemSelectionListener to the
 * owner's setSelectedCandidate.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.model.CandidateEntry;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.basis.util.collection.ListUtil;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ItemListProvider implements ListModelProvider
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
    ItemListProvider(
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
     * 候補アイテムの一覧モデルを生成します。
     *
     * @return 非 null
     */
    @SuppressWarnings("synthetic-access")
    public ListModel createListModel()
    {
        //  要素一覧を取得し、モデルを生成して返す
        List<CandidateEntry> list
            = Collections.emptyList();
        // Whether anything is loaded is judged from the collection field; until the owner's first
        // update the list is the empty immutable list.
        if (this.owner.candidates != null)
        {
            list
                = this.owner.getCandidateSet()
                    .getCandidateEntries();
        }

        // As with the value group list, the starting selection comes from ListUtil.first, and the
        // owner also serves as the model's owner argument.
        return new SelectableListModel(
            this.owner,
            list,
            ListUtil.first(list),
            new ItemSelectionListener(this));
    }
}
