package com.misalia.app.swing.common;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.core.data.FileLocation;
import com.misalia.basis.core.data.LocalizedValue;
import com.misalia.basis.core.data.TitleKey;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.i18n.entries.EntryValue;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.base.values.text.ValueKind;

/**
 * Übernimmt die bestätigten Eingaben des Bearbeitungsdialogs.
 */
public interface SelectionHandler {

	
	/**
	 * Called from OkAction.perform with the title filter, the name key, the selected entry and the
	 * selected value. The entry or the value may be null.
	 */
	public void onChanged(
			AppFilter title, 
			ValueKind name, 
			SelectionItem<? extends EntryValue> kind,
			Object value);

	/**
	 * Called from the value edit dialog's SubmitAction with the entered title, the location built
	 * from the entered name, the selected entry and the selected value. The entry or the value may
	 * be null.
	 */
	public void handle(TitleKey customTitle, FileLocation location,
			LocalizedValue<? extends Localizable> localizedTitle, Object dataSourceValue);

}
