/*
 * Runs onSelectionChanged under a reentrancy flag kept on the owning panel. While a handler runs,
 * owner.selecting is true, so selection events it causes, in this or any other
 * GuardedSelectionListener of the same owner, return at once. The finally clears the flag even
 * when the handler throws.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 選択処理中に発生した選択変更を無視するリスナー。
 */
abstract class GuardedSelectionListener implements ListSelectionListener {

    final ContributorPanel2 owner;

    GuardedSelectionListener(ContributorPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (owner.selecting) {
            return;
        }
        owner.selecting = true;
        try {
            onSelectionChanged(e);
        } finally {
            owner.selecting = false;
        }
    }

    public abstract void onSelectionChanged(ListSelectionEvent e);
}
