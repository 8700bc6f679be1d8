package com.misalia.app.swing.participant;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.app.common.mlgadgets.ColumnEditor;
import com.misalia.app.common.binding.ColumnSource;
import com.misalia.framework.ui.model.MenuHost;

import javax.swing.JFrame;

/**
 * 権限セルエディタ
 *
 */
class ResponsibilityColumnEditor extends ColumnEditor {

    /** 親パネル */
    final ResponsibilityPanel owner;

    /**
     * 権限カラム編集エディタ。本エディタはパッケージローカルとする。
     *
     * @param owner 呼び出し者
     * @param frame フレーム
     * @param host メニューホスト
     * @param p カラムソース
     * @param appContext アプリケーションコンテキスト
     */
    ResponsibilityColumnEditor(ResponsibilityPanel owner, JFrame frame, MenuHost host, ColumnSource p, AppContext appContext) {
        // The host is the ResponsibilityModel that ResponsibilityPanel passes in.
        super(frame, host, p, appContext);
        this.owner = owner;
    }

    /**
     * Updates through owner.model rather than the host, so the refresh reaches the panel's model
     * for the edited row.
     */
    public void onValueChanged(int row) {
        owner.model.updateRow(row);
    }
}
