/*
 * Persistent package definition that gathers a package's documents and settings. Its form,
 * calculation and data-definition documents are stored as ids and resolved against the FormList of
 * the edition that its process definition reference points to; the definition lists concatenate
 * the items of these documents. Additional keys are stored as one text encoded by
 * ResponsibilityCodec and parsed on each read, and a null text marks a package that applies to
 * all. An attached Excel book lives in a separate ProcessCacheFlusher entity referenced by
 * packageXlId. Validation runs a class rule chain and checks document attributes against labels
 * drawn from the dimension model and the keys.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.definition.DocumentItem;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.definition.PackageKey;
import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.app.api.model.definition.SubmissionPackageModel;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.api.model.definition.SubmissionRouteId;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.app.common.dimension.model.AxisDefinition;
import com.misalia.app.common.dimension.model.DimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.Position;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.common.Checks;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.util.lang.FileContent;
import com.misalia.basis.util.file.FileDigest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PackageDefinition extends
    SubmissionPackageDefinition implements
        com.misalia.app.api.model.tray.PermissionSet
{

  private static final ValidationRule classKey = ValidationRegistry.getClassRules(PackageDefinition.class);
  /**
   * The catalog rule is registered as depending on the class rules, and group runs both for
   * getFormIssues.
   */
  private static final ValidationRule catalogKey = MessageCatalog.getMessages().addDependency(PackageDefinition.classKey);
  private static final RuleChain group = new RuleChain(new ValidationRule[] {PackageDefinition.classKey,
      PackageDefinition.catalogKey});

  /**
   * Joins each package to its process definition through processDefId, that definition to its
   * edition through editionId, and keeps only editions of the application given as the parameter.
   */
  private static final String findByApplicationQuery = "SELECT p FROM p IN CLASS "
      + PackageDefinition.class.getName() + ", d IN CLASS " + ManagementProcess.class.getName()
      + ", e IN CLASS " + MasterEdition.class.getName()
      + " WHERE p.processDefId = d.id "
      + " AND d.editionId = e.id" + " AND e.applicationId = ?";

  static List<PackageDefinition> findByApplication(
      final ApplicationId applicationId)
  {
    final DbSession session = session();
    return session.findWithParam(findByApplicationQuery, applicationId, AuthorityFile.class);
  }

  /**
   * Sorted by sequence within each process definition, so callers get the packages in their
   * defined order.
   */
  private static final String findByProcessDefQuery = "FROM x IN CLASS "
      + PackageDefinition.class.getName() + " WHERE x.processDefId = ?"
      + " ORDER BY x.processDefId, x.sequence";

  static List<PackageDefinition> findByProcessDef(
      final DefinitionId processDefId)
  {

    final DbSession session = session();
    return session.findWithParam(findByProcessDefQuery, processDefId, ProcessDefinitionRef.class);
  }

  private static final String findBySubmissionRouteQuery = "FROM x IN CLASS "
      + PackageDefinition.class.getName() + " WHERE x.submissionRouteId = ?";

  private static List<PackageDefinition> findBySubmissionRoute(
      final SubmissionRouteId routeId)
  {

    final DbSession session = session();
    return session.findWithParam(findBySubmissionRouteQuery, routeId, RouteDefinitionId.class);
  }

  /**
   * Reference built lazily by getReference; only onRefresh clears it, so it keeps the label and
   * name it was built with until then.
   */
  private LabeledValue<PackageKey> cache;

  @Override
  public Label label()
  {
    // A stored package label wins; otherwise the label is taken from the form document.
    if (getPackageLabelValue() != null) {
      return getPackageLabelValue();
    }
    return Label.of(getFormDocument());
  }

  @Override
  public LocalizedString name()
  {
    // Unlike label(), an empty stored name also falls back to the form document's name.
    if ((getPackageNameValue() != null) && !getPackageNameValue().isEmpty()) {
      return getPackageNameValue();
    }
    return LocalizedString.of(getFormDocument());
  }

  private FormList getFormList()
  {
    // Resolved from the edition of the process definition reference on every call.
    return FormList.getInstance(getProcessDefRefValue().getEditionIdValue());
  }

  @Override
  public DocumentModel getFormDocument()
  {

    // No form list id means no form document, and the FormList is not consulted.
    if (getFormListIdValue() == null) {
      return null;
    }
    final FormList formList = getFormList();
    return formList.findForm(getFormListIdValue());
  }

  /**
   * The forms of the package's form list, in its order; none when no form list is selected.
   */
  public PackageForms getForms()
  {
    final DocumentModel formList = getFormDocument();
    return new PackageForms(formList == null
        ? Collections.<com.misalia.app.api.model.form.Item>emptyList() : formList.getForms());
  }

  @Override
  public DocumentModel getCalculationDocument()
  {

    if (getCalculationFormListIdValue() == null) {
      return null;
    }
    final FormList formList = getFormList();
    return formList.findForm(getCalculationFormListIdValue());
  }

  @Override
  public DocumentModel getDataDefinitionDocument()
  {

    if (getDataDefinitionFormListIdValue() == null) {
      return null;
    }
    final FormList formList = getFormList();
    return formList.findForm(getDataDefinitionFormListIdValue());
  }

  @Override
  public List<DocumentItem> getEnabledItems()
  {
    final List list = new ArrayList();

    // Reads the form document's items directly, so a form list id must be set before calling.
    // Items keep their order, and only those whose definition is enabled are kept.
    for (final Iterator itemIterator = getFormDocument().getItems().iterator(); itemIterator.hasNext();) {
      final DocumentItem item = (DocumentItem) itemIterator.next();

      if (item.getDefinition().isEnabled()) {
        list.add(item);
      }
    }
    return list;
  }

  @Override
  public List<DocumentDefinition> getDataDefinitions()
  {
    final List list = new ArrayList();

    // Package form items come first when the flag is set, then the data-definition document's
    // items, and duplicates are kept. For example, 2 form items and 3 data-definition items give 5
    // definitions, with the form's 2 first.
    if (isUsePackageFormListForDataDefinition()) {
      list.addAll(itemsOf(getFormDocument()));
    }
    list.addAll(itemsOf(getDataDefinitionDocument()));

    final List results = new ArrayList();

    for (final Iterator itemIterator = list.iterator(); itemIterator.hasNext();) {
      final DocumentItem item = (DocumentItem) itemIterator.next();

      results.add(item.getDefinition());
    }

    return results;
  }

  @Override
  public List<DocumentDefinition> getCalculationDefinitions()
  {
    final List list = new ArrayList();

    // Same order as getDataDefinitions: package form items when the flag is set, then the
    // calculation document's items.
    if (isUsePackageFormListForCalculation()) {
      list.addAll(itemsOf(getFormDocument()));
    }
    list.addAll(itemsOf(getCalculationDocument()));

    final List results = new ArrayList();

    for (final Iterator itemIterator = list.iterator(); itemIterator.hasNext();) {
      final DocumentItem item = (DocumentItem) itemIterator.next();

      results.add(item.getDefinition());
    }

    return results;
  }

  private List<DocumentItem> itemsOf(
      final DocumentModel docModel)
  {
    // A missing document contributes no items, so the concatenating callers need no null checks.
    if (docModel == null) {
      return Collections.emptyList();
    }
    return (List<DocumentItem>) docModel.getItems();
  }

  void attachExcelFile(
      final String fileName,
      final FileContent excelFile)
  {
    // The content is checked first, before any field is set.
    Checks.requireNotNull(excelFile, PackageDefinition.class, "attachExcelFile", "Excel file");
    setExcelFileName(fileName);
    setExcelFileDigest(excelFile.getDigest());

    // The content is saved as its own entity, and the package keeps only its id, read after
    // saveEntity. An entity stored by an earlier attach is not deleted here; once no package
    // refers to it, ProcessCacheFlusher.flushAll removes it.
    final ProcessCacheFlusher cache = new ProcessCacheFlusher();
    cache.setContent(excelFile);

    final DbSession session = session();
    session.saveEntity(cache);
    setPackageXlId(cache.getId());
  }

  void clearExcelFile()
  {
    // Clears name, digest and reference together; the stored content entity stays until
    // ProcessCacheFlusher.flushAll finds it unreferenced.
    setExcelFileName((String) null);
    setExcelFileDigest((FileDigest) null);
    setPackageXlId((ProcessSettings) null);
  }

  /**
   * The form template of the package's Excel book; null when the package stores none.
   */
  public com.misalia.app.model.core.application.FormTemplate getTemplate()
  {
    return com.misalia.app.model.core.application.FormTemplate.parse(getFormTemplate());
  }

  public FileContent getExcelFile()
  {
    // Null when no Excel entity is referenced.
    final ProcessCacheFlusher cache = getPackageXlRef();
    if (cache == null) {
      return null;
    }
    return cache.getContent();
  }

  @Override
  public LabeledValue<PackageKey> getReference()
  {

    // Built on the first call from the id, label() and name(); later calls return the same object.
    if (this.cache == null) {
      this.cache = new LabeledValue(getIdValue(), label(), name());
    }
    return this.cache;
  }

  protected void onRefresh()
  {
    // Dropping the reference makes the next getReference rebuild it from the refreshed values.
    clearCache();
  }

  private void clearCache()
  {
    this.cache = null;
  }

  @Override
  public RouteDefinitionView getSubmissionRoute()
  {
    return getSubmissionRouteRefValue();
  }

  // Labels that document attributes may carry without being reported.
  private Set<Label> collectDimensionLabels(
      final DimensionModel dimensionModel)
  {

    // The responsibility splitter dimension of the submission route selects which axis label is
    // always allowed.
    final AxisDefinition axisDef = dimensionModel.getAxis(getSubmissionRoute().getResponsibilitySplitterDimension().label());

    final Set labels = new HashSet();
    labels.add(DimensionLabels.PRIMARY);
    labels.add(DimensionLabels.SECONDARY);
    labels.add(axisDef.label());
    final ResponsibilityKeys keys = getResponsibilityKeys(dimensionModel);
    // Only keys with a value are allowed: with keys Region=East and Product with no value, Region
    // is added and Product is not.
    for (int i = 0; i < keys.size(); i++) {
      if (keys.getValue(i) == null) {
        continue;
      }
      labels.add(keys.getLabel(i));
    }

    return labels;
  }

  List<Message> validate(
      final DimensionModel dimensionModel)
  {
    final List list = new ArrayList();
    // Issues come in document order: form, then data definition, then calculation; an absent
    // document adds none.
    list.addAll(validateDocuments(getFormDocument(), dimensionModel));
    list.addAll(validateDocuments(getDataDefinitionDocument(), dimensionModel));
    list.addAll(validateDocuments(getCalculationDocument(), dimensionModel));
    return list;
  }

  // Reports every document attribute whose label is not one of the collected dimension labels.
  private List<Message> validateDocuments(
      final DocumentModel documentModel,
      final DimensionModel dimensionModel)
  {

    if (documentModel == null) {
      return Collections.emptyList();
    }

    // Collected once per document and reused for all of its items and positions.
    final Set dimensionLabels = collectDimensionLabels(dimensionModel);

    final List list = new ArrayList();
    for (final Iterator itemIterator = documentModel.getItems().iterator(); itemIterator.hasNext();) {
      final DocumentItem item = (DocumentItem) itemIterator.next();

      for (final Iterator attributeIterator = item.getDefinition().getPositions().iterator(); attributeIterator.hasNext();) {
        final Position attr = (Position) attributeIterator.next();

        if (dimensionLabels.contains(attr.getName())) {
          continue;
        }

        // The axis goes into the issue's arguments together with the process definition reference,
        // the document, the item and the attribute name.
        final AxisDefinition axisDef = dimensionModel.getAxis(getSubmissionRoute().getResponsibilitySplitterDimension().label());

        // Each unknown attribute yields issue 022. The issue names the document being checked.
        list.add(MessageCatalog.catalog.create("022", new Object[] {getProcessDefRefValue(), documentModel,
            item, axisDef, attr.getName()}));
      }
    }

    return list;
  }

  public List<Message> getFormIssues()
  {

    final List list = new ArrayList();

    // Runs the class rules and the catalog rule on this package with no context object.
    list.addAll(group.collectMessages(this, null));

    return list;
  }

  /**
   * No stored keys gives ResponsibilityKeys.EMPTY rather than null.
   */
  public ResponsibilityKeys getResponsibilityKeys(
      final DimensionModel dimensionModel)
  {

    // Otherwise the stored text is parsed afresh on each call; the dimension model is not read.
    if (getAdditionalKeysValue() == null) {
      return ResponsibilityKeys.EMPTY;
    }

    return ResponsibilityCodec.parse(getAdditionalKeysValue());
  }

  void updateAdditionalKeys(
      final ResponsibilityKeys additionalKeys,
      final DimensionModel dimensionModel)
  {

    // Null or zero keys store null text, which makes isAppliedToAll return true.
    if ((additionalKeys == null) || (additionalKeys.size() == 0)) {
      setAdditionalKeys((String) null);
    } else {

      final String keysText = ResponsibilityCodec.format(additionalKeys);

      Checks.notEmpty("Additional keys", keysText);

      setAdditionalKeys(keysText);
    }
  }

  void deleteWithSubmissions()
  {

    // Each tray of this package has its submissions cleared before the package itself is deleted.
    for (final Iterator trayIterator = SubmissionTray.findByPackageDef((PackageDefinitionKey) getIdValue()).iterator(); trayIterator.hasNext();) {
      final SubmissionTray tray = (SubmissionTray) trayIterator.next();
      tray.clearSubmissions();
    }

    final DbSession session = session();
    session.deleteEntity(this);
  }

  // What the workspaces (SubmissionTray2) ask of a package definition.

  /**
   * A package without additional keys applies to every participant.
   */
  @Override
  public boolean isAppliedToAll()
  {
    return getAdditionalKeysValue() == null;
  }

  @Override
  public com.misalia.app.api.model.submission.PackageAuthority getAuthority()
  {
    // A new RouteAuthority over the submission route reference is built on every call.
    return new RouteAuthority(getSubmissionRouteRef());
  }

  /**
   * A package definition holds no description.
   */
  @Override
  public String getDescription()
  {
    return null;
  }

  /**
   * A package definition holds no schedule.
   */
  @Override
  public com.misalia.basis.util.common.DateRange getSchedule()
  {
    return null;
  }

  @Override
  public List<com.misalia.app.common.document.DocumentLayout> getDocumentLayouts()
  {
    final List<com.misalia.app.common.document.DocumentLayout> layouts =
        new ArrayList<com.misalia.app.common.document.DocumentLayout>();
    // One layout per calculation definition, in the same order.
    for (final DocumentDefinition definition : getCalculationDefinitions()) {
      layouts.add(new com.misalia.app.common.document.DocumentLayout(definition));
    }
    return layouts;
  }

  /**
   * The dimensions that the package's additional keys fix, each to its member.
   */
  com.misalia.app.common.dimension.model.DimensionTree getDimensions(
      final com.misalia.app.common.dimension.model.DimensionOrdering ordering)
  {
    // getResponsibilityKeys does not read its model, so null is enough here; no stored keys give
    // empty arrays.
    final ResponsibilityKeys keys = getResponsibilityKeys(null);
    final Label[] dimensions = new Label[keys.size()];
    final Label[] members = new Label[keys.size()];
    // The arrays run in parallel: with keys Region=East, dimensions holds Region and members holds
    // East at index 0.
    for (int index = 0; index < keys.size(); index++) {
      dimensions[index] = keys.getLabel(index);
      members[index] = keys.getValue(index);
    }
    return com.misalia.app.common.tree.DimensionTrees.fromLabels(dimensions, members);
  }
}

