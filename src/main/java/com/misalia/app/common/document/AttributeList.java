/*
 * Holds SAX attributes in one flat string array, five slots per attribute in the order URI, local
 * name, qualified name, type and value, so attribute i starts at slot i * 5. Index getters return
 * null for an out-of-range index, while index setters and remove throw instead. Name lookups scan
 * the slots linearly and return the first match. add grows the array through ensureCapacity, and
 * copyFrom replaces the whole contents with a snapshot of another Attributes.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;

/**
 * Mutable SAX {@link Attributes} implementation.
 */
public class AttributeList implements Attributes {

  /**
   * Number of attributes in use; slots at or beyond length * 5 are spare capacity and are ignored
   * by every getter and lookup.
   */
  int length;
  /**
   * Backing store, five consecutive slots per attribute; null until the first add or copy.
   */
  String[] data;

  /**
   * Constructs an empty AttributeList object.
   */
  public AttributeList() {
    length = 0;
    data = null;
  }

  /**
   * Constructs an attribute list from the provided {@link Attributes} instance.
   * 
   * @param atts
   *          instance to copy.
   */
  public AttributeList(Attributes atts) {
    copyFrom(atts);
  }

  @Override
  public int getLength() {
    return length;
  }

  @Override
  public String getURI(int index) {
    if (index < 0 || index >= length) {
      return null;
    }
    // Slot index * 5 is the URI; for index 2 this reads slot 10, and the other fields sit at
    // offsets 1 to 4 from there.
    return data[index * 5];
  }

  @Override
  public String getLocalName(int index) {
    if (index < 0 || index >= length) {
      return null;
    }
    return data[index * 5 + 1];
  }

  @Override
  public String getQName(int index) {
    if (index < 0 || index >= length) {
      return null;
    }
    return data[index * 5 + 2];
  }

  @Override
  public String getType(int index) {
    if (index < 0 || index >= length) {
      return null;
    }
    return data[index * 5 + 3];
  }

  @Override
  public String getValue(int index) {
    if (index < 0 || index >= length) {
      return null;
    }
    return data[index * 5 + 4];
  }

  @Override
  public int getIndex(String uri, String localName) {
    // Only slots below length * 5 are scanned, so entries left over from removed or cleared
    // attributes are never matched; i / 5 turns the slot back into an attribute index.
    int max = length * 5;

    for (int i = 0; i < max; i += 5) {
      if (data[i].equals(uri) && data[i + 1].equals(localName)) {
        return i / 5;
      }
    }

    return -1;
  }

  @Override
  public int getIndex(String qname) {
    int max = length * 5;

    for (int i = 0; i < max; i += 5) {
      if (data[i + 2].equals(qname)) {
        return i / 5;
      }
    }

    return -1;
  }

  @Override
  public String getType(String uri, String localName) {
    int max = length * 5;

    for (int i = 0; i < max; i += 5) {
      if (data[i].equals(uri) && data[i + 1].equals(localName)) {
        return data[i + 3];
      }
    }

    return null;
  }

  @Override
  public String getType(String qName) {
    int max = length * 5;

    for (int i = 0; i < max; i += 5) {
      if (data[i + 2].equals(qName)) {
        return data[i + 3];
      }
    }

    return null;
  }

  @Override
  public String getValue(String uri, String localName) {
    int max = length * 5;

    for (int i = 0; i < max; i += 5) {
      if (data[i].equals(uri) && data[i + 1].equals(localName)) {
        return data[i + 4];
      }
    }

    return null;
  }

  @Override
  public String getValue(String qName) {
    int max = length * 5;

    for (int i = 0; i < max; i += 5) {
      if (data[i + 2].equals(qName)) {
        return data[i + 4];
      }
    }

    return null;
  }

  // -----------------------------------
  // Non-interface public methods
  // -----------------------------------

  /**
   * Clears the attribute list in preparation for reuse.
   */
  public void clear() {
    // Only the count is reset; the array keeps its capacity so later adds can reuse it without
    // reallocating.
    length = 0;
  }

