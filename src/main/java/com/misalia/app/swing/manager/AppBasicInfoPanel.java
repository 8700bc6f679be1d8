/*
 * Panel showing an application's basic information: a multilingual info section above a combo box
 * for choosing the application type, both bound to an AppInfoModel. The main constructor passes
 * its arguments to InfoPanelBase, keeps the model, localizer and captions, and then calls
 * initialize. The second constructor builds an AppBasicInfoModel from an ApplicationSelector and
 * delegates to the first. createComponent and createPanel return the same layout, built from
 * createInfoPanel and createTypePanel.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.common.mlgadgets.MultilingualPanels;
import com.misalia.app.common.mlgadgets.UiResources;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.swing.common.InfoPanelBase;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.appinfo.AppBasicInfoModel;
import com.misalia.app.uimodel.appinfo.AppInfoModel;
import com.misalia.app.uimodel.editor.ApplicationSelector;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class AppBasicInfoPanel extends InfoPanelBase {

    private final CaptionBundle captions;
    private final AppInfoModel model;
    private final Localizer captionFactory;

    AppBasicInfoPanel(JFrame frame, AppInfoModel model, UiResources uiResources, Localizer captionFactory
            , StringResolver formatter, Callback selectCallback) {
        super(frame, model, uiResources, captionFactory, Captions.class, "panel.title.app.basic.info", null, formatter, selectCallback);
        this.model = model;
        this.captionFactory = captionFactory;
        // Captions are looked up once for the Captions class and reused for the type label.
        this.captions = this.captionFactory.getCaptions(Captions.class);

        // Kept after the field assignments: createInfoPanel and createTypePanel read model,
        // captionFactory and captions, so any build started from here needs all three set.
        this.initialize();
    }

    /**
     * The page over an application selector (in the Manager): the selector's application, read and
     * saved through the selector's link, may be edited while the selector allows edits. The gadgets
     * are the page's resources where the window's host is both.
     */
    AppBasicInfoPanel(JFrame frame, ApplicationSelector selector, GadgetContext gadgets, LocaleContext bundle,
            Translator converter, Callback selectCallback) {
        // The selector's isEditable is passed as a method reference, not as a value read once
        // here. A GadgetContext that is not also UiResources becomes null, and the Translator's
        // translate method is used as the StringResolver.
        this(frame, new AppBasicInfoModel(selector.getExecutor(), selector.getApplicationId(),
                Condition.from(selector::isEditable)), gadgets instanceof UiResources ? (UiResources) gadgets : null,
                bundle, converter::translate, selectCallback);
    }

    @Override
    protected JPanel createPanel() {
        // Info section goes to NORTH and the type row to SOUTH, so the type row stays below the
        // multilingual fields.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createInfoPanel(), BorderLayout.NORTH);
        panel.add(this.createTypePanel(), BorderLayout.SOUTH);
        return panel;
    }

    private JPanel createInfoPanel() {
        return MultilingualPanels.createPanel(this.captionFactory, this.model, this.model.getListSource());
    }

    private JPanel createTypePanel() {
        // The combo is bound to the model's type items and its entries are drawn with the
        // inherited formatter through UnitListRenderer.
        JComboBox comboBox = new SizedComboBox(20, 0);
        Bindings.bind(this.model, comboBox, this.model.getTypeItems());
        comboBox.setRenderer(new UnitListRenderer(this.getFormatter()));
        JLabel comboBoxLabel = LabelUtil.createLabel(comboBox, this.captions, "title.app.type");
        // One-row grid with column weights 0.4 for the label and 0.6 for the combo, wrapped in a
        // left-aligned flow panel.
        JPanel topPanel = CellEditApplier.createGrid(
                new double[]{0.4, 0.6}, new Component[][]{
                        {comboBoxLabel, comboBox}});
        JPanel flowPanel = new JPanel(new AlignedFlowLayout(FlowLayout.LEFT));
        flowPanel.add(topPanel);
        return flowPanel;
    }

    @Override
    protected JComponent createComponent() {
        // Builds a fresh panel on each call; nothing is cached between calls.
        return this.createPanel();
    }
}
