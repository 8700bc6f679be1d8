/*
 * Editor for document validation rules, laid out as a horizontal split. The left side lists the
 * rules in a table whose cells are edited with an expression editor. The right side holds a
 * validation level selector, a check-on-save box, a rule text area and a message expression
 * editor. Each control on the right is bound to its own value in the same ValidationSettings
 * object, which is also the edit context of the rule table.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.common.localize.Captioning;
import com.misalia.app.common.localize.ExpressionEditor;
import com.misalia.app.common.mlgadgets.ExpressionBinding;
import com.misalia.app.common.mlgadgets.ExpressionCellEditor;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.ui.components.LayoutHelper;
import com.misalia.app.common.ui.components.PointOfViewListRenderer;
import com.misalia.app.common.ui.components.PointOfViewTableRenderer;
import com.misalia.app.common.ui.layout.StackLayout;
import com.misalia.app.uimodel.spec.ValidationSettings;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.i18n.names.TypeNames;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.LocalizedTexts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public final class ValidationPanel extends JPanel {

    private final JFrame frame;
    private final PointOfView pointOfView;
    private final AppContext appContext;
    private final ValidationSettings settings;
    private final LocalizedTexts captions;

    public ValidationPanel(
            JFrame parent, AppContext appContext, PointOfView pointOfView, ValidationSettings settings) {
        super(new BorderLayout());

        this.frame = parent;
        this.appContext = appContext;
        this.pointOfView = pointOfView;
        this.settings = settings;
        this.captions = new LocalizedTexts(Captions.class, appContext);

        buildLayout();
    }

    private void buildLayout() {

        JSplitPane splitPane =
                new JSplitPane(
                        JSplitPane.HORIZONTAL_SPLIT, createTablePanel(), createEditorPanel());

        // The int cast applies to the screen width before the integer arithmetic, so a 1920 pixel
        // screen gives 640 and a 1366 pixel one gives 455. The divider follows the screen size,
        // not the panel's own width.
        splitPane.setDividerLocation((int) screenWidth() * 1 / 3);
        add(splitPane, BorderLayout.CENTER);
    }

    private double screenWidth() {
        return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    }

    private JPanel createEditorPanel() {

        JComboBox chkLevel =
                new SizedComboBox(20, 2);

        chkLevel.setRenderer(new PointOfViewListRenderer(pointOfView));
        Bindings.bindComboBox(settings, chkLevel, settings.getValidationLevel());
        JLabel chkLevelLabel = Captioning.createLabel(chkLevel, captions, "title.validation.level");

        JCheckBox chkCheckOnSave = new JCheckBox();
        Bindings.bindCheckBox(settings, chkCheckOnSave, settings.getCheckOnSave());
        Captioning.setText(captions, chkCheckOnSave, "title.on.save");

        // Level label, level combo box, a 10 pixel strut and the check box are added in this
        // order.
        JPanel optionPanel = new JPanel(new StackLayout(0));
        optionPanel.add(chkLevelLabel);
        optionPanel.add(chkLevel);
        optionPanel.add(Box.createHorizontalStrut(10));
        optionPanel.add(chkCheckOnSave);

        // 50 columns by 5 rows sets the preferred size only; longer text scrolls inside
        // ruleEditorScroll.
        JTextArea ruleEditor = new JTextArea();
        ruleEditor.setColumns(50);
        ruleEditor.setRows(5);

        JScrollPane ruleEditorScroll = new JScrollPane(ruleEditor);

        // The binding and label target the text area itself, not its scroll pane.
        Bindings.bindText(settings, ruleEditor, settings.getRuleText());
        JLabel exploreRuleLabel =
                Captioning.createLabel(
                        ruleEditor,
                        captions,
                        "title.validation.rule");

        JPanel messagePanel = createMessagePanel();
        JLabel messageExpLabel = Captioning.createLabel((JComponent) messagePanel, captions, "title.message.expression");

        JPanel editorPanel = new JPanel();
        // One column of weight 1.0 gives every row the full width. Of the seven rows only the rule
        // editor's scroll pane has weight 1.0, so it takes all spare height while the option row
        // and message editor keep their preferred heights.
        LayoutHelper.layoutGrid(
                editorPanel,
                new double[] {1.0d},
                new double[] {0, 0, 0, 1.0d, 0, 0, 0},
                new Component[][] {
                    {optionPanel},
                    {Box.createVerticalStrut(10)},
                    {exploreRuleLabel},
                    {ruleEditorScroll},
                    {Box.createVerticalStrut(10)},
                    {messageExpLabel},
                    {messagePanel}
                });

        editorPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return editorPanel;
    }

    private JPanel createTablePanel() {

        TablePanel validationRuleTable =
                TablePanel.create(
                        frame,
                        settings,
                        settings.getRuleTable(),
                        appContext);

        PointOfViewTableRenderer ruleTableTextRenderer =
                new PointOfViewTableRenderer(pointOfView);

        // Cells of the rule column are edited as expressions of the validation rule type.
        ExpressionCellEditor explorerEditor =
                new ExpressionCellEditor(
                        frame,
                        TypeNames.VALIDATION_RULE,
                        appContext);

        validationRuleTable.addColumn(
                "Validation Rules",
                captions,
                "table.header.validation.rule",
                ruleTableTextRenderer,
                explorerEditor);

        // The TablePanel is itself a JPanel, so it is returned directly with a 5 pixel empty
        // border.
        JPanel result = validationRuleTable;
        result.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return result;
    }

    private JPanel createMessagePanel() {
        // The expression editor is bound to the settings' message expression and then localized
        // with the panel's captions.
        ExpressionEditor result = ExpressionEditor.create();
        ExpressionBinding.bind(settings, result, settings.getMessageExpression());

        Captioning.localizeEditor(captions, result);

        return result;
    }
}
