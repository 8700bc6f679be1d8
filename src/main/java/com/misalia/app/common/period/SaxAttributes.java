/*
 * A mutable SAX Attributes list kept in one flat String array, with five slots per attribute in
 * the order URI, local name, qualified name, type, value, so attribute i starts at slot i*5.
 * length counts the live attributes; slots beyond length*5 may still hold old strings but are
 * never read. Index getters return null out of range, name lookups scan in order and return the
 * first match, and set, remove and the per-field setters throw ArrayIndexOutOfBoundsException
 * through rejectIndex.
 */
package com.misalia.app.common.period;

import org.xml.sax.Attributes;

public class SaxAttributes implements Attributes {

	// 保持したデータ数
	int length;
	// 文字列を保持する大きさ[5*n]の配列
	String[] data;

	// インスタンスを作る。
	public SaxAttributes() {
		super();
		length = 0;
		// data stays null until copyFrom or add; lookups on an empty instance return -1 or null
		// without touching it.
		data = null;
	}

	// 与えられたAttributesを項目とする、インスタンスを作る。
	public SaxAttributes(Attributes ats) {
		super();
		copyFrom(ats);
	}

	// 保持した項目数を問い合わせる。
	@Override
	public int getLength() {
		return length;
	}

	// 与えられたインデックスの項目の名前空間のURIを問い合わせる。
	// 名前空間のURIは空か省略が可能であること。
	// インデックスが範囲外のときは、nullを返す。
	@Override
	public String getURI(int idx) {
		if ((idx < 0) || (idx >= length))
			return null;
		// For example, attribute 2's URI sits at slot 10 and its value at slot 14.
		return data[idx * 5 + 0];
	}

	// 与えられたインデックスの項目のローカル名を問い合わせる。
	// 名前空間のURIを省略しているときは、ローカル名は必須である。
	// インデックスが範囲外のときは、nullを返す。
	@Override
	public String getLocalName(int idx) {
		if ((idx < 0) || (idx >= length))
			return null;
		return data[idx * 5 + 1];
	}

	// 与えられたインデックスの項目の修飾名を問い合わせる。
	// 修飾名は常に与える必要がある。
	// インデックスが範囲外のときは、nullを返す。
	@Override
	public String getQName(int idx) {
		if ((idx < 0) || (idx >= length))
			return null;
		return data[idx * 5 + 2];
	}

	// 与えられたインデックスの項目の属性の型を問い合わせる。
	// 属性の型は常に与える必要はない。
	// インデックスが範囲外のときは、nullを返す。
	@Override
	public String getType(int idx) {
		if ((idx < 0) || (idx >= length))
			return null;
		return data[idx * 5 + 3];
	}

	// 与えられたインデックスの項目の属性の値を問い合わせる。
	// インデックスが範囲外のときは、nullを返す。
	@Override
	public String getValue(int idx) {
		if ((idx < 0) || (idx >= length))
			return null;
		return data[idx * 5 + 4];
	}

	// 与えられた2つの引数を複合キ  として項目のインデックスを求める。
	@Override
	public int getIndex(String uri, String localName) {
		int maxidx = length * 5;
		for (int i = 0; i < maxidx; i += 5) {
			if ((data[i + 0].equals(uri)) && (data[i + 1].equals(localName))) {
				// i steps by five, so i / 5 gives back the attribute index; for example, slot 15
				// is attribute 3.
				return i / 5;
			}
		}
		return -1;
	}

	// 与えられたキーに対応するインデックスを求める。
	@Override
	public int getIndex(String qName) {
		int maxidx = length * 5;
		for (int i = 0; i < maxidx; i += 5) {
			if (data[i + 2].equals(qName)) {
				return i / 5;
			}
		}
		return -1;
	}

	// 与えられた2つの引数を複合キ─として属性の型を問い合わせる。
	@Override
	public String getType(String uri, String localName) {
		int maxidx = length * 5;
		for (int i = 0; i < maxidx; i += 5) {
			if ((data[i + 0].equals(uri)) && (data[i + 1].equals(localName))) {
				return data[i + 3];
			}
		}
		return null;
	}

	// 与えられたキーに対応する属性の型を問い合わせる。
	@Override
	public String getType(String qName) {
		int maxidx = length * 5;
		for (int i = 0; i < maxidx; i += 5) {
			if (data[i + 2].equals(qName)) {
				return data[i + 3];
			}
		}
		return null;
	}

	// 与えられた2つの引数を複合キ─として属性の値を問い合わせる。
	@Override
	public String getValue(String uri, String localName) {
		int maxidx = length * 5;
		for (int i = 0; i < maxidx; i += 5) {
			if ((data[i + 0].equals(uri)) && (data[i + 1].equals(localName))) {
				return data[i + 4];
			}
		}
		return null;
	}

	// 与えられたキ─に対応する属性の値を問い合わせる。
	@Override
	public String getValue(String qName) {
		int maxidx = length * 5;
		for (int i = 0; i < maxidx; i += 5) {
			if (data[i + 2].equals(qName)) {
				return data[i + 4];
			}
		}
		return null;
	}

