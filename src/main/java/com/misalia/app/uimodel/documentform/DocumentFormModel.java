/*
 * Builds the UI model of the document settings form around one WatermarkSpec. The constructor
 * creates three child models: a dimension selection model over the document's dimensions, a
 * number-format panel that reads and writes the document's format through a DocumentSource, and a
 * row source offering every DocumentChoice. Choosing an entry writes it back into the document
 * through DocumentSelectionListener. The four binding fields are built by their initializers, each
 * receiving this model twice, and the getters hand them out.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.DocumentChoice;
import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.model.DelegatingSelectionList;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ToggleSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.uimodel.dimension.DimensionSelectionModel;

import java.util.Arrays;

/**
 * UI model of the document settings form.
 */
public final class DocumentFormModel extends SettingsModel {
  /**
   * The four binding fields are initialized before this body runs, so they already exist when the
   * child models below are built.
   */
  public DocumentFormModel(WatermarkSpec document,
      LedgerRegistry settings, ModelContext parent) {
    super(parent);
    this.document = document;
    this.settings = settings;
    dimensionModel = new DimensionSelectionModel(document.getDimensions(), settings, getModelContext());
    // DocumentSource copies owner.document in its own constructor, so the assignment of document
    // above must stay before this line, or the source would keep null for good.
    editorModel = new NumberFormatPanel(new DocumentSource(this), getModelContext());
    // The choice list starts on the document's current choice. Its listener writes each new choice
    // back into the document and fires a state change on this model.
    DelegatingSelectionList wrapper = new DelegatingSelectionList((SelectionList) new ChoiceList(this,
        Arrays.asList(DocumentChoice.values()), document.getDocumentChoice(),
        new DocumentSelectionListener(this, document)));
    // The row source wraps the delegating list rather than the ChoiceList itself, so views reach
    // the choices through that wrapper.
    documentChoices = new SelectionRowSource(this, (SelectionList) wrapper);
  }
  
  public DimensionSelectionModel getDimensionModel() {
    return dimensionModel;
  }
  
  public NumberFormatPanel getEditorModel() {
    return editorModel;
  }
  
  public ToggleSource getTitleBinding() {
    return enabledBinding;
  }
  
  public ToggleSource getEnabledBinding() {
    return visibleBinding;
  }
  
  public ToggleSource getVisibleBinding() {
    return selectedBinding;
  }
  
  public RowSource<DocumentChoice> getDocumentChoices() {
    return documentChoices;
  }
  
  public ValueSource<String> getTitle() {
    return titleBinding;
  }
  
  public ToggleSource getSelection() {
    return selectedBinding;
  }
  
  private final NumberFormatPanel editorModel;
  
  final WatermarkSpec document;
  private final LedgerRegistry settings;
  
  private final DimensionSelectionModel dimensionModel;
  /**
   * Field initializers run after super(parent) but before the constructor body, so document is
   * still null while these bindings are constructed; they may read it only later.
   */
  private final ValueSource<String> titleBinding = new TitleBinding(this, this);
  private final ToggleSource enabledBinding = new EnabledToggleBinding(this, this);
  private final ToggleSource visibleBinding = new VisibleToggleBinding(this, this);
  private final ToggleSource selectedBinding = new SelectedToggleBinding(this, this);
  private final RowSource<DocumentChoice> documentChoices;
}
