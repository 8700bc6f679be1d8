/*
 * Builds and caches the per-item pieces one axis of a document needs: member-list sections keyed
 * by loop definition, compiled text expressions, binding tables and field-name expressions. Each
 * piece is compiled with the axis's evaluation environment. Positional queries such as size, index
 * and nth row are answered by walking the element tree with a dedicated visitor and reading the
 * result back from it. Column, detail and loop events go out to listeners held only through weak
 * references, and references whose listener has been collected are dropped during each
 * notification. The elements are built from the group by initialize, and until that runs
 * isDeferred reports true.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.textexp.ColumnRowLabeled;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.lang.ValueSupplier;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.logging.LocalizedName;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Axis of a document. Caches the sections, expressions and binding tables built for its
 * {@link DocumentItem}s and notifies weakly held listeners of columns, details and loops.
 */
final class DocumentAxis extends AbstractAxisElementList {
  private static final Class<?> logClass = DocumentAxis.class;
  private static final LocalizedName logger = new LocalizedName(logClass);

  private final DocumentGroup group;
  private final LedgerView2 ledger;
  private final Expression expression;
  private final LabelList labels;
  private final EvalEnvironment environment;
  private final LocalizedContext context;
  private final ValueSupplier<Locale> localeSupplier;
  private final boolean suppressNames;
  private final List<WeakReference<ElementVisitor>> listeners = new ArrayList<>();
  /**
   * Set by initialize and never cleared; isInitialized and isDeferred both read it.
   */
  private boolean initialized;

  @Override
  public ScopeKind getContent() {
    return ScopeKind.AXIS;
  }

  DocumentAxis(
    DocumentGroup group, 
    LedgerView2 ledger,
    LabelList labels,
    EvalEnvironment environment,
    LocalizedContext context,
    ValueSupplier<Locale> localeSupplier,
    boolean suppressNames, 
    Expression expression) {
    super(ledger.getSource());
    this.ledger = ledger;
    this.group = group;
    this.labels = labels;
    this.environment = environment;
    this.context = context;
    this.localeSupplier = localeSupplier;
    this.suppressNames = suppressNames;
    this.expression = expression;
  }

  void initialize() {
    // The flag is set before the elements are built, so both isInitialized and isDeferred already
    // report the initialized state while initElements runs.
    this.initialized = true;
    this.initElements(group);
  }

  boolean isInitialized() {
    return this.initialized;
  }

  boolean isLedgerLoaded() {
    return this.ledger.isLoaded();
  }

  @Override 
  VisitDecision accept(AbstractNodeVisitor visitor) {
    return visitor.visitGroupMember(this);
  }
  
  @Override
  void visit(AbstractNodeVisitor visitor) {
    visitor.leaveGroupMember(this);
  }

  DocumentGroup getGroup() {
    return group;
  }

  @Override
  public DocumentAxis getAxis() {
    return this;
  }

  @Override
  public LabelList getSize() {
    return this.labels;
  }

  public LabelList getDimensions() {
    return getSize();
  }

  @Override
  DocumentItem getSpec() {
    return getGroup();
  }

  /**
   * Keyed by a loop node's definition rather than the node, so loop nodes that share a definition
   * share one section.
   */
  private final Map<CellSpec2, SectionProvider> sections = new HashMap<>();

  SectionProvider sectionFor(LoopNode parent) {
    SectionProvider section = sections.get(parent.definition);
    if(section == null) {
      section = createSection(parent);
      sections.put(parent.definition, section);
    } 
    return section;
  }

  private final Map<DocumentItem, ExpressionSource> expressions = new HashMap<>();

  /**
   * Each item's text expression is compiled once for this axis's environment and reused on later
   * calls.
   */
  ExpressionSource expressionFor(DocumentItem element) {
    ExpressionSource expression = expressions.get(element);
    if(expression == null) {
      expression = element.getTextExpression().compile(FormulaType.TITLE_EXPRESSIONS, environment);
      expressions.put(element, expression);
    }
    return expression;
  }

  private final Map<DocumentItem, BindingTable> bindingTables = new HashMap<>();

  BindingTable bindingFor(DocumentItem element) {
    BindingTable table = this.bindingTables.get(element);
    if(table == null) {
      table = element.getStyleInfo().compile(FormulaType.TITLE_EXPRESSIONS, environment);
      this.bindingTables.put(element, table);
    }
    return table;
  }

