/*
 * Stores SAX attributes in one flat string array with five consecutive slots per attribute, so
 * attribute i occupies data[i*5] through data[i*5+4]. count, not the array length, bounds every
 * read: index accessors return null and name lookups return -1 or null past it, while modifiers
 * throw ArrayIndexOutOfBoundsException for an index outside 0 to count-1. The array grows on add
 * and is kept on clear, so one instance can be refilled by copying or by successive adds.
 */
package com.misalia.app.common.master;

import org.xml.sax.Attributes;

public class AttributeList implements Attributes {

	int count;
	// Five slots per attribute: uri, local name, qName, type, value.
	String[] data;

	public AttributeList() {
		count = 0;
		data = null;
	}

	public AttributeList(Attributes atts) {
		copyFrom(atts);
	}

	@Override
	public int getLength() {
		return count;
	}

	@Override
	public String getURI(int index) {
		if (index >= 0 && index < count)
			return data[index * 5 + 0];
		else
			return null;
	}

	@Override
	public String getLocalName(int index) {
		if (index >= 0 && index < count)
			return data[index * 5 + 1];
		else
			return null;
	}

	@Override
	public String getQName(int index) {
		if (index >= 0 && index < count)
			return data[index * 5 + 2];
		else
			return null;
	}

	@Override
	public String getType(int index) {
		if (index >= 0 && index < count)
			return data[index * 5 + 3];
		else
			return null;
	}

	@Override
	public String getValue(int index) {
		if (index >= 0 && index < count)
			return data[index * 5 + 4];
		else
			return null;
	}

	@Override
	public int getIndex(String uri, String localName) {
		final int maxIndex = count * 5;
		// Returns the first match by scanning every fifth slot; i/5 turns the slot offset back
		// into an attribute index, e.g. offset 10 is attribute 2.
		for (int i = 0; i < maxIndex; i += 5) {
			if (data[i + 0].equals(uri) && data[i + 1].equals(localName))
				return i / 5;
		}
		return -1;
	}

	@Override
	public int getIndex(String qName) {
		final int maxIndex = count * 5;
		for (int i = 0; i < maxIndex; i += 5) {
			if (data[i + 2].equals(qName))
				return i / 5;
		}
		return -1;
	}

	@Override
	public String getType(String uri, String localName) {
		final int maxIndex = count * 5;
		for (int i = 0; i < maxIndex; i += 5) {
			if (data[i + 0].equals(uri) && data[i + 1].equals(localName))
				return data[i + 3];
		}
		return null;
	}

	@Override
	public String getType(String qName) {
		final int maxIndex = count * 5;
		for (int i = 0; i < maxIndex; i += 5) {
			if (data[i + 2].equals(qName))
				return data[i + 3];
		}
		return null;
	}

	@Override
	public String getValue(String uri, String localName) {
		final int maxIndex = count * 5;
		for (int i = 0; i < maxIndex; i += 5) {
			if (data[i + 0].equals(uri) && data[i + 1].equals(localName))
				return data[i + 4];
		}
		return null;
	}

	@Override
	public String getValue(String qName) {
		final int maxIndex = count * 5;
		for (int i = 0; i < maxIndex; i += 5) {
			if (data[i + 2].equals(qName))
				return data[i + 4];
		}
		return null;
	}

	/**
	 * Only resets count; the array and its old strings stay allocated and are overwritten by later
	 * adds.
	 */
	public void clear() {
		count = 0;
	}

	/**
	 * Sizes the array exactly to the source's length, so a following add has to grow it; a source
	 * with no attributes leaves a zero-length array.
	 */
	public void copyFrom(Attributes src) {
		clear();
		this.count = src.getLength();
		this.data = new String[this.count * 5];
		for (int i = 0; i < this.count; i++) {
			this.data[i * 5 + 0] = src.getURI(i);
			this.data[i * 5 + 1] = src.getLocalName(i);
			this.data[i * 5 + 2] = src.getQName(i);
			this.data[i * 5 + 3] = src.getType(i);
			this.data[i * 5 + 4] = src.getValue(i);
		}
	}

	public void add(String uri, String localName, String qName, String type, String value) {
		ensureCapacity(count + 1);
		data[count * 5 + 0] = uri;
		data[count * 5 + 1] = localName;
		data[count * 5 + 2] = qName;
		data[count * 5 + 3] = type;
		data[count * 5 + 4] = value;
		count++;
	}

	public void set(int index, String uri, String localName, String qName, String type, String value) {
		if (index >= 0 && index < count) {
			data[index * 5 + 0] = uri;
			data[index * 5 + 1] = localName;
			data[index * 5 + 2] = qName;
			data[index * 5 + 3] = type;
			data[index * 5 + 4] = value;
		} else {
			throwIllegalIndex(index);
		}
	}

	public void removeAt(int index) {
		if (index >= 0 && index < count) {
			// Removing the last attribute needs no shift. Otherwise the tail moves down by five
			// slots, e.g. count 4, index 1: ten strings are copied from offset 10 to offset 5.
			if (index < (count - 1)) {
				final int idxTo = index * 5;
				final int idxFrom = (index + 1) * 5;
				final int len = (count - (index + 1)) * 5;
				System.arraycopy(data, idxFrom, data, idxTo, len);
			}
			count--;
		} else {
			throwIllegalIndex(index);
		}
	}

	public void setUri(int index, String uri) {
		if (index >= 0 && index < count) {
			data[index * 5 + 0] = uri;
		} else {
			throwIllegalIndex(index);
		}
	}

	public void setLocalName(int index, String localName) {
		if (index >= 0 && index < count) {
			data[index * 5 + 1] = localName;
		} else {
			throwIllegalIndex(index);
		}
	}

	public void setQName(int index, String qName) {
		if (index >= 0 && index < count) {
			data[index * 5 + 2] = qName;
		} else {
			throwIllegalIndex(index);
		}
	}

	public void setType(int index, String type) {
		if (index >= 0 && index < count) {
			data[index * 5 + 3] = type;
		} else {
			throwIllegalIndex(index);
		}
	}

	public void setValue(int index, String value) {
		if (index >= 0 && index < count) {
			data[index * 5 + 4] = value;
		} else {
			throwIllegalIndex(index);
		}
	}

	/**
	 * Makes room for n attributes. An absent or empty array first gets 25 slots (five attributes);
	 * then the length doubles until it covers n*5, e.g. a sixth add needs 30 slots and grows 25 to
	 * 50. Only the count*5 slots in use are copied.
	 */
	private void ensureCapacity(int n) {
		int max;
		if (n > 0 && (data == null || data.length == 0)) {
			max = 5 * 5;
			data = new String[max];
		}
		max = data.length;
		if (max >= n * 5)
			return;
		int newLimit = max;
		while (newLimit < n * 5) {
			newLimit *= 2;
		}
		String newList[] = new String[newLimit];
		System.arraycopy(data, 0, newList, 0, count * 5);
		data = newList;
	}

	private void throwIllegalIndex(int index) {
		throw new ArrayIndexOutOfBoundsException("Attempt to modify attribute "
				+ "at illegal index: " + index);
	}
}
