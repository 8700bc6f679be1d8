/*
 * Supplies the candidate list of a CandidateModel as a selectable Swing list model. getSource
 * exposes the owner's loaded candidate collection itself. createListModel builds a fresh
 * SelectableListModel from that collection's candidates, formats each with the candidate set's
 * label, and reports picks to a CandidateSelectionListener. Every method reads the owner's
 * candidates field at call time, so results follow whatever update or applyChange last stored
 * there.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class CandidateListProvider implements ListModelProvider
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
    CandidateListProvider(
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
        // Returns the collection object, not its candidate set, and it is null before the owner's
        // first update.
        return this.owner.candidates;
    }

    /**
     * 候補の一覧モデルを生成します。
     *
     * @return 非 null
     */
    @SuppressWarnings("synthetic-access")
    public ListModel createListModel()
    {
        //  要素一覧を取得し、モデルを生成して返す
        final List list
            = (this.owner.candidates == null)
                ? Collections.emptyList()
                : this.owner.candidates.getCandidates();
        // Before anything is loaded the list is empty and the format null, so the model can still
        // be built; the owner also serves as the model's owner argument.
        return new SelectableListModel(
            this.owner,
            list,
            this.getFormat(),
            new CandidateSelectionListener(this));
    }

    // ------------------------------------------------------------------------
    // メソッド [内部]
    // ------------------------------------------------------------------------

    /**
     * 要素の書式を取得します。
     *
     * @return 書式 ({@link LocalizedText} または null)
     */
    @SuppressWarnings("synthetic-access")
    private LocalizedText getFormat()
    {
        return (this.owner.candidates == null)
            ? null
            : ((this.owner.candidates.getCandidateSet() == null)
                ? null
                : this.owner.candidates.getCandidateSet().getLabel());
    }
}