  LocalizedContext getLocalizedContext() {
    return context;
  }

  /**
   * Fallback field label with localized text per language, used when the group has no label for a
   * field.
   */
  private static BaseLocalizedText defaultLabel = new BaseLocalizedText(new String[][]{{"en", "Item"},
      {"ja", "\u9805\u76ee"}});
  /**
   * Lazily sized to the group's field count and filled one field index at a time as names are
   * asked for.
   */
  private ExpressionSource[] nameExpressions;

  /**
   * Returns an empty string when names are suppressed and the localized default label when the
   * field has no label. Otherwise it compiles, once per field index, a title expression made of
   * the quoted label followed by .Name, and renders it with the localized context resolving
   * through this axis.
   */
  String getLabelName(int fieldIndex) {
    if(suppressNames) {
      return "";
    }
    Label fieldLabel = group.getFieldName(fieldIndex);
    if(fieldLabel == null) {
      return defaultLabel.getText(getLocale());
    }

    if(nameExpressions == null) {
      nameExpressions = new ExpressionSource[group.getFieldCount()];
    }
    ExpressionSource expression = nameExpressions[fieldIndex];
    if(expression == null) {
      expression = TextExpression2.of("'" + fieldLabel + "'.Name").compile(FormulaType.TITLE_EXPRESSIONS, environment);
      nameExpressions[fieldIndex] = expression;
    }
    return expression.toDisplayString(getLocalizedContext().withResolver(this));
  }

  private SectionProvider createSection(LoopNode parent) {
    Dimension2 dimension = parent.dimension;

    // The member list is built from the definition's span using the loop's dimension, this axis's
    // labels, and the ledger's label and dimension tuple.
    MemberList list = parent.definition.getSpan().createSection(dimension, getContext(), getSize(),
        ledger.getLabel(), ledger.getDimensionTuple(), expression);
    if(list == null) {
      throw new IllegalStateException("Could not create member list.");
    }
    // The diagnostic output covers the group's emptiness, the axis labels and every member item,
    // and is only produced when logging is enabled.
    if(logger.isLoggable()) {
      logger.log("Is Row?", getAxis().getGroup().isEmpty());
      logger.log(getSize());
      for (MemberListItem item : list.getItems()) {
        logger.log(item);
      }
    }

    return new LabelledItemTable(list);
  }

  /**
   * Counts rows by walking the whole element tree, so each call costs a full traversal.
   */
  int size() {
    CountingVisitor visitor = new CountingVisitor(this);
    walk(visitor);
    return visitor.count;
  }

  List<ColumnRow> getColumnRows() {
    ArrayList<ColumnRow> buffer = new ArrayList<>();
    walk(new ListCollector(this, buffer));
    return Collections.unmodifiableList(buffer);
  }

  List<ColumnRow> getVisibleColumnRows() {
    ArrayList<ColumnRow> buffer = new ArrayList<>();
    walk(new VisibleAxisCollector(this, buffer));
    return Collections.unmodifiableList(buffer);
  }

  /**
   * Gets the {@link ColumnRow} at the specified index.<br>
   * 
   * <h2>Exceptions</h2>
   * <ul>
   * <li>{@link java.lang.IndexOutOfBoundsException} if no ColumnRow exists at the index.
   * </ul>
   */
  ColumnRow columnRowAt(int index) {

    NthSelector visitor = new NthSelector(this, index);
    walk(visitor);

    if(visitor.selected == null) {
      // The message calls size(), which walks the tree a second time to report the valid range.
      throw new IndexOutOfBoundsException("ColumnRow index [" + index + "] is out of bounds. " +
        "Index must be in the range [ 0, " + (size() - 1)  + "].");
    }

    return visitor.selected;
  }

  /**
   * Gets indexOf of ColumnRow, or -1 if not found.
   */
  int indexOfColumnRow(ColumnRow column) {
    IndexFinder visitor = new IndexFinder(this, column);
    walk(visitor);
    // The visitor counts rows skipped before the match, and that count is the index; when nothing
    // matches the result is -1.
    return visitor.found ? visitor.skippedCount : -1;

  }

  /**
   * Two-level cache keyed first by an int index; each inner map is created on first request and
   * shared by later callers for the same index.
   */
  private IntKeyedHashMap<IntKeyedHashMap<int[]>> indexCache = new IntKeyedHashMap<>();

