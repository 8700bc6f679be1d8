package com.misalia.app.common.localize;

import com.misalia.app.common.binding.FormPanel;
import com.misalia.basis.label.BaseLocalizedText;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The editor of an expression in the application's languages (the message of the validation
 * rules): the primary {@link FormPanel}.
 */
public class ExpressionEditor extends JPanel {

    private final FormPanel<BaseLocalizedText> form = FormPanel.createPrimaryForm();

    private ExpressionEditor() {
        super(new BorderLayout());
        add(form, BorderLayout.CENTER);
    }

    public static ExpressionEditor create() {
        return new ExpressionEditor();
    }

    /** The form that the expression is edited in. */
    public FormPanel<BaseLocalizedText> getForm() {
        return form;
    }
}
