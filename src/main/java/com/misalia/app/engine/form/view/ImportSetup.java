package com.misalia.app.engine.form.view;

import com.misalia.app.common.layout.FieldLayout;
import com.misalia.app.common.layout.FormOptions;
import com.misalia.app.model.form.template.FormContext;
import com.misalia.app.model.form.template.FormTemplate;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Sets up the import of rows into a form: the layout of the template's fields in a row under the
 * options, and which field each column fills. Both are null until the server has run it.
 */
public class ImportSetup extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final FormContext context;

    private final FormTemplate template;

    private final FormOptions options;

    private FieldLayout layout;

    private Object mapping;

    public ImportSetup(final FormContext context, final FormTemplate template, final FormOptions options) {
        this.context = context;
        this.template = template;
        this.options = options;
    }

    @Override
    public void execute(final ExecutionContext executionContext) {
        layout = template.getLayout(options);
        mapping = template.getMapping(layout);
    }

    /** The form's context, which the import reads its values in. */
    public FormContext getContext() {
        return context;
    }

    public FieldLayout getLayout() {
        return layout;
    }

    public Object getMapping() {
        return mapping;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Set Up Import" },
            { "ja", "インポート設定" } });
    }
}
