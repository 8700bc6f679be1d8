package com.misalia.app.service.request.form;

import com.misalia.app.command.model.edition.EditionModelCommand;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.options.FormOptions;
import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.basis.label.Label;

/**
 * The Browser form's request for the document of a form page: the page of a
 * participant under a style, in the edition of the header and, where one is given, compared with
 * the edition of the footer; the {@link EditionModelCommand} of those.
 */
public class ComparativeFormQuery extends EditionModelCommand implements FormResult {
    private static final long serialVersionUID = 1L;

    /**
     * @param sheetIndex the version of the page that the form gadget holds
     * @param participant the participant's page (a participant's window)
     * @param header the edition's point of view
     * @param footer the compared edition's point of view, or null for none
     * @param editable whether the document may be edited
     */
    public ComparativeFormQuery(final AppId application, final FormPage page, final int sheetIndex,
            final Object participant, final FormStyle style, final PointOfView header, final PointOfView footer,
            final FormOptions options, final boolean editable) {
        super(application, (EditionKey) page, sheetIndex, (WindowInfo) participant, style, editionOf(header),
                editionOf(footer), null, !editable);
    }

    /** The edition that a point of view of an edition names; null for none. */
    private static FormRef editionOf(final PointOfView pointOfView) {
        final Label edition = pointOfView == null ? null : pointOfView.get(ActionItem.EDITION);
        return edition == null ? null : FormRef.parse(edition.toString());
    }
}
