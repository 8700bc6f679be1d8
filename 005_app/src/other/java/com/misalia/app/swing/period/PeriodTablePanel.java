/*
 * Builds the period table screen with a title text field bound to the model on top, two tabs in
 * the middle and a column of buttons on the right. The tabs hold period units and views, and
 * relative periods. Every child panel gets the same PeriodTableModel, localizer and settings, so
 * edits in any tab or button act on one model. The template button opens
 * SelectPeriodTemplateDialog through ShowPeriodDialogAction, which reads this panel's
 * package-visible model, localizer and settings fields. The two clipboard buttons run commands
 * that the model itself supplies.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.binding.Command;
import com.misalia.app.common.gui.ButtonSpec;
import com.misalia.app.common.gui.LabelUtil;
import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.core.localization.caption.CaptionBundle;
import com.misalia.core.localization.caption.Localizer;
import com.misalia.core.platform.text.StringResolver;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public final class PeriodTablePanel extends BasePanel {

    final PeriodTableModel model;
    final Localizer localizer;
    private final CaptionBundle captions;
    final StringResolver settings;
    /**
     * Created in the field initializer, before the constructor assigns model, so the action must
     * read owner.model only when it runs, as ShowPeriodDialogAction does.
     */
    private final Command selectTemplatesAction = new ShowPeriodDialogAction(this);

    public PeriodTablePanel(JFrame parentFrame, PeriodTableModel model, GadgetContext am, Localizer localizer, StringResolver settings) {
        super(parentFrame, model, am, localizer,
                Captions.class, "panel.title.period.table", settings);
        this.model = model;
        this.localizer = localizer;
        this.captions = localizer.getCaptions(Captions.class);
        this.settings = settings;
        // Called only after every field is set, so any method of this class it reaches already
        // sees model, captions and settings assigned.
        initialize();
    }

    protected JPanel buildPanel() {

        JPanel pnlContent = new JPanel(new BorderLayout());

        JComponent pnlTitle = createHeaderPanel();
        pnlContent.add(pnlTitle, BorderLayout.NORTH);

        JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
        tabs.setBorder(BorderFactory.createEmptyBorder()); // タブ周りの枠線をなくす

        pnlContent.add(tabs, BorderLayout.CENTER);
        // Tabs are added with their caption keys as titles, and the key array below repeats them
        // in the same order; keep the two in step when adding or reordering tabs.
        tabs.addTab("commonmenu.period.units.and.views", new PeriodSettingsPanel(model, localizer, settings));
        tabs.addTab("commonmenu.relatve.periods", new RelativePeriodPanel(model, localizer, settings));
        LabelUtil.localizeTabs(captions, tabs, new String[]{
                "commonmenu.period.units.and.views",
                "commonmenu.relatve.periods",});

        pnlContent.setBorder(BorderFactory.createEmptyBorder(Gadgets.VERTICAL_GAP, Gadgets.HORIZONTAL_GAP, Gadgets.VERTICAL_GAP, Gadgets.HORIZONTAL_GAP));

        // メインコンテンツとボタンパネルを並べる。
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(pnlContent, BorderLayout.CENTER);
        // ボタンパネルを生成
        JComponent pnlButton = createButtonPanel();
        mainPanel.add(pnlButton, BorderLayout.EAST);

        return mainPanel;
    }

    /**
     * ヘッダパネル生成
     */
    private JComponent createHeaderPanel() {

        JTextField textField = new JTextField();

        JPanel mainPanel = new JPanel(new BorderLayout());
        // The text field fills the center of the header and is bound to the model's title just
        // after the border is set.
        mainPanel.add(textField, BorderLayout.CENTER);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

        // バインディング処理
        Binder.bind(model, textField, model.getTitle());

        return mainPanel;
    }

    /**
     * 選択ボタンパネル生成
     */
    private JPanel createButtonPanel() {
        List<Object> objects = new ArrayList<Object>();

        ButtonSpec button1 = new ButtonSpec(captions, "button.select.templates", null, 2, selectTemplatesAction);
        objects.add(button1);
        // A null entry sits between the template button and the two clipboard buttons in the list
        // handed to LabelUtil.createButtonPanel; keep its position when reordering buttons.
        objects.add(null);
        ButtonSpec button2 = new ButtonSpec(captions, "button.to.clipboard", Icons.TO_CLIPBOARD, 2, model.getCopyToClipboardCommand());
        objects.add(button2);
        ButtonSpec button3 = new ButtonSpec(captions, "button.fm.clipboard", Icons.FROM_CLIPBOARD, 2, model.getPasteFromClipboardCommand());
        objects.add(button3);

        JPanel panButton = LabelUtil.createButtonPanel(model, objects, null);
        panButton.setBorder(BorderFactory.createEmptyBorder(17, 5, 5, 5));

        return panButton;
    }

    @Override
    protected JComponent createContent() {
        // Builds a fresh component tree on every call rather than returning a cached one.
        return buildPanel();
    }
}
