package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

/**
 * The contributor's print button over its form gadgets, which the contributor's editor panel shows:
 * it runs the browser's {@link PrintAction}.
 */
public final class ExportAction extends ActionBase {

    private final PrintAction print;

    public ExportAction(FormGadgetModel model) {
        this.print = new PrintAction(model);
    }

    @Override
    public boolean isAvailable() {
        return print.isAvailable();
    }

    @Override
    protected void perform() {
        print.execute();
    }
}
