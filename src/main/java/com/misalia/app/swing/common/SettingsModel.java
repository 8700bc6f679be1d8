/*
 * Holds the state of FieldsDialog: raw type code and language strings written by their bindings, a
 * list of definition choices and an optional candidate list, each with a choice binding. Choosing
 * a candidate outside the allowed set clears the definition choice through ChoiceValidator. The
 * choice binding is checked by a ValidityCheck built from the same lists. submit converts the
 * strings into a TypeCode and a Language and passes them, with both current selections, to the
 * ValueHandler.
 */
package com.misalia.app.swing.common;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.misalia.app.common.binding.ChoiceBinding;
import com.misalia.app.common.binding.DefaultChoiceBinding;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.binding.SelectionListWrapper;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.base.model.types.Definition;
import com.misalia.base.model.types.DefinitionRef;
import com.misalia.basis.text.label.Language;
import com.misalia.base.model.types.TypeCode;
import com.misalia.base.util.convert.ListSupport;

/** Model of the fields dialog (type code, language and choices). */
class SettingsModel extends PropertyOwner {
  final SelectionList<DefinitionRef<? extends Definition>> choices;
  final ChoiceBinding<DefinitionRef<? extends Definition>> selection;

  final SelectionList<Object> candidates;
  final ChoiceBinding<Object> candidateBinding;

  /**
   * True only when a candidate list was given; FieldsDialog then shows the second choice panel.
   */
  final boolean filtered;

  private final ValueHandler listener;
  String typeCode;
  String languageTag;

  private final ObservableValue<String> typeCodeBinding;
  private final ObservableValue<String> languageBinding;
  
  private final BundleLoader resources;

  SettingsModel(
      BundleLoader resources,
      List<? extends DefinitionRef<? extends Definition>> choices,
      List<?> candidateList,
      Set<?> allowedCandidates,
      ValueHandler listener) {
    // The bindings are created first and hold this model, writing typeCode and languageTag
    // directly.
    this.typeCodeBinding = new TypeCodeBinding(this, this);
    this.languageBinding = new LanguageBinding(this, this);
    this.resources = resources;
    // A null candidate list becomes an empty one for the list model, whose initial selection is
    // its first entry.
    List<?> list = candidateList == null ? Collections.emptyList() : candidateList;
    this.candidates = (SelectionList) new SelectableListModel(
        this,
        list,
        ListSupport.first(list),
        new ChoiceValidator(this, allowedCandidates));
    this.candidateBinding = new DefaultChoiceBinding(this, this.candidates);
    this.choices = (SelectionList) new SelectionListWrapper((SelectionList) new SelectableListModel(choices));
    // The validity check receives the caller's candidate list as given, possibly null, not the
    // empty substitute.
    this.selection = new DefaultChoiceBinding(
        this,
        this.choices,
        new ValidityCheck(this, candidateList, allowedCandidates));
    this.filtered = candidateList != null;
    this.listener = listener;
  }

  final void submit() {
    this.listener.handle(
        buildType(),
        buildLanguage(),
        this.choices.getSelected(),
        this.candidates.getSelected());
  }

  /** Constructs the selected type. */
  private TypeCode buildType() {
    return TypeCode.of(this.typeCode);
  }

  /** Constructs the selected language. */
  private Language buildLanguage() {
    return Language.forTag(this.resources.getLocale(), this.languageTag);
  }

  ObservableValue<String> getTypeCodeBinding() {
    return this.typeCodeBinding;
  }

  ObservableValue<String> getLanguageBinding() {
    return this.languageBinding;
  }
}
