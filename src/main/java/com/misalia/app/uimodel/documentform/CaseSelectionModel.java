/*
 * Presents the cases of a CaseEntryHolder as a single-selection table and, for the selected case,
 * two combo lists: one of applications and one of the forms of the chosen application. Picking a
 * table row stores the entry in document and rebuilds forms through formsProvider. Picking an
 * application writes its key into the entry, clears the form key and rebuilds forms. Picking a
 * form writes only the form key. Both combos read their current choice through findApplication and
 * findForm, are enabled only while a row is selected, and each change ends in fireChanged.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.CaseEntry;
import com.misalia.app.common.document.CaseEntryHolder;
import com.misalia.app.common.model.AdaptedRowSource;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ListTable;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import javax.swing.ListModel;

/**
 * 申請管理のUIモデルを表現します。
 */
public final class CaseSelectionModel extends SettingsModel {
  /*
   * ========================================================================
   * Inner Types
   * ========================================================================
   */

  /**
   * 帳票選択のコンボボックスモデルを実装します。
   */
  private static final class FormSelectionListSource
      implements ListSource {
    final CaseSelectionModel owner;

    FormSelectionListSource(CaseSelectionModel x) {
      super();
      this.owner = x;
    }

    /**
     * The state key is the form resolved for the selected entry, so it changes when the entry or
     * its form key changes.
     */
    @Override
    public Object getStateKey() {
      return this.owner.findForm();
    }

    /**
     * Builds the combo list over the live forms list, preselects the resolved form and routes a
     * pick to setForm.
     */
    @Override
    public ListModel createListModel() {
      return new SelectionListModel(
          this.owner, this.owner.forms, this.owner.findForm(),
          new FormSelectionListener(this));
    }
  }

  private static final class FormSelectionListener
      implements SelectionListener<Item> {
    public FormSelectionListener(FormSelectionListSource owner) {
      super();
      this.owner = owner;
    }

    /**
     * Passes the picked form up two owners to CaseSelectionModel.setForm, which ignores it while
     * no case is selected.
     */
    @Override
    public void selected(int rowIndex, Item form) {
      this.owner.owner.setForm(form);
    }

    final FormSelectionListSource owner;
  }

  private static final class ApplicationSelectionListener
      implements SelectionListener<Item> {
    public ApplicationSelectionListener(ApplicationSelectionListSource owner) {
      super();
      this.owner = owner;
    }

    @Override
    public void selected(int rowIndex, Item value) {
      this.owner.owner.setApplication(value);
    }

    final ApplicationSelectionListSource owner;
  }

  /**
   * 申請選択のコンボボックスモデルを実装します。
   */
  private static final class ApplicationSelectionListSource
      implements ListSource {
    final CaseSelectionModel owner;

    ApplicationSelectionListSource(CaseSelectionModel x) {
      super();
      this.owner = x;
    }

    /**
     * As with forms, the state key is the application resolved from the selected entry's
     * application key.
     */
    @Override
    public Object getStateKey() {
      return this.owner.findApplication();
    }

    @Override
    public ListModel createListModel() {
      return new SelectionListModel(
          this.owner, this.owner.applications, this.owner.findApplication(),
          new ApplicationSelectionListener(this));
    }
  }

  /*
   * ========================================================================
   * Fields
   * ========================================================================
   */

  /**
   * 帳票パネルのラベルを表現します。
   */
  public static final String casesLabel = "Cases";

  /**
   * ラベルの対応表です。
   */
  static final String[] casesNames = { casesLabel };

  static final LocalizedText sameApplicationLabel = new LocalizedText(new String[][] { { "en", "(Same application)" }, { "ja", "(同じアプリケーション)" } });

  static final LocalizedText sameFormLabel = new LocalizedText(new String[][] { { "en", "(Same form)" }, { "ja", "(同じフォーム)" } });

  /**
   * The holder's case list, used to check whether there is a first case to select at start.
   */
  private final ItemList<CaseEntry> applicationSource;

  private final SelectableTable<CaseEntry> applicationList;

  private final ValueSource<String> applicationName = new ApplicationNameProperty(this, this);

  final Item application;

  /**
   * Shared with the application combo; findApplication appends a warning entry here when the
   * selected entry's key matches no application.
   */
  final List<Item> applications;

  private final Function<Item, List<Item>> formsProvider;

  private final RowSource<Item> applicationSelection;

  private RowSource<Item> formSelection;

  /**
   * Forms of the current application, cleared and refilled by refreshForms; findForm may append a
   * warning entry.
   */
  final List<Item> forms = new ArrayList<>();

  /**
   * The selected case entry, or null when no row is selected; the setters, finders and
   * refreshForms all return early on null.
   */
  CaseEntry document;

  /**
   * UIモデルを初期化します。
   *
   * @param docHolder
   *        申請の一覧を保持する書類
   * @param applications
   *        申請の一覧
   * @param application
   *        申請
   * @param formsProvider
   *        申請ごとの帳票の列挙
   * @param source
   *        有効条件
   */
  CaseSelectionModel(
      CaseEntryHolder docHolder,
      List applications, Object application,
      Function formsProvider,
      Condition source) {
    super(source);
    this.applicationSource = docHolder.getCases();
    this.applications = applications;
    this.application = (Item) application;
    // formsProvider and applications are assigned before createApplicationList, because its
    // initial selection may reach the row callback, which reads both through refreshForms and
    // findApplication.
    this.formsProvider = formsProvider;
    this.applicationList = this.createApplicationList(docHolder);
    this.applicationSelection = this.createApplicationSelection();
    this.formSelection = this.createFormSelection();
  }

