/*
 * Builds the form-list screen: a selection panel above a sortable table of forms with Label, Name
 * and Spec Type columns. Below the table are buttons for designing a form, editing it as XML and
 * changing its specification type. The FormDetailPanel passed in is kept as model5 and shared with
 * FormEditAction and XmlEditAction, which read its selected row and file spec and write back new
 * specifications.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.designform.FormDetailPanel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.model.field.InputType;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * フォームリスト設定用のUIクラス。
 *
 */
public class FormListPanel extends AbstractCommandPanel {
    public FormListPanel(
        JFrame frame,
        FormDetailPanel model,
        FormBuilder formBuilder,
        BundleLoader bundle,
        ViewContext translator,
        Callback callback) {
        super(
            frame,
            model,
            formBuilder,
            bundle,
            Captions.class,
            Captions.PANEL_TITLE_FORM_LIST,
            new PropertyProvider(
                model.getSelectionHandler(),
                bundle),
            translator,
            callback);
        this.model5 = model;
        // captions9 and resources both refer to this one loaded bundle.
        captions9 = bundle.load(Captions.class);
        resources = captions9;
        // The change-spec-type button runs this BackupAction, which is built with the model's
        // selection listener.
        permissionSection =
            new BackupAction(
                frame,
                this,
                bundle,
                model.getSelectionListener());
        // Runs last, after model5, captions9 and permissionSection are set, so any body building
        // it starts sees them assigned. editAction and xmlAction are field initializers and are
        // ready earlier.
        initialize();
    }

   /**
     * 画面本体を構成する。
     *
     * @return 本体のJPanel
     */
    protected JPanel buildTitle() {
        // The selection panel goes north, and the table panel takes the remaining center space.
        JPanel card = new JPanel(new BorderLayout());
        card.add(createDeleteCommand(), BorderLayout.NORTH);
        card.add(createReacquireCommand(), BorderLayout.CENTER);
        return card;
    }

    /**
     * トップ部分を構成する。
     *
     * @return トップ部分のJPanel
     */
    private JPanel createDeleteCommand() {
        return LayoutUtils.createSelectionPanel(
            getCaptions(),
            model5,
            model5.getSelectionHandler());
    }

    /**
     * ボトム部分を構成する。
     *
     * @return ボトム部分のJPanel
     */
    private JPanel createReacquireCommand() {
        // The raw list given to SortableTable.create mixes null entries with the three buttons,
        // and their order is passed on as given.
        List buttons = new ArrayList<>();
        buttons.add(null);
        buttons.add(
            new LocalizedButton(
                captions9,
                Captions.BUTTON_FORM_DESIGN,
                Icons.EDIT_OBJ_ICON,
                2,
                editAction));
        buttons.add(
            new LocalizedButton(
                captions9,
                Captions.BUTTON_EDIT_AS_XML,
                Icons.EDIT_OBJ_ICON,
                2,
                xmlAction));
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(null);
        buttons.add(
            new LocalizedButton(
                captions9,
                Captions.BUTTON_CHANGE_SPEC_TYPE,
                Icons.CHANGE_ICON,
                2,
                permissionSection));
        SortableTable table =
            SortableTable.create(
                getFrame(),
                model5,
                model5.getFormTable(),
                buttons,
                getCaptions());
        table.setTitle(captions9, Captions.PANEL_TITLE_FORMS);
        // 編集コマンドをテーブルに登録
        table.setEditAction(editAction);
        // 一般文字用レンダラと共通で利用できるエディタはそれを共用させる
        // (レンダラ・エディタの使い回しを止める場合はここを修正)
        RowRenderer cr = new RowRenderer(getPreferences(), true);
        NameCellEditor te = new NameCellEditor(getFrame(), InputType.NAME, getCaptions());
        LabelCellEditor le = new LabelCellEditor();
        int width = 4;
        // One RowRenderer draws all three columns; Label and Name have their own editors, while
        // Spec Type is given no editor.
        table.addColumn("Label", captions9,
            Captions.TABLE_HEADER_LABEL, cr, le);
        table.addColumn("Name", captions9,
            Captions.TABLE_HEADER_NAME, cr, te);
        table.addColumn("Spec Type", captions9,
            Captions.TABLE_HEADER_SPEC_TYPE, cr, null);
        // The keys repeat the names passed to addColumn; Name gets 4 and the other two columns get
        // 1.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("Label", 1);
        map.put("Name", width);
        map.put("Spec Type", 1);
        table.setColumnWidths(map);
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return table;
    }
    /**
     * フォーム設定ボタンのアクション
     */
    private final FormEditAction editAction = new FormEditAction(this);
    /**
     * XML形式で編集ボタンのアクション
     */
    private final XmlEditAction xmlAction = new XmlEditAction(this);
    /**
     * Shared with FormEditAction and XmlEditAction, which read the selected row, file spec and
     * form key from it and apply new specifications to it.
     */
    final FormDetailPanel model5;
    /**
     * The model that the form list's actions (FormDesignAction, EditFormAsXmlAction) read; no
     * constructor of this panel sets it.
     */
    com.misalia.app.uimodel.form.FormListModel model;

    public final JFrame getParentFrame() {
        return getFrame();
    }

    /** The localizer of the panel's captions. */
    public final com.misalia.basis.locale.caption.Localizer getLocalizer() {
        return getCaptions().getLocaleContext();
    }

    /** The panel's preferences as a resolver of the values shown. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public final com.misalia.basis.util.text.StringResolver getStringResolver() {
        // Preferences are fetched on each resolve, not when the resolver is created.
        return value -> getPreferences().translate(value);
    }
    final CaptionBundle captions9;
    final CaptionBundle resources;
    /**
     * The model that the action EditAsXmlAction reads; no constructor of this panel sets it.
     */
    com.misalia.app.uimodel.forms.FormPropertiesModel document;
    private final ButtonAction permissionSection;


    @Override
    protected JComponent createBody() {
        return buildTitle();
    }
}
