package com.misalia.app.swing.docdesign;

import com.misalia.app.uimodel.docspec.UnitFormatModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The amount display tab of a design as the design settings panel adds it: the {@link
 * AmountFormatPanel} of the model's unit format.
 */
final class AmountDisplayPanel extends JPanel {

    AmountDisplayPanel(JFrame frame, BundleLoader context, ViewContext session, UnitFormatModel model) {
        super(new BorderLayout());
        add(new AmountFormatPanel(frame, context, session, model), BorderLayout.CENTER);
    }
}