  /**
   * 申請選択のモデルを作成します。
   *
   * @return 作成されたモデル
   */
  private RowSource<Item> createApplicationSelection() {
    // The list model is registered with addChild, then wrapped in an AdaptedRowSource gated by
    // ApplicationEnabledCondition.
    ListSourceModel source = new ListSourceModel(
        new ApplicationSelectionListSource(this));

    addChild(source);

    Condition enabled = new ApplicationEnabledCondition(this);

    return new AdaptedRowSource<Item>(this, source, enabled);
  }

  /**
   * 帳票選択のモデルを作成します。
   *
   * @return 作成されたモデル
   */
  private RowSource<Item> createFormSelection() {
    ListSourceModel source = new ListSourceModel(
        new FormSelectionListSource(this));

    addChild(source);

    Condition enabled = new FormEnabledCondition(this);

    return new AdaptedRowSource<Item>(this, source, enabled);
  }

  private SelectableTable<CaseEntry> createApplicationList(CaseEntryHolder docHolder) {
    /* 申請管理のモデルを作成します。 */
    SelectableTable<CaseEntry> model = new ListTable<CaseEntry>(
        this,
        docHolder.getCases(),
        SelectionMode.SINGLE,
        new CaseRowModel(this),
        (rowIndex, value) -> {
          // The entry is stored first because refreshForms and findApplication both return empty
          // results while document is null.
          this.document = value;
          this.refreshForms(this.findApplication());
          this.fireChanged();
        });
    // Selects the first case at start when the holder has any; with an empty list document stays
    // null and both combos stay disabled.
    if (this.applicationSource.size() > 0)
      model.select(CollectionUtil.first(this.applicationSource));
    return model;
  }

  public ListSelection<Item> getApplicationSelected() {
    // The cast assumes the row source also implements ListSelection; otherwise it throws
    // ClassCastException.
    return (ListSelection<Item>) this.applicationSelection;
  }

  public ListSelection<Item> getFormSelected() {
    return (ListSelection<Item>) this.formSelection;
  }

  public SelectableTable getApplicationList() {
    return this.applicationList;
  }

  public RowSource<Item> getApplicationSelection() {
    return this.applicationSelection;
  }

  public RowSource<Item> getFormSelection() {
    return this.formSelection;
  }

  public ValueSource<String> getApplicationName() {
    return this.applicationName;
  }

  /**
   * forms is cleared first, so with no selected entry the form combo is left empty; otherwise the
   * list is refilled from formsProvider for the given application.
   */
  private void refreshForms(Item value) {
    this.forms.clear();

    if (this.document == null) {
      return;
    }

    /* 列挙取得 */
    List<Item> list = this.formsProvider.apply(value);

    this.forms.addAll(list);
  }

  /**
   * Returns null with no selected entry. If the entry's application key matches an item in
   * applications, that item is returned; a null key returns find's result as is. Otherwise a
   * LabeledValue labelled "WARNING - Invalid application: " plus the key is appended to
   * applications and returned, so the combo can still show the stored key. Example: key X absent
   * from applications yields a new entry labelled with X, added to the list.
   */
  final Item findApplication() {
    if (this.document == null) {
      return null;
    }
    Identifier key = this.document.getApplicationKey();
    Item value = Identifier.find(this.applications, key);
    if (value != null
        || key == null)
      return value;

    value = new com.misalia.basis.label.LabeledValue(null, key, LocalizedString.of(Locale.ENGLISH, "WARNING - Invalid application: " + key.toString()));
    this.applications.add(value);

    return value;
  }

  /**
   * Same lookup as findApplication, against forms. A warning entry for an unknown form key is
   * appended to forms, which refreshForms clears on the next rebuild.
   */
  final Item findForm() {
    if (this.document == null) {
      return null;
    }
    Identifier key = this.document.getFormKey();
    Item value = Identifier.find(this.forms, key);
    if (value != null
        || key == null)
      return value;

    value = new com.misalia.basis.label.LabeledValue(null, key, LocalizedString.of(Locale.ENGLISH, "WARNING - Invalid form: " + key.toString()));
    this.forms.add(value);

    return value;
  }

  private void setApplication(Item value) {
    if (this.document == null) {
      return;
    }
    // Reselecting the already resolved application returns here without touching the entry or
    // firing a change.
    if (ObjectUtil.equal(value, this.findApplication())) {
      return;
    }

    /* プロパティ値の更新 */
    this.document.setApplicationKey(Identifier.keyOf(value));
    // The form key is cleared because forms belong to one application; refreshForms then refills
    // the list for the new one.
    this.document.setFormKey(null);
    this.refreshForms(value);

    this.fireChanged();
  }

  private void setForm(Item value) {
    if (this.document == null) {
      return;
    }
    // A pick equal to the currently resolved form returns without a change event.
    if (ObjectUtil.equal(value, this.findForm())) {
      return;
    }

    /* プロパティ値の更新 */
    this.document.setFormKey(Identifier.keyOf(value));

    this.fireChanged();
  }
}
