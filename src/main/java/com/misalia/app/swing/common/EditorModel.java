package com.misalia.app.swing.common;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.misalia.app.common.binding.BoundChoiceModel;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.binding.DefaultSelectionList;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.binding.SelectionListWrapper;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.i18n.entries.EntryValue;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.base.values.text.ValueKind;
import com.misalia.basis.util.collection.ListUtil;

/**
 * Model eines Editors innerhalb eines Dialoges.
 */
class EditorModel extends FormGadgetBase {
	
  /** Zugriff auf Beschriftungen */
  private final AppContext environment;
 
  /** Auswahlliste der Einträge */
  final SelectionList<SelectionItem<? extends EntryValue>> titleSelector;
  
  /** Auswahlmodell der Einträge */
  final ChoiceModel<SelectionItem<? extends EntryValue>> typeSelector;
    
  /** Auswahlliste der Werte */
  final SelectionList<Object> valueSelector;
  
  /** Auswahlmodell der Werte */
  final ChoiceModel<Object> valueOptions;
  
  /** {@code true} wenn Werte vorgegeben sind */
  final boolean hasOptions;
  
  /** Verarbeitung der Eingaben */
  private final SelectionHandler handler;
  
  /** eingegebener Titel, kann {@code null} sein */
  String titleText;
  
  /** eingegebener Name, kann {@code null} sein */
  String nameText;
  
  /** Eigenschaft für den Titel */
  private final CaptionedField<String> titleProperty = new TitleProperty(this, this);

  /** Eigenschaft für den Namen */
  private final CaptionedField<String> nameProperty = new NameProperty(this, this);



  /**
   * Erzeugt ein Modell innerhalb der Anwendung.
   * @param environment gesamter Zugriff auf die Umgebung, nicht {@code null}
   * @param items Einträge für die Auswahl
   * @param values mögliche Werte, kann {@code null} sein
   * @param allowed erlaubte Werte
   * @param handler Verarbeitung der Eingaben
   */
  EditorModel(
  		AppContext environment,
      List<SelectionItem<? extends EntryValue>> items, 
      List values,
      Set allowed,
      SelectionHandler handler) {
  	this.environment = environment;
  	// Null values become an empty list, so valueSelector always exists. Its first entry starts
  	// selected.
  	List v = values == null ? Collections.emptyList() : values;
    valueSelector = (SelectionList) new DefaultSelectionList(
    		this, 
    		v,
        ListUtil.first(v),
    		new ValueSelectionListener(this, allowed));
    valueOptions = new BoundChoiceModel(this, valueSelector);
    
    // titleSelector holds the entries, not the title text.
    titleSelector = (SelectionList) new SelectionListWrapper((SelectionList) new DefaultSelectionList(items));
    // The entry choice is valid only while ValidityCondition holds.
    typeSelector = new BoundChoiceModel(this, titleSelector, new ValidityCondition(
    		this,
    		values,
    		allowed));
    // Taken from the values argument as given, not from the empty list used in place of null.
    hasOptions = values != null;
    this.handler = handler;
  }

  final void notifyHandler() {
  	// Reads the texts and selections at call time. OkAction calls this only when both texts are
  	// non-null.
  	handler.onChanged(
  			buildSelection(), 
  			buildKey(), 
  			(SelectionItem) titleSelector.getSelectedItem(),
  			valueSelector.getSelectedItem());
  }
  

	private AppFilter buildSelection() {
		// Built from the title text, which TitleProperty has already normalized.
		return AppFilter.of(titleText);
	}
  

	private ValueKind buildKey() {
		// The name key is tied to the environment's current language.
		return ValueKind.of(environment.getLanguage(), nameText);
	}

	/**
   * Eigenschaft für den Titel.
   * @return nie {@code null}
   */
  CaptionedField<String> getTitleProperty() {
    return titleProperty;
  }
  

  /**
   * Eigenschaft für den Namen.
   * @return nie {@code null}
   */
  CaptionedField<String> getNameProperty() {
    return nameProperty;
  }
}
