/*
 * Groups the UI models behind a single form view around one FormDocument. The entry list wraps the
 * document's entries and the journal; the format panel reaches the document through a
 * DocumentBinding. The toggle, text and spinner models are given this model and read the document
 * when they are used. notifyValueChanged lets the spinners make views re-read the model.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.FormDocument;
import com.misalia.app.common.journal.Journal;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.ChangeGuard;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.SpinnerRange;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ValueProperty;
import com.misalia.app.uimodel.editor.EntryListModel;

/**
 * Data model behind the single form view.
 */
public final class FormViewModel extends SettingsModel {
   private final ChangeGuard guard = new ChangeGuard();
   private final EntryListModel listModel;
   private final NumberFormatPanel formHolder;
   /**
    * These field initializers run before the constructor body, while document is still null, so
    * the models built here must not read it in their own constructors.
    */
   private final BooleanProperty selectionState = new FormSelectionModel(this, this);
   private final ValueProperty<String> textValue = new TextValueModel(this, this);
   private final BooleanProperty enabledState = new ToggleFlagOne(this, this);
   private final SpinnerRange visibilityState = new CountSpinnerModel(this);
   private final BooleanProperty editState = new ToggleFlagTwo(this, this);
   private final SpinnerRange reloadTrigger = new IndexSpinnerModel(this);
   final FormDocument document;

   public FormViewModel(FormDocument document, Journal journal, ModelContext parent) {
      super(parent);
      this.document = document;
      listModel = new EntryListModel(document.getEntries(), journal, parent);
      // Must come after the document assignment above, because DocumentBinding reads
      // owner.document when it is constructed.
      formHolder = new NumberFormatPanel(new DocumentBinding(this), parent);
      // The guard is added as a child here; the other models are only given this model as their
      // parent.
      addChild(guard);
   }

   /** A spinner's value changed: the views bound to this model show it. */
   void notifyValueChanged() {
      fireChanged();
   }

   public EntryListModel getListModel() {
      return listModel;
   }

   public NumberFormatPanel getFormHolder() {
      return formHolder;
   }

   public BooleanProperty getSelectionState() {
      return selectionState;
   }

   public ValueProperty<String> getTextValue() {
      return textValue;
   }

   public BooleanProperty getEnabledState() {
      return enabledState;
   }

   public SpinnerRange getVisibilityState() {
      return visibilityState;
   }

   public BooleanProperty getEditState() {
      return editState;
   }

   public SpinnerRange getReloadTrigger() {
      return reloadTrigger;
   }
}
