/*
 * Editor UI model for one package's forms. It loads a PackageData through the command bus and
 * exposes it through list bindings, a row table, flag bindings and panels, and it writes the data
 * back on apply. The helper classes in this package all keep this model as owner and read
 * packageData and getSelectedForm directly, so the selected row of the form detail table drives
 * the Excel, route, hide-forms and access views. packageData stays null until update runs. Edits
 * go through setDirty and notifyChanged; update and applyChange clear the dirty flag.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListPanelModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PanelModel;
import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.app.domain.entity.design.PackageData;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.design.ApplyPackageCommand;
import com.misalia.app.service.command.design.DeletePackageCommand;
import com.misalia.app.service.command.design.LoadPackageCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.core.model.types.NamedHolder;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.text.Strings;
import com.misalia.client.command.CommandBus;

import java.io.InputStream;

final public class PackageFormModel extends AbstractEditorUiModel {

  public final static String FORM_LIST = "Form List";
  public static final String PACKAGE_LABEL = "Package Label";
  public static final String PACKAGE_NAME = "Package Name";
  public static final String EXCEL_FILE = "Excel File";
  public static final String SUBMISSION_ROUTE = "Submission Route";
  public static final String HIDE_FORMS = "Hide Forms";

  /**
   * Kept index for index with COLUMN_TYPES and with the switch cases in FormTableModel, so
   * reordering one requires reordering all three.
   */
  final static String[] COLUMN_NAMES = { FORM_LIST, PACKAGE_LABEL,  PACKAGE_NAME, EXCEL_FILE, SUBMISSION_ROUTE, HIDE_FORMS };
  static final Class[] COLUMN_TYPES = {
    Reference.class, Label.class, LocalizedString.class, String.class, Reference.class, Boolean.class
  };

  private final CommandBus session;
  private final ProcessDefinitionsModel definitionsModel;
  /**
   * The repository and the record id are passed to the load and delete commands.
   */
  private final RecordRepository packageDocument;
  private final ProcessDefId packageRecord;
  /**
   * Null until update loads it; it is package-private because the helper classes read and write it
   * directly.
   */
  PackageData packageData;
  /**
   * Also handed to SelectionModel's base constructor, and its ledger entry is merged again on each
   * update.
   */
  final EntryHolder context;

  private final MemberData formsModel;
  /**
   * Every list binding and the detail data source are obtained through this holder by factory.
   */
  private final LazyHolder selection = new LazyHolder();

  /**
   * Field initializers run before the constructor body, so these factories already exist when the
   * panels below are built.
   */
  private final BindingFactory packageListProvider = new PackageListProvider(this);
  private final BindingFactory formsListProvider = new FormsListProvider(this);
  private final BindingFactory formsDetailProvider = new FormDetailProvider(this);
  private final BindingFactory excelProvider = new ExcelFileProvider(this);
  private final BindingFactory routeProvider = new RouteProvider(this);
  private final BindingFactory packageProvider = new PackageFormsProvider(this);

  /**
   * The first three flags act on the package itself, and the last two act on the FormEntry they
   * are given.
   */
  private final BooleanBinding firstFlag = new FirstFlagControl(this);
  private final BooleanBinding secondFlag = new SecondFlagControl(this);
  private final BooleanBinding thirdFlag = new ThirdFlagControl(this);
  private final BooleanBinding hiddenFormsFlag = new HiddenFormsFlagControl(this);
  private final BooleanBinding requiredFormsFlag = new RequiredFormsFlagControl(this);

  private final NamedHolder definitionHolder = new PackageHolderAdapter(this);

  private final PanelModel packageListPanel;
  private final PanelModel formsListPanel;
  private final PanelModel hideFormsPanel;
  private final PanelModel excelFilePanel;
  private final PanelModel routePanel;

  PackageFormModel(final CommandBus session,
                   final ProcessDefinitionsModel definitionsModel,
                   final RecordRepository definition,
                   final EntryHolder context,
                   final ProcessDefId packageRecord,
                   final ModelContext model) {
    super(definitionsModel, model);
    this.session = session;
    this.context = context;
    this.definitionsModel = definitionsModel;
    packageDocument = definition;
    this.packageRecord = packageRecord;

    // Registered first; each panel below then gets its binding through this holder.
    register(selection);

    // Panels
    packageListPanel = new ListPanelModel(this, getPackageList());
    formsListPanel = new FormsListPanel(this, this, getFormsList());
    hideFormsPanel = new ListPanelModel(this, getHideFormsList());
    // Wraps a SelectionModel bound to the selected form row; it is registered after all panels are
    // built.
    formsModel = new MemberData(new SelectionModel(this));
    // A single condition gates both the Excel file and the route panels.
    FormEnabledCondition formAvailable = new FormEnabledCondition(this);
    excelFilePanel = new ListPanelModel(this, getExcelFileList(), formAvailable);
    routePanel = new ListPanelModel(this, getRouteList(), formAvailable);

    register(formsModel);
  }

  public MemberData getFormsModel() {
    return formsModel;
  }

  public PanelModel getPackageListPanel() {
    return packageListPanel;
  }

  public PanelModel getFormsListPanel() {
    return formsListPanel;
  }

  /**
   * Returns the panel built over the hide-forms list binding.
   */
  public PanelModel getRouteEditPanel() {
    return hideFormsPanel;
  }

  public ListBinding getPackageList() {
    return (ListBinding) selection.get(packageListProvider);
  }

  public DataSource getFormsDetail() {
    return (DataSource) selection.get(formsDetailProvider);
  }

  public ListBinding getFormsList() {
    return (ListBinding) selection.get(formsListProvider);
  }

  /**
   * Backed by PackageFormsProvider, whose source lists the package routes with the selected form's
   * submission route as the choice.
   */
  public ListBinding getHideFormsList() {
    return (ListBinding) selection.get(packageProvider);
  }

  final FormEntry getSelectedForm() {
    // index of the selected row in the form detail table
    int index = getFormsDetail().getSelectedIndex();
    // A negative index means no row is selected. Otherwise packageData must be loaded; for
    // example, index 2 returns the third FormEntry.
    if (index < 0) return null;

    return packageData.getForms().get(index);
  }

  /**
   * Requires a loaded package.
   */
  public ItemList<FormEntry> getForms() {
    return packageData.getForms();
  }

  public NamedHolder getPackageHolder() {
    return definitionHolder;
  }

  public BooleanBinding getFirstFlagControl() {
    return firstFlag;
  }

  public BooleanBinding getSecondFlagControl() {
    return secondFlag;
  }

  public BooleanBinding getThirdFlagControl() {
    return thirdFlag;
  }

  public BooleanBinding getRequiredFlagControl() {
    return requiredFormsFlag;
  }

  public ListBinding getExcelFileList() {
    return (ListBinding) selection.get(excelProvider);
  }

  public BooleanBinding getHiddenFormsControl() {
    return hiddenFormsFlag;
  }

  public PanelModel getExcelFilePanel() {
    return excelFilePanel;
  }

  public PanelModel getRoutePanel() {
    return routePanel;
  }

  public ListBinding getRouteList() {
    return (ListBinding) selection.get(routeProvider);
  }

  /**
   * Returns the command that removes the selected form's file.
   */
  public ButtonAction createFormsPanel() {
    return new ClearFormAction(this);
  }

  /**
   * Does nothing while no package is loaded or when Strings.equal finds the reference unchanged,
   * so only a real change marks the model dirty; views are not notified here.
   */
  void setForm(final Reference form) {
    if (packageData == null) return;
    if (Strings.equal(packageData.getForm(), form)) return;

    packageData.setForm(form);
    setDirty(true);
  }

  /** An edit of the package's rows or header: the model holds unsaved changes, and its views are told. */
  void contentChanged() {
    setDirty(true);
    notifyChanged();
  }

  public ButtonAction createImportAction(final Provider<InputStream, Object> transfer,
                                         final Provider<String, Object> name) {
    // transfer supplies the stream for the selected form and name supplies the new file name.
    return new ImportFormAction(this, transfer, name);
  }

  @Override
  public void update() {
    // Loads the package for this record with the context's info, then merges the context's ledger
    // entry with the one the command returns.
    LoadPackageCommand task = session.execute(new LoadPackageCommand(packageDocument, packageRecord, context.getInfo()));
    packageData = task.getPackage();

    LedgerRegistry entry = LedgerRegistry.merge(context.getEntry(), task.getEntry());
    context.setEntry(entry);

    // A fresh load has no unsaved edits, so dirty is cleared before the views are notified.
    setDirty(false);
    notifyChanged();
  }

  @Override
  public void applyChange(final boolean oldName) {
    // oldName is passed through to the command, and the package it returns replaces the local
    // copy.
    final ApplyPackageCommand task = session.execute(new ApplyPackageCommand(packageData, oldName));
    packageData = task.getPackage();

    setDirty(false);
    // The definitions list is reloaded before views are notified, so it reflects the applied
    // package.
    definitionsModel.reload();
    notifyChanged();
  }

  @Override
  public boolean isModified() {
    return true;
  }

  @Override
  public void delete(final boolean referenced) {
    // Only issues the delete; refreshing the list happens in afterDeletion.
    session.execute(new DeletePackageCommand(packageDocument, packageRecord, referenced));
  }

  // parent list of package table is reloaded
  @Override
  public void afterDeletion() {
    definitionsModel.reload();
    notifyChanged();
  }
}
