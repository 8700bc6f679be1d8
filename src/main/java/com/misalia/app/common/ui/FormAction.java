package com.misalia.app.common.ui;

/**
 * The command of a form's OK button (the import of the checked forms): it runs while it is
 * enabled.
 */
public interface FormAction extends UiAction {

    void perform();

    @Override
    default void execute() {
        if (isEnabled()) {
            perform();
        }
    }
}