  IntKeyedHashMap<int[]> indexCacheAt(int index) {
    IntKeyedHashMap<int[]> store = indexCache.get(index); 
    if(store == null) {
      store = new IntKeyedHashMap<>();
      indexCache.put(index, store);
    }
    return store;
  }

  /** The column rows built from the field, in document order. */
  List<ColumnRow> elementsOf(DocumentField field) {
    List<ColumnRow> result = new ArrayList<>();
    // Calls getColumnRows, which walks the full tree, and then keeps only rows whose spec is this
    // exact field object.
    for (ColumnRow row : getColumnRows()) {
      if (row.getSpec2() == field) {
        result.add(row);
      }
    }
    return result;
  }

  int countOf(DocumentField field) {
    return elementsOf(field).size();
  }

  /** Whether the elements are not built yet (initialize has not run). */
  boolean isDeferred() {
    return !initialized;
  }

  /** Drops the cached indexes, after the elements changed. */
  void invalidate() {
    // The whole outer map is replaced, so inner maps handed out earlier are no longer reachable
    // through indexCacheAt.
    indexCache = new IntKeyedHashMap<>();
  }

  List<ElementDefinition> collectDefinitions(GroupingSpec range, boolean reverse) {
    ArrayList<ElementDefinition> buffer = new ArrayList<>();
    walk(new CollectingWalker(this, range, reverse, buffer));
    return Collections.unmodifiableList(buffer);
  }

  List<ColumnRow> lookup(DocumentNode location, ColumnRowLabeled key) {
    // A null location searches from the axis itself.
    return (location == null ? this : location).selectElements(key);
  }

  void addListener(ElementVisitor visitor) {
    // The listener is held weakly, so registering it does not keep it alive; a caller that wants
    // notifications must keep its own strong reference.
    WeakReference<ElementVisitor> ref = new WeakReference<>(visitor);
    listeners.add(ref);
  }

  void removeListener(ElementVisitor visitor) {
    for(int i = 0; i < this.listeners.size(); i++) {
      // Matches by identity and removes only the first registration, so a listener added twice
      // stays registered once.
      if(listeners.get(i).get() == visitor) {
        this.listeners.remove(i);
        break;
      }
    }
  }

  void notifyColumn(ColumnRow column) {
    if(listeners.size() == 0) {
      return;
    }
    // Cleared references are collected and removed after the loop, because removing from the list
    // while iterating over it would throw.
    List<WeakReference<?>> reaped = new ArrayList<>();
    for(WeakReference<ElementVisitor> ref : listeners) {
      ElementVisitor visitor = ref.get();
      if(visitor == null) {
        reaped.add(ref);
      } 
      else {
        visitor.visit(column);
      }
    }
    this.listeners.removeAll(reaped);
  }

  void notifyDetail(LoopDetail folder) {
    if(listeners.size() == 0) {
      return;
    }
    List<WeakReference<?>> reaped = new ArrayList<>();
    for(WeakReference<ElementVisitor> ref : listeners) {
      ElementVisitor visitor = ref.get();
      if(visitor == null) {
        reaped.add(ref);
      } 
      else {
        visitor.visit(folder);
      }
    }
    this.listeners.removeAll(reaped);

  }

  void notifyLoop(LoopNode node) {
    if(listeners.size() == 0) {
      return;
    }

    List<WeakReference<?>> reaped = new ArrayList<>();
    for(WeakReference<ElementVisitor> ref : listeners) {
      ElementVisitor visitor = ref.get();
      if(visitor == null) {
        reaped.add(ref);
      } 
      else {
        visitor.visit(node);
      }
    }
    this.listeners.removeAll(reaped);
  }

  public final DocumentElement resolveRoot(List<IndexedLabel> path)  {
    return resolveElement(path, 0);
  }

  @Override
  public List<IndexedLabel> getRows() {
    List<IndexedLabel> list = new ArrayList<>();
    // The axis has a single root row: index 0 with a null label.
    list.add(new IndexedLabel(0, null));
    return list;
  }

  @Override
  Locale getLocale() {
    // The locale is read from the supplier on every call rather than fixed when the axis is built.
    return localeSupplier.get();
  }

  Label getLabel() {
    return this.ledger.getLabel();
  }

  LabelList getDimensionTuple() {
    return ledger.getDimensionTuple();
  }

  public Expression getExpression() {
    return this.expression;
  }



}
