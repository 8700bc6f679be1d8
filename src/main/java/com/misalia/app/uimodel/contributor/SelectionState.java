/*
 * States for what is currently selected: no application, an application's status list, or a
 * workspace.
 */
package com.misalia.app.uimodel.contributor;

public enum SelectionState {

    /**
     * アプリが選択されていない状態を示します。
     *
     */
    NO_APPLICATION_SELECTED,

    /**
     * アプリのステータス一覧が選択された状態を
     * 示します。
     *
     */
    STATUS_LIST_SELECTED,

    /**
     * ワークスペースが選択された状態を示します。
     *
     */
    WORKSPACE_SELECTED
}
