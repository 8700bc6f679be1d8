/*
 * Shows a document's triggers as a titled table, with a localized heading at the top and the table
 * of trigger settings filling the rest. The table has three columns: execution order, action and
 * action type, and one shared renderer draws all of them. Only the action column gets an editor.
 * That editor is a selector fed by the trigger settings' action source, and each list entry
 * carries an icon from TriggerIconProvider, which picks between the two static icons declared here
 * by the kind of each action item.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.localize.Captioning;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.ui.components.IconListRenderer;
import com.misalia.app.common.ui.components.LayoutHelper;
import com.misalia.app.common.ui.components.PointOfViewListRenderer;
import com.misalia.app.common.ui.components.PointOfViewTableRenderer;
import com.misalia.app.uimodel.spec.TriggerSettings;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.i18n.names.LocalizedPointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.LocalizedTexts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class TriggerPanel extends JPanel {

    /**
     * Package-private so TriggerIconProvider can return it. It is loaded once when the class is
     * initialised and scaled to 16 by 16 pixels, the same size as the script icon below.
     */
    static final Icon objectFormIcon =
            new FlatSVGIcon(TriggerPanel.class.getClassLoader().getResource("icons/object-form.svg"))
                    .derive(16, 16);
    static final Icon objectScriptIcon =
            new FlatSVGIcon(
                            TriggerPanel.class.getClassLoader().getResource("icons/object-script.svg"))
                    .derive(16, 16);
    private final JFrame frame;
    private final AppContext appContext;
    private final PointOfView pointOfView;
    private final TriggerSettings triggers;
    private final LocalizedTexts captions;

    /**
     * All fields are assigned before buildLayout runs, because building the table reads frame,
     * triggers, appContext and pointOfView.
     */
    public TriggerPanel(JFrame parent, AppContext appContext, PointOfView pointOfView, TriggerSettings triggers) {
        super(new BorderLayout());
        this.frame = parent;
        this.appContext = appContext;
        this.pointOfView = pointOfView;
        this.triggers = triggers;
        this.captions = new LocalizedTexts(Captions.class, appContext);

        buildLayout();
    }

    private void buildLayout() {

        JLabel title = new JLabel();
        // If the look and feel defines no font under this key, UIManager returns null and the
        // label falls back to its container's font.
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        Captioning.setLabelText(captions, title, "panel.title.triggers");

        TablePanel triggerTable =
                createTriggerTable();

        JPanel tablePanel = new JPanel();
        // A one-cell grid whose single row and column both carry weight 1.0, so the table takes
        // all the space the panel gets.
        LayoutHelper.layoutGrid(
                tablePanel,
                new double[] {1.0d},
                new double[] {1.0d},
                new Component[][] {{triggerTable}});

        tablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        add(title, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);
    }

    private TablePanel createTriggerTable() {

        TablePanel result =
                TablePanel.create(
                        frame,
                        triggers,
                        triggers.getTriggerTable(),
                        appContext);

        PointOfViewTableRenderer genericRenderer =
                new PointOfViewTableRenderer(pointOfView, true);

        result.addColumn(
                "Action Number",
                captions,
                "table.header.trigger.execution.order",
                genericRenderer,
                null);

        // The only column with an editor. The selector offers values from the action source and
        // renders each entry through a localized point of view, with an icon added by
        // TriggerIconProvider.
        result.addColumn(
                "Action",
                captions,
                "table.header.trigger.action",
                genericRenderer,
                new SelectorCellEditor(
                        frame,
                        triggers,
                        triggers.getActionSource(),
                        appContext,
                        new IconListRenderer(
                                new PointOfViewListRenderer((PointOfView) new LocalizedPointOfView(appContext)),
                                new TriggerIconProvider(this))));

        result.addColumn(
                "Action Type",
                captions,
                "table.header.trigger.action.type",
                genericRenderer,
                null);

        // Keys must equal the column names given to addColumn above; the action column gets 4
        // against 1 for each of the others.
        Map widths = new HashMap<>();
        widths.put("Action Number", 1);
        widths.put("Action", 4);
        widths.put("Action Type", 1);
        result.setColumnWidths(widths);

        // In JTable this turns off both row and column selection at once.
        result.getTable().setCellSelectionEnabled(false);

        // With the scroll bar always present, the viewport width does not change as rows are added
        // or removed past the visible height.
        result.getScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        return result;
    }
}
