/*
 * Split document panel for submissions. It forwards all of its constructor arguments, plus two
 * fixed values, to DocumentSplitPanel, builds its layout, and uses the ledger edition field as its
 * header.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.collections.Provider;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.app.common.mlgadgets.TitleBinder;
import com.misalia.app.common.framework.TabEvent;
import com.misalia.app.common.framework.ValueSource;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.browser.DocumentSplitPanel;
import com.misalia.app.uimodel.picker.PickerModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

import javax.swing.JFrame;
import javax.swing.JPanel;

final class SubmissionBrowserPanel extends DocumentSplitPanel {

    SubmissionBrowserPanel(
            final FormGadgetsAccess formGadgetsAccess,
            final ValueSource valueSource,
            final PickerModel pickerModel,
            final JFrame frame,
            final Localizer resources,
            final TitleBinder titleBinder,
            final StringResolver<Object, Object> settings,
            final ActionGroup actionGroup,
            final TabEvent tabChangeLatch,
            final Provider<Object> iconProvider) {
        // The superclass gets the ten arguments followed by false and 0.0. buildLayout runs only
        // after the superclass constructor has finished.
        super(formGadgetsAccess, valueSource, pickerModel, frame, resources, titleBinder, settings, actionGroup, tabChangeLatch, iconProvider, false, 0.0);
        buildLayout();
    }

    @Override
    protected JPanel createHeaderPanel() {
        // The header is the ledger edition field built by the superclass.
        return createLedgerEditionField();
    }

}