  /**
   * Copies all attributes in the provided {@link Attributes} object into this object.
   * 
   * @param atts
   *          the source object.
   */
  public void copyFrom(Attributes atts) {
    clear();

    length = atts.getLength();
    // The array is sized exactly to the source, so the first add after a copy has to grow it.
    data = new String[length * 5];

    for (int i = 0; i < length; i++) {
      data[i * 5] = atts.getURI(i);
      data[i * 5 + 1] = atts.getLocalName(i);
      data[i * 5 + 2] = atts.getQName(i);
      data[i * 5 + 3] = atts.getType(i);
      data[i * 5 + 4] = atts.getValue(i);
    }
  }

  /**
   * Adds a new attribute to the attribute list.
   */
  public void add(String uri, String localName, String qName, String type, String value) {
    // Room for one more attribute is needed before writing at slot length * 5, and length is
    // incremented only after all five slots are written.
    ensureCapacity(length + 1);

    data[length * 5] = uri;
    data[length * 5 + 1] = localName;
    data[length * 5 + 2] = qName;
    data[length * 5 + 3] = type;
    data[length * 5 + 4] = value;
    length++;
  }

  /**
   * Sets an attribute in the list.
   */
  public void set(int index, String uri, String localName, String qName, String type, String value) {
    // Unlike the getters, which return null, an out-of-range index here throws.
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      data[index * 5] = uri;
      data[index * 5 + 1] = localName;
      data[index * 5 + 2] = qName;
      data[index * 5 + 3] = type;
      data[index * 5 + 4] = value;
    }
  }

  /**
   * Removes an attribute from the list.
   */
  public void remove(int index) {
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      // Removing the last attribute needs no shift; otherwise the later attributes move down one
      // block, for example length 3 and index 0 copies 10 slots from slot 5 to slot 0.
      if (index < length - 1) {
        System.arraycopy(data, (index + 1) * 5, data, index * 5, (length - index - 1) * 5);
      }
      length--;
    }
  }

  /**
   * Sets the Uri of an attribute.
   */
  public void setUri(int index, String uri) {
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      data[index * 5] = uri;
    }
  }

  /**
   * Sets the local part of the name of an attribute.
   */
  public void setLocalName(int index, String localName) {
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      data[index * 5 + 1] = localName;
    }
  }

  /**
   * Sets the QName of an attribute.
   */
  public void setQName(int index, String qName) {
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      data[index * 5 + 2] = qName;
    }
  }

  /**
   * Sets the type of an attribute.
   */
  public void setType(int index, String type) {
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      data[index * 5 + 3] = type;
    }
  }

  /**
   * Sets the value of an attribute.
   */
  public void setValue(int index, String value) {
    if (index < 0 || index >= length) {
      throwIllegalIndex(index);
    } else {
      data[index * 5 + 4] = value;
    }
  }

  // -------------------------------------
  // Internal methods
  // -------------------------------------

  /**
   * Ensures capacity.
   */
  private void ensureCapacity(int n) {
    // A missing or empty array starts at 25 slots, enough for five attributes.
    if (n > 0 && (data == null || data.length == 0)) {
      data = new String[25];
    }

    int max = data.length;

    if (max >= n * 5) {
      return;
    }

    // Capacity doubles until it holds n attributes; with 25 slots and n = 6 the 30 slots needed
    // give 50.
    for (; max < n * 5; max *= 2) {
    }

    String[] newData = new String[max];
    // Only the slots in use are copied; spare slots beyond length * 5 are not carried over.
    System.arraycopy(data, 0, newData, 0, length * 5);

    data = newData;
  }

  /**
   * Report illegal array operation.
   */
  private void throwIllegalIndex(int index) {
    // Shared by set, remove and the single-field setters so that every index check reports the
    // same message.
    throw new ArrayIndexOutOfBoundsException("Attempt to modify attribute at illegal index: " + index);
  }

}
