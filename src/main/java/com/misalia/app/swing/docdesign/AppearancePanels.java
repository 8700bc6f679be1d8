package com.misalia.app.swing.docdesign;

import com.misalia.app.uimodel.docspec.WatermarkOptionsPresenter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JPanel;

/**
 * The report appearance and unit indication tabs of a design, as the design settings panel adds
 * them ({@link ReportFormatPanel}'s tabs).
 */
final class AppearancePanels {

    private AppearancePanels() {
    }

    static JPanel createReportAppearancePanel(BundleLoader resources, ViewContext context,
            WatermarkOptionsPresenter settings) {
        return ReportFormatPanel.createAppearanceTab(resources, context, settings);
    }

    static JPanel createUnitIndicationPanel(BundleLoader resources, WatermarkOptionsPresenter settings) {
        return ReportFormatPanel.createUnitIndicationTab(resources, settings);
    }
}
