/*
 * On a window close request, runs the menu bar's auxToolBar command only when that command reports
 * itself enabled; when it is disabled, this listener does nothing.
 */
package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * クローズが指示されたときの処理を実装するリスナーです。
 */
class DialogCloseListener extends WindowAdapter {
    final AppMenuBar menuBar;

    /**
     * 新しいインスタンスを構築します。
     * @param menuBar メニューバー
     */
    DialogCloseListener(AppMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowClosing(WindowEvent arg0) {
        if (menuBar.auxToolBar.isEnabled()) {
            menuBar.auxToolBar.execute();
        }
    }
}
