/*
 * Builds a command panel for a LabelPatternEditor in one of two modes, chosen by isDesignMode. The
 * design panel gets a Basic Information tab with the model's property panel and a Customizable
 * check box. The maintenance panel gets a Translation Rules tab holding the sortable pattern table
 * with clipboard buttons. The mode also picks the title key passed to the superclass. createBody
 * returns buildTitle's tab container, which reads editModel and captions20, so the constructor
 * sets those fields before calling initialize().
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.translation.LabelPatternEditor;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Represents a panel showing table maintenance describes.
 */
public class TranslationTablePanel extends AbstractCommandPanel {

    private LabelPatternEditor editModel;
    /**
     * Built from the same change listener and loader as the provider passed to the superclass, but
     * a separate instance.
     */
    private final PropertyProvider captionSource;
    /**
     * Captions for the tab titles, the check box and the column headers; the property panel and
     * the table builder use the superclass's getCaptions() instead.
     */
    private final CaptionBundle captions20;

    /**
     * Constructs an instance of TranslationTablePanel.
     *
     * @param window the owner of settings dialog
     * @param model model for this panel
     * @param builder form builder
     * @param helperFactory caption resource loader
     * @param preferences preference of application
     * @param panelHomer callback of this panel
     */
    public TranslationTablePanel(JFrame window,
            LabelPatternEditor model,
            FormBuilder builder,
            BundleLoader helperFactory,
            ViewContext preferences,
            Callback panelHomer) {
        // isDesignMode picks "panel.title.translation.table.design" or
        // "panel.title.translation.table.maintenance" as the title key.
        super(window,
                model, builder, helperFactory,
                Captions.class,
                model.isDesignMode()
                ? Captions.DESIGN_PANEL_TITLE_KEY
                : Captions.MAINTENANCE_PANEL_TITLE_KEY,
                new PropertyProvider(
                model.getChangeListener(),
                helperFactory),
                preferences, panelHomer);
        editModel = model;
        captions20 = helperFactory.createCaptions(Captions.class);
        // create property source
        captionSource = new PropertyProvider(
                model.getChangeListener(),
                helperFactory);
        // layout this panel
        initialize();
    }//TranslationTablePanel

    /**
     * Constructs an instance whose values are shown through a translator (the manager pages).
     */
    public TranslationTablePanel(JFrame window,
            LabelPatternEditor model,
            FormBuilder builder,
            BundleLoader helperFactory,
            Translator converter,
            Callback panelHomer) {
        // The cast gives converter::translate ViewContext as its target type, selecting the
        // ViewContext constructor, which passes it on as preferences.
        this(window, model, builder, helperFactory, (ViewContext) converter::translate, panelHomer);
    }

    /**
     * Builds the tabbed content of this panel.
     *
     * @return panel containing the tabs
     */
    protected JPanel buildTitle() {
        JPanel titlePart = new JPanel(new BorderLayout());
        JTabbedPane commandContainer = new JTabbedPane(JTabbedPane.TOP);
        titlePart.add(commandContainer, BorderLayout.CENTER);
        // create all command panel.
        // each panel represent one process of this component
        List captionIds = new ArrayList();
        // Exactly one tab is added either way; its title starts as the raw key, and captionIds
        // collects the same key in tab order for bindTabTitles.
        if (editModel.isDesignMode()) {
            commandContainer.addTab(
                    Captions.BASIC_INFO_TITLE_KEY,
                    createDeleteCommand());
            captionIds.add(Captions.BASIC_INFO_TITLE_KEY);
        } else {
            commandContainer.addTab(
                    Captions.RULES_TITLE_KEY,
                    createReacquireCommand());
            captionIds.add(Captions.RULES_TITLE_KEY);
        }
        // set captions to tabs
        LabelBinder.bindTabTitles(
                captions20,
                commandContainer,
                (String[]) captionIds.toArray(
                new String[captionIds.size()]));
        return titlePart;
    }//buildTitle

    /**
     * Creates the basic information panel.
     *
     * @return builded command panel
     */
    private JPanel createDeleteCommand() {
        // From top to bottom: the property panel, a 10 px gap, the check box, then vertical glue,
        // which is also passed as the layout's elastic component.
        JPanel commandPanel = new JPanel(new BorderLayout());
        // create body components
        // 1st part
        JPanel deleteOptionPart =
                LayoutUtils.createPropertyPanel(getCaptions(), editModel,
                editModel.getChangeListener());
        // 2nd part
        // just spacer
        Component spacer = Box.createVerticalStrut(10);

        // 3rd part
        JCheckBox deleteManualBox = new JCheckBox();
        // Captioned " Customizable" in English and bound to editModel.getLabelModel(); the border
        // adds 5 px on the left.
        LabelBinder.bindButtonText(captions20, deleteManualBox,
                Captions.CUSTOMIZABLE_TITLE_KEY);
        ComponentBinder.bindToggleButton(editModel,
                deleteManualBox,
                editModel.getLabelModel());
        deleteManualBox.setBorder(
                BorderFactory.createEmptyBorder(0, 5, 0, 0));
        // 4th, elastic spacer
        Component elasticSpacer = Box.createVerticalGlue();
        // layout controls
        ComponentSizer.layoutVertically(commandPanel,
                new Component[]{deleteOptionPart,
                    spacer, deleteManualBox, elasticSpacer},
                elasticSpacer);
        return commandPanel;
    }

    /**
     * Creates the translation rules panel.
     *
     * @return builded command panel
     */
    private JPanel createReacquireCommand() {
        // Follows the same steps as TranslationTableDialog's table panel, except that the
        // clipboard buttons run editModel.getPreModel() and getPostModel(), and SortableTable gets
        // getCaptions() as its last argument where the dialog passes a BundleLoader.
        List buttons = new ArrayList();
        buttons.add(null);
        buttons.add(null);
        buttons.add(new LocalizedButton(captions20,
                Captions.TO_CLIPBOARD_BUTTON_KEY,
                Icons.EXPORT_ICON,
                2, editModel.getPreModel()));
        buttons.add(new LocalizedButton(captions20,
                Captions.FROM_CLIPBOARD_BUTTON_KEY,
                Icons.IMPORT_ICON,
                2, editModel.getPostModel()));
        SortableTable tablePart = SortableTable.create(
                getFrame(), editModel,
                editModel.getPatternTable(),
                buttons,
                getCaptions());
        // set header captions
        RowRenderer renderer = new RowRenderer(getPreferences(), true);
        // Column ids must match the columnWidths keys below exactly; the headers show "Code to
        // Translate" and "Translated Code" in English.
        tablePart.addColumn("Pre Label Pattern",
                captions20,
                Captions.PRE_LABEL_HEADER_KEY,
                renderer, null);
        tablePart.addColumn("Post Label Pattern",
                captions20,
                Captions.POST_LABEL_HEADER_KEY,
                renderer, null);
        Map columnWidths = new HashMap();
        columnWidths.put("Pre Label Pattern", 1);
        columnWidths.put("Post Label Pattern", 1);
        tablePart.setColumnWeights(columnWidths);
        tablePart.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return tablePart;
    }//createReacquireCommand

    /**
     * The body is the BorderLayout panel from buildTitle that wraps the tab container.
     */
    @Override
    protected JComponent createBody() {
        return buildTitle();
    }
}// TranslationTablePanel