	// SAX2 拡張
	// 保持した項目の数の情報を0にする。
	public void clear() {
		// The array and its strings are kept, so a later add reuses the space.
		length = 0;
	}

	// SAX2 拡張
	// 与えられたAttributesから、項目をコピーする。
	public void copyFrom(Attributes ats) {
		clear();
		length = ats.getLength();
		// Exactly length*5 slots replace the old array; an empty source leaves a zero-length
		// array, which the first add replaces.
		data = new String[length * 5];
		for (int idx = 0; idx < length; ++idx) {
			data[idx * 5 + 0] = ats.getURI(idx);
			data[idx * 5 + 1] = ats.getLocalName(idx);
			data[idx * 5 + 2] = ats.getQName(idx);
			data[idx * 5 + 3] = ats.getType(idx);
			data[idx * 5 + 4] = ats.getValue(idx);
		}
	}

	// SAX2 拡張
	// 新しい項目を最後を加える。
	// 配列の大きさが足りなければ、自動的に配列の大きさを２倍して再栓保する。
	public void add(String uri, String localName, String qName,
			String type, String value) {
		// Growth happens before writing, so the five slots from length*5 are in bounds.
		ensureCapacity(length + 1);
		data[length * 5 + 0] = uri;
		data[length * 5 + 1] = localName;
		data[length * 5 + 2] = qName;
		data[length * 5 + 3] = type;
		data[length * 5 + 4] = value;
		++length;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目を変更する。
	// インデックスが範囲外であれば、例外を投げる。
	public void set(int idx, String uri, String localName, String qName,
			String type, String value) {
		if ((idx < 0) || (idx >= length))
			rejectIndex(idx);
		data[idx * 5 + 0] = uri;
		data[idx * 5 + 1] = localName;
		data[idx * 5 + 2] = qName;
		data[idx * 5 + 3] = type;
		data[idx * 5 + 4] = value;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目を削除する。
	// インデックスが範囲外であれば、例外を投げる。
	public void remove(int idx) {
		if ((idx < 0) || (idx >= length))
			rejectIndex(idx);
		// Later attributes shift down five slots; for example, with length 3, remove(0) copies 10
		// strings from slot 5 to slot 0, and the last five slots fall outside length.
		if (idx < length - 1) {
			System.arraycopy(
				data,
				(idx + 1) * 5,
				data,
				idx * 5,
				(length - idx - 1) * 5
			);
		}
		--length;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目の名前空間URIを変更する。
	// インデックスが範囲外であれば、例外を投げる。
	public void setUri(int idx, String uri) {
		if ((idx < 0) || (idx >= length)) {
			rejectIndex(idx);
		}
		data[idx * 5 + 0] = uri;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目のローカル名を変更する。
	// インデックスが範囲外であれば、例外を投げる。
	public void setLocalName(int idx, String localName) {
		if ((idx < 0) || (idx >= length)) {
			rejectIndex(idx);
		}
		data[idx * 5 + 1] = localName;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目の修飾名を変更する。
	// インデックスが範囲外であれば、例外を投げる。
	public void setQName(int idx, String qName) {
		if ((idx < 0) || (idx >= length)) {
			rejectIndex(idx);
		}
		data[idx * 5 + 2] = qName;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目の属性の型を変更する。
	// インデックスが範囲外であれば、例外を投げる。
	public void setType(int idx, String type) {
		if ((idx < 0) || (idx >= length)) {
			rejectIndex(idx);
		}
		data[idx * 5 + 3] = type;
	}

	// SAX2 拡張
	// 与えられたインデックスの項目の属性の値を変更する。
	// インデックスが範囲外であれば、例外を投げる。
	public void setValue(int idx, String value) {
		if ((idx < 0) || (idx >= length)) {
			rejectIndex(idx);
		}
		data[idx * 5 + 4] = value;
	}

	// 保持した項目の数を表す式を渡す。そしてそれを格納する十分な大きさの配列が存在することを保証する。
	// 必要ならば配列の大きさを２倍に再保持する。
	private void ensureCapacity(int size) {
		// The first allocation holds five attributes, 25 slots.
		if ((size > 0) && ((data == null) || (data.length == 0))) {
			data = new String[5 * 5];
		}
		int max = data.length;
		if (max >= size * 5) {
			return;
		}
		// Capacity doubles until it is big enough; for example, a sixth attribute needs 30 slots,
		// so 25 becomes 50.
		while (max < size * 5) {
			max *= 2;
		}
		String[] newData = new String[max];
		// Only live slots are copied into the new array.
		System.arraycopy(data, 0, newData, 0, length * 5);
		data = newData;
	}

	// 無効のインデックス値を拒絶する例外を投げる。
	private void rejectIndex(int idx) {
		String msg = "Attempt to modify attribute at illegal index: " + idx;
		throw new ArrayIndexOutOfBoundsException(msg);
	}

}
