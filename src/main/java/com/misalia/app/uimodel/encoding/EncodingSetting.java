package com.misalia.app.uimodel.encoding;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.prefs.SettingStore;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 編集対象のエンコーディングを設定する {@link PropertyOwner}
 *
 */
public class EncodingSetting extends PropertyOwner implements Supplier<Encoding> {

	/**
	 * 設定
	 */
	private final SettingStore preferences
			= SettingStore.forPath(
			"com/misalia/app");

	/**
	 * {@link #getEncodingViews()}に接続されたBooleanBinding
	 */
	private final Map<Encoding, BooleanBinding> encodingViews;

	/**
	 * {@link EncodingSetting}を生成します。
	 *
	 * @param parent 親
	 */
	public EncodingSetting(PropertyOwner parent) {
		super(parent, null);

		// EnumMap holds one toggle per Encoding constant, in declaration order. The unmodifiable
		// wrapper lets callers read the views but never add or remove entries.
		Map<Encoding, BooleanBinding> map = new EnumMap<Encoding, BooleanBinding>(Encoding.class);
		for (Encoding encoding : Encoding.values()) {
			map.put(encoding, new EncodingToggle(this, encoding));
		}
		this.encodingViews = Collections.unmodifiableMap(map);
	}

	/**
	 * このエンコーディングのViewオブジェクトを返します。
	 *
	 * @return エンコーディングのViewオブジェクト
	 */
	public Map<Encoding, BooleanBinding> getEncodingViews() {
		return this.encodingViews;
	}

	/**
	 * 現在のエンコーディングを返します。
	 *
	 * @return 現在のエンコーディング
	 */
	public Encoding getEncoding() {
		// Reads the store on every call, so a value written by saveEncoding is seen at once, with
		// nothing cached here.
		return loadEncoding();
	}

	/**
	 * 現在のエンコーディングを返します。
	 *
	 * @return 現在のエンコーディング
	 */
	public Encoding loadEncoding() {
		// A missing key and a stored name that Encoding.find does not recognise both fall back to
		// Shift JIS.
		Encoding defaultEncoding = Encoding.ShiftJisEncoding;
		Encoding result =
				Encoding.find(this.preferences.get("encoding", defaultEncoding.toString()));
		if (result != null) {
			return result;
		}
		return defaultEncoding;
	}

	/**
	 * 現在のエンコーディングを変更します。
	 *
	 * @param encoding 変更するエンコーディング
	 */
	void saveEncoding(Encoding encoding) {
		// The value is written before fireChanged, so listeners that call getEncoding read the new
		// value.
		this.preferences.put("encoding", TextUtil.toText(encoding));
		fireChanged();
	}

	/**
	 * 選択されている値を返します。
	 *
	 * @return 選択されている値
	 */
	public Object getSelection() {
		return getEncoding();
	}

	@Override
	public Encoding get() {
		return getEncoding();
	}

	/** The text encoding of the chosen encoding, that a form's CSV files are read and written in (the gadget tasks). */
	public com.misalia.basis.util.io.TextEncoding getCsvFormat() {
		return loadEncoding().getTextEncoding();
	}


	/**
	 * The encoding that is set, as the dimensions page reads its member files under it.
	 */
	public com.misalia.basis.util.metrics.MetricSet getMetrics() {
		return get();
	}
}
