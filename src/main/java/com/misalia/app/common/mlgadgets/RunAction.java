/*
 * Swing action that runs the task of the search panel's tree view, checking canExecute first so
 * that a disabled task is skipped silently.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction
{
    final SearchPanel searchPanel;

    RunAction(SearchPanel searchPanel) {
        this.searchPanel = searchPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (searchPanel.treeView.getTask().canExecute())
            searchPanel.treeView.getTask().execute();
    }
}
