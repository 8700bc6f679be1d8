/*
 * Builds a dialog for managing user accounts around one UserAccountModel that it creates and
 * shares with everything it shows: a table of accounts with a checkbox column per flag, four count
 * fields, a note area and a toolbar on the east side. The toolbar buttons and the table's default
 * action run the add, edit and delete actions. AddUserAction is handed this dialog and reads its
 * package-visible frame, context and model fields. Adding a user or calling reload refreshes the
 * model through load, and the bound table and fields draw from it.
 */
package com.misalia.app.swing.system;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.core.util.tuple.LabeledField;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.mlgadgets.ButtonAction;
import com.misalia.app.common.binding.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.useraccount.UserAccountModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import com.misalia.core.text.captions.CaptionBundle;
import com.misalia.core.text.captions.AppContext;
import com.misalia.core.util.context.PointOfView;
import com.misalia.core.account.AccountStore;
import com.misalia.base.settings.AppSettings;
import com.misalia.app.common.widgets.CaptionBinder;
import com.misalia.app.common.widgets.ToolbarButton;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.toolkit.layout.WrapLayout;
import com.misalia.app.common.toolkit.decor.ComponentDecorator;
import com.misalia.app.common.toolkit.decor.ColumnRenderer;
import com.misalia.app.common.binding.DialogCloser;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.framework.ui.action.Action2;

