/*
 * Cell editor for the participant and user-account columns. It takes its frame, model and context
 * from the owning panel and reports each changed row back to that panel's model.
 */
package com.misalia.app.swing.participant;

import com.misalia.app.common.mlgadgets.ColumnEditor;
import com.misalia.app.common.binding.ColumnSource;

/**
 * 参加先セルエディタ
 *
 */
class ParticipantColumnEditor extends ColumnEditor {
    /** 親パネル */
    final ParticipantAuthPanel owner;

    /**
     * 参加先カラム編集エディタ。本エディタはパッケージローカルとする。
     *
     * @param owner 親パネル
     * @param p 編集ソース。
     */
    ParticipantColumnEditor(ParticipantAuthPanel owner, ColumnSource p) {
        super(owner.getFrame(), owner.model, p, owner.getContext());
        this.owner = owner;
    }

    /**
     * Passes the edited row index straight to model.updateRow.
     */
    public void onValueChanged(int row) {
        owner.model.updateRow(row);
    }
}
