package com.misalia.app.request.tasks.project;

import com.misalia.app.command.admin.document.CreateDocumentCommand;
import com.misalia.app.document.model.Edition;
import com.misalia.app.model.core.project.ProjectTemplate;
import com.misalia.basis.data.Values;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.codec.OptionalValue;

/**
 * The new-application dialog's request ({@link CreateDocumentCommand}): the application gets the
 * label and name, from the template, or from the definition document when its text is given.
 */
public class CreateProjectTask extends CreateDocumentCommand {
    private static final long serialVersionUID = 1L;

    public CreateProjectTask(final LabelScheme scheme, final LabelFormat format, final ProjectTemplate template,
            final OptionalValue<String> definition) {
        super(scheme.label(),
                format.getName() == null ? null : new MultilingualText(format.getName().toPairs()),
                (Edition) template,
                definition != null && definition.isPresent() ? Values.of(definition.get()) : null);
    }
}
