/*
 * Runnable that captures a source, a target, a style and an argument at construction and passes
 * them unchanged to owner.update when run. Both selection fields are raw types, so element types
 * are not checked here.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.data.values.SelectionItem;
import com.misalia.app.common.style.types.FormStyle;

class ScheduledRunner implements Runnable {
    final SelectionItem source;
    final SelectionItem target;
    final FormStyle callback;
    final Object argument;
    final FormGadgetModel owner;

    ScheduledRunner(FormGadgetModel owner, SelectionItem source, SelectionItem target, FormStyle callback, Object argument) {
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.callback = callback;
        this.argument = argument;
    }


    @Override
    public void run() {
        owner.update(source, target, callback, argument);
    }
}