public final class UserAccountManagerDialog
  extends BaseDialog<UserAccountModel>
{
  /**
   * Each icon is loaded once per class from the class path and scaled to 16 by 16; the five
   * constants differ only in their SVG resource.
   */
  private static final Icon addIcon = new FlatSVGIcon(UserAccountManagerDialog.class.getClassLoader().getResource("icons/plus.svg")).derive(16, 16);

  private static final Icon editIcon = new FlatSVGIcon(UserAccountManagerDialog.class.getClassLoader().getResource("icons/edit.svg")).derive(16, 16);

  private static final Icon exportIcon = new FlatSVGIcon(UserAccountManagerDialog.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);

  private static final Icon importIcon = new FlatSVGIcon(UserAccountManagerDialog.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);

  private static final Icon trashIcon = new FlatSVGIcon(UserAccountManagerDialog.class.getClassLoader().getResource("icons/trash.svg")).derive(16, 16);

  /**
   * Package-visible so AddUserAction can pass it to UserEditDialog; it is also given to the model
   * and to the text column renderer.
   */
  final PointOfView context;

  /**
   * Parent window for this dialog, the table builder, the delete action and the user edit dialogs.
   */
  final JFrame frame;

  private final CaptionBundle captions;

  /**
   * Same object the superclass holds, cast once to its concrete type so the other members need no
   * cast.
   */
  final UserAccountModel model;

  private final Action2 addAction;

  private final Action2 editAction;

  private final Action2 deleteAction;

  UserAccountManagerDialog(JFrame frame, AppSettings appSettings, AccountStore accountStore, AppContext appContext, PointOfView context)
  {
    super(frame, true, new UserAccountModel(appSettings, accountStore), appContext);

    this.frame = frame;
    this.context = context;
    captions = new CaptionBundle(Captions.class, appContext);

    model = ((UserAccountModel)super.getModel());
    // Set before any layout is built, so the bindings made in initLayout see a model that already
    // has its point of view.
    model.setPointOfView(context);

    // All three actions must exist before initLayout runs: createContentPanel and createUserTable
    // hand these fields to buttons and the table, and they would still be null if initLayout came
    // first.
    addAction = new AddUserAction(this);
    editAction = new EditUserAction(this);
    // Delete uses a generic ButtonAction around the model's delete handler rather than its own
    // action class.
    deleteAction = createUserListener();

    initLayout();
  }

  public void reload()
  {
    model.load();
  }

  private void initLayout()
  {
    CaptionBinder.setTitle(captions, this, "dialog.title.user.account.management");

    getContentPane().add(createContentPanel(), "Center");
    getDialogActions().setCancelAction(new DialogCloser(this));

    ComponentDecorator.sizeToScreen(this, 0.025D);
  }

  private JPanel createContentPanel() {
    JPanel contentPanel = new JPanel(new BorderLayout());

    JPanel centerPanel = new JPanel();
    // Axis value 3 is BoxLayout.PAGE_AXIS, so the header, table, counters and note area stack top
    // to bottom in the order they are added.
    centerPanel.setLayout(new BoxLayout(centerPanel, 3));
    contentPanel.add(centerPanel, "Center");

    TableBuilder userTable = createUserTable();
    // The header component gets its own holder panel, added before the table so that it sits above
    // it.
    JPanel tableHolder = new JPanel(new WrapLayout(2));
    tableHolder.add(userTable.getHeaderComponent());
    centerPanel.add(tableHolder);

    centerPanel.add(userTable);

    centerPanel.add(createCountersPanel());

    centerPanel.add(createNoteArea(model.getNote()));

    // List order is toolbar order; the null entries go to createButtonPanel between groups, one
    // between edit and delete and four between delete and the clipboard buttons.
    List buttons = new ArrayList();
    buttons.add(new ToolbarButton(captions, "button.add", addIcon, 2, addAction));
    buttons.add(new ToolbarButton(captions, "button.edit", editIcon, 2, editAction));
    buttons.add(null);
    buttons.add(new ToolbarButton(captions, "button.delete", trashIcon, 2, deleteAction));
    buttons.add(null);
    buttons.add(null);
    buttons.add(null);
    buttons.add(null);
    buttons.add(new ToolbarButton(captions, "button.to.clipboard", exportIcon, 2, model.getCopyToClipboardAction()));
    buttons.add(new ToolbarButton(captions, "button.fm.clipboard", importIcon, 2, model.getPasteFromClipboardAction()));
    JPanel buttonPanel = CaptionBinder.createButtonPanel(model, buttons, null);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    contentPanel.add(buttonPanel, "East");

    contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    return contentPanel;
  }

  private TableBuilder createUserTable()
  {
    TableBuilder userTable = TableBuilder.create(frame, model, model.getUserRows(), getContext());
    userTable.getTable().setRowSelectionAllowed(true);

    // One renderer of each kind is shared: the first three text columns use leftAlignRenderer and
    // the nine flag columns use checkBoxRenderer.
    ColumnRenderer leftAlignRenderer = new ColumnRenderer(context);
    CheckBoxCellRenderer checkBoxRenderer = new CheckBoxCellRenderer(false);
    // The first argument is the column id and also the key in columnWidthRatioById below, so a
    // renamed id must change in both places; the caption key selects the header caption.
    userTable.addColumn("User Account Name", captions, "table.header.user.account.name", leftAlignRenderer, null);
    userTable.addColumn("Name", captions, "table.header.user.name", leftAlignRenderer, null);
    userTable.addColumn("Password Changed On", captions, "table.pw.changed.on", leftAlignRenderer, null);
    userTable.addColumn("Multi-factor Authentication", captions, "table.header.mfa", checkBoxRenderer, null);
    userTable.addColumn("Inactive", captions, "table.header.inactive", checkBoxRenderer, null);
    userTable.addColumn("Authorized As Designer", captions, "table.header.authorized.as.designer", checkBoxRenderer, null);
    userTable.addColumn("Authorized As Administrator", captions, "table.header.authorized.as.administrator", checkBoxRenderer, null);
    userTable.addColumn("View Only User", captions, "table.header.view.only.user", checkBoxRenderer, null);
    userTable.addColumn("Authorized As User Manager", captions, "table.header.authorized.as.user.manager", checkBoxRenderer, null);
    userTable.addColumn("Authorized As License Manager", captions, "table.header.authorized.as.license.manager", checkBoxRenderer, null);
    userTable.addColumn("Authorized As Log Manager", captions, "table.header.authorized.as.log.manager", checkBoxRenderer, null);
    userTable.addColumn("Application Specified", captions, "table.header.app.specified", checkBoxRenderer, null);

    // Twelve ratios for the twelve columns, summing to 20: 3 for the account name, 6 for the name,
    // 2 for the password date and 1 for each of the nine flags, so Name's share is twice that of
    // the account name.
    Map columnWidthRatioById = new HashMap();
    columnWidthRatioById.put("User Account Name", Integer.valueOf(3));
    columnWidthRatioById.put("Name", Integer.valueOf(6));
    columnWidthRatioById.put("Password Changed On", Integer.valueOf(2));
    columnWidthRatioById.put("Multi-factor Authentication", Integer.valueOf(1));
    columnWidthRatioById.put("Inactive", Integer.valueOf(1));
    columnWidthRatioById.put("Authorized As Designer", Integer.valueOf(1));
    columnWidthRatioById.put("Authorized As Administrator", Integer.valueOf(1));
    columnWidthRatioById.put("View Only User", Integer.valueOf(1));
    columnWidthRatioById.put("Authorized As User Manager", Integer.valueOf(1));
    columnWidthRatioById.put("Authorized As License Manager", Integer.valueOf(1));
    columnWidthRatioById.put("Authorized As Log Manager", Integer.valueOf(1));
    columnWidthRatioById.put("Application Specified", Integer.valueOf(1));
    userTable.setColumnWidthRatios(columnWidthRatioById);

    // The table's default action is the same editAction instance that sits behind the Edit button.
    userTable.setDefaultAction(editAction);

    return userTable;
  }

  private Action2 createUserListener()
  {
    return new ButtonAction(frame, getContext(), model.getDeleteHandler());
  }

  private JPanel createCountersPanel()
  {
    LabeledField countUnrestrictedUser = createCounter(model.getUnrestrictedUserCount(), "title.unrestricted.user.count");
    LabeledField countCommonUser = createCounter(model.getCommonUserCount(), "title.common.user.count");
    LabeledField countViewOnlyUser = createCounter(model.getViewOnlyUserCount(), "title.view.only.user.count");
    LabeledField countInactiveUser = createCounter(model.getInactiveUserCount(), "title.inactive.user.count");

    // One row of eight cells, filled as label then field for each of the four counters in the
    // order added.
    JPanel countersPanel = new JPanel(new GridLayout(1, 8));
    countersPanel.add((Component) countUnrestrictedUser.first);
    countersPanel.add((Component) countUnrestrictedUser.second);
    countersPanel.add((Component) countCommonUser.first);
    countersPanel.add((Component) countCommonUser.second);
    countersPanel.add((Component) countViewOnlyUser.first);
    countersPanel.add((Component) countViewOnlyUser.second);
    countersPanel.add((Component) countInactiveUser.first);
    countersPanel.add((Component) countInactiveUser.second);

    JPanel holder = new JPanel(new WrapLayout(0));
    holder.add(countersPanel);
    return holder;
  }

  private LabeledField<JLabel, JTextField> createCounter(CaptionedField<String> field, String caption)
  {
    JTextField fieldUi = new JTextField();
    // Alignment 4 is SwingConstants.RIGHT, so the counts line up at the right edge of each field.
    fieldUi.setHorizontalAlignment(4);
    // The field is bound to the model's value and the binding registered under this dialog's
    // context; createNoteArea uses the same two calls.
    CaptionBinder.register(getContext(), ComponentBinder.bind(model, fieldUi, field));
    ComponentDecorator.setPreferredWidth(fieldUi, 100);

    // The returned pair holds the label first and the field second, the order createCountersPanel
    // reads them in.
    JLabel labelUi = CaptionBinder.createLabel(fieldUi, captions, caption);
    return new LabeledField(labelUi, fieldUi);
  }

  private JComponent createNoteArea(CaptionedField<String> field)
  {
    JTextArea fieldUi = new JTextArea();
    CaptionBinder.register(getContext(), ComponentBinder.bind(model, fieldUi, field));
    ComponentDecorator.setPreferredWidth(fieldUi, 100);
    // Long notes wrap at word boundaries with five rows requested; the scroll pane below handles
    // any longer text.
    fieldUi.setLineWrap(true);
    fieldUi.setWrapStyleWord(true);
    fieldUi.setRows(5);

    JScrollPane holder = new JScrollPane(fieldUi);
    holder.setBorder(BorderFactory.createEmptyBorder());
    return holder;
  }
}
