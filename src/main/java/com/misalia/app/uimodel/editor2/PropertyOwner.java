/*
 * Back end of PropertyModel: it supplies the document whose entries form the rows and the
 * attributes each entry may take, reads and writes each entry's value by key, and provides row and
 * column state for getState.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.core.model.value.Attribute;
import com.misalia.basis.model.value.Key;
import com.misalia.core.model.value.Value;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Entry;

import java.util.List;

public
interface PropertyOwner {

  Object getRowState();

  Object getColumnState();

  Document getDocument();

  boolean isValueEditable(Key key);

  boolean isEditable(Entry item);

  List<Attribute> getPropertiesOf(Entry item);

  Value getValueOf(Key key);

  void setValueOf(Key item, Value value);

}
