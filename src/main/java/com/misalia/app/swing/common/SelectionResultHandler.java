/*
 * Writes a confirmed selection into a DialogDimensionSource's package-visible fields. Either
 * callback sets confirmed to true, which validate then returns. A null dimension, type or title
 * leaves the matching field null. A type or kind becomes a DialogFactory created with a null first
 * argument and a name string.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.core.data.FileLocation;
import com.misalia.basis.core.data.TitleKey;
import com.misalia.base.values.text.ValueKind;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.core.data.LocalizedValue;
import com.misalia.basis.core.model.ValueItem;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.basis.model.dimension.DialogFactory;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.core.i18n.entries.EntryValue;

class SelectionResultHandler implements SelectionHandler {
  final DialogDimensionSource source;

  SelectionResultHandler(final DialogDimensionSource source) {
    this.source = source;
  }

  @Override
  public void handle(final TitleKey dimension, final FileLocation type, final LocalizedValue<? extends Localizable> member, final Object value) {
    this.source.confirmed = true;
    // Only the text of the title key is kept as the default dimension.
    this.source.defaultDimension = dimension == null ? null : dimension.getText();
    // Only the type's name reaches the factory; the rest of the file location is dropped.
    this.source.dimensionType = type == null ? null : DialogFactory.create(null, type.getName());
    // The member is cast to the raw ValueItem type, and a null member stays null.
    this.source.dimensionMember = (ValueItem) member;
    this.source.value = value;
  }

  /**
   * The same choice as the edit dialog hands it on: the title is the dimension's name, the name its
   * type's description, the selected entry's value its member.
   */
  @Override
  public void onChanged(final AppFilter title, final ValueKind name, final SelectionItem<? extends EntryValue> kind,
      final Object value) {
    this.source.confirmed = true;
    this.source.defaultDimension = title == null ? null : LocalizedText.of(title);
    // String.valueOf gives the ValueKind's string form, and a non-null kind becomes the factory
    // name.
    this.source.dimensionType = name == null ? null : DialogFactory.create(null, String.valueOf(name));
    // SelectionItem.valueOf converts the selected entry before the cast to ValueItem.
    this.source.dimensionMember = (ValueItem) SelectionItem.valueOf(kind);
    this.source.value = value;
  }
}
