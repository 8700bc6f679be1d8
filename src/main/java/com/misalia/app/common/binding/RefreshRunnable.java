/*
 * Forwards each document change to every FormChangeListener of one FormPanel.
 */
package com.misalia.app.common.binding;

import java.util.Iterator;

// Notifies the form's listeners after a document change.
class RefreshRunnable implements Runnable {

    final FormPanel form;

    RefreshRunnable(FormPanel panel) {
        this.form = panel;
    }

    @Override
    public void run() {
        // The live list is read on each run, so listeners added later are included.
        for (Iterator iterator = form.listeners.iterator(); iterator.hasNext();) {
            FormChangeListener item = (FormChangeListener) iterator.next();
            item.onChange();
        }
    }
}
