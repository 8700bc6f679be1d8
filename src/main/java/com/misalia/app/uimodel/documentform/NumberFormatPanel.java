/*
 * Presentation model for editing a number format kept by a NumberFormat holder. The FormatSpec's
 * scale indexes a fixed list of ten localized magnitude labels. Each setter (setIndex, setUnit and
 * the digits model) replaces the spec with a copy that changes one field, stores it in the holder
 * and fires a change. The sub-models for the text, the toggle, the unit and digits lists and the
 * digit range all read the holder through this panel, so each of them must handle a null format.
 */
package com.misalia.app.uimodel.documentform;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.DelegatingListModel;
import com.misalia.app.common.model.IntRangeModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.PresentationModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.ValueModel;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.format.FormatUnit;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.logging.Logger;

/**
 * Provides an model for configurating number formats.
 */
public final class NumberFormatPanel extends PresentationModel {

	@SuppressWarnings("unused")
	private static final Logger log = new Logger(NumberFormatPanel.class);

	/**
	 * Each magnitude label has an "en" and a "ja" text. The labels list holds them in ascending
	 * order, so list position equals the scale; scale 3 selects the thousands label.
	 */
	private static final LocalizedText unitsLabel = new LocalizedText(new String[][] { { "en", "Units" }, { "ja", "一" } });

	private static final LocalizedText tensLabel = new LocalizedText(new String[][] { { "en", "Tens" }, { "ja", "十" } });

	private static final LocalizedText hundredsLabel = new LocalizedText(new String[][] { { "en", "Hundreds" }, { "ja", "百" } });

	private static final LocalizedText thousandsLabel = new LocalizedText(new String[][] { { "en", "Thousands" }, { "ja", "千" } });

	private static final LocalizedText tenThousandsLabel = new LocalizedText(new String[][] { { "en", "Ten Thousands" }, { "ja", "万" } });

	private static final LocalizedText hundredThousandsLabel = new LocalizedText(
			new String[][] { { "en", "Hundred Thousands" }, { "ja", "十万" } });

	private static final LocalizedText millionsLabel = new LocalizedText(new String[][] { { "en", "Millions" }, { "ja", "百万" } });

	private static final LocalizedText tenMillionsLabel = new LocalizedText(
			new String[][] { { "en", "Ten Millions" }, { "ja", "千万" } });

	private static final LocalizedText hundredMillionsLabel = new LocalizedText(
			new String[][] { { "en", "Hundred Millions" }, { "ja", "一億" } });

	private static final LocalizedText billionsLabel = new LocalizedText(new String[][] { { "en", "Billions" }, { "ja", "十億" } });

	private static final List<LocalizedText> labels =
			Collections.unmodifiableList(
					Arrays.asList(unitsLabel, tensLabel, hundredsLabel, thousandsLabel, tenThousandsLabel,
							hundredThousandsLabel, millionsLabel, tenMillionsLabel, hundredMillionsLabel, billionsLabel));


	/**
	 * Shared, non-final default that FormatToggleModel installs when a format is switched on; its
	 * pattern groups thousands and keeps two decimals.
	 */
	static FormatSpec defaultFormat = new FormatSpec(0, "#,###,###,###,##0.00");

	/**
	 * Not final, but assigned only in the constructor; FormatToggleModel resets its selected
	 * index.
	 */
	SelectionListModel labelList;

	final NumberFormat formatHolder;

	private final ModelCache selection = new ModelCache();

	private final ValueModel<String> stringSource = new FormatTextModel(this, this);

	private final ToggleModel toggleModel = new FormatToggleModel(this, this);

	private final RowSource unitPresenter;

	private final RowSource digitsPresenter;

	private final IntRangeModel digitsSource = new DigitsOptionModel(this);

	/**
	 * Creates new model for configurating number format.
	 *
	 * @param formatHolder       a holder maintaining number format and value.
	 * @param settings           the application context.
	 */
	public NumberFormatPanel(final NumberFormat formatHolder, final ModelContext settings) {
		super(settings);
		this.formatHolder = formatHolder;

		// A null format gives index -1 and no preselected label. Otherwise the scale picks the
		// label, so the stored scale must lie between 0 and 9.
		final LocalizedText label = selectedIndex() >= 0 ? labels.get(selectedIndex()) : null;
		this.labelList = (SelectionListModel) new SelectableListModel(this, labels, label, new SelectionDialog(this));

		// unitPresenter holds a SaveEnabledModel. The FormatUnit list lives inside
		// digitsPresenter, whose enabled state also depends on the format.
		this.unitPresenter = new SaveEnabledModel(this);
		{
			// All FormatUnit constants are offered, with the format's current unit preselected and
			// selections handled by UnitSelectionHandler.
			List<FormatUnit> units = Arrays.asList(FormatUnit.values());
			this.digitsPresenter =
					new DigitsFormatModel(this, this,
							new DelegatingListModel(
							(SelectionListModel) new SelectableListModel(this,
									units,
									selectedUnit(),
									new UnitSelectionHandler(this))));
		}
		addChild(selection);
	}

	public ToggleModel getToggleModel() {
		return toggleModel;
	}

	public RowSource getUnitPresenter() {
		return unitPresenter;
	}

	public RowSource getDigitsPresenter() {
		return digitsPresenter;
	}

	public IntRangeModel getDigitsSource() {
		return digitsSource;
	}

	final boolean hasFormat() {
		return formatHolder.getFormat() != null;
	}

	/** The pattern was edited (see FormatTextModel): the views show the new format. */
	final void onFormatEdited() {
		fireChanged();
	}

	final SelectionListModel getLabelList() {
		return labelList;
	}

	public ValueModel<String> getStringSource() {
		return stringSource;
	}

	/**
	 * setIndex.
	 *
	 * @param index a int.
	 */
	void setIndex(final int index) {
		// The change is dropped when there is no format, for a negative index, or for the current
		// scale. Otherwise a new spec with this scale and the old pattern, unit and digits
		// replaces the holder's value; index 4 on a spec with scale 2 stores scale 4 and fires a
		// change.
		if(!hasFormat()) {
			return;
		}
		if (index < 0) {
			return;
		}
		if (index == selectedIndex()) {
			return;
		}
		FormatSpec number = formatHolder.getFormat();
		FormatSpec format = new FormatSpec(index, number.getPattern(),
				number.getUnit(), number.getDigits());
		formatHolder.setFormat(format);
		fireChanged();
	}

	/**
	 * selectedIndex.
	 *
	 * @return a int.
	 */
	private int selectedIndex() {
		// Returns -1 when no format is set; otherwise returns the scale, which doubles as the
		// label list index.
		if (formatHolder.getFormat() == null) {
			return -1;
		}
		return formatHolder.getFormat().getScale();
	}

	/**
	 * selectedUnit.
	 *
	 * @return a {@link FormatUnit} object.
	 */
	final FormatUnit selectedUnit() {
		// Null when no format is set; DigitsOptionModel disables digit edits whenever this is
		// null.
		if (formatHolder.getFormat() == null) {
			return null;
		}
		return formatHolder.getFormat().getUnit();
	}

	/**
	 * setUnit.
	 *
	 * @param selected a {@link FormatUnit} object.
	 */
	void setUnit(final FormatUnit selected) {
		if(!hasFormat()) {
			return;
		}
		// Equal units, compared null-aware with ObjectUtil.equal, return early without building a
		// spec or firing a change.
		if(ObjectUtil.equal(selected, selectedUnit())) {
			return;
		}
		FormatSpec f = formatHolder.getFormat();
		FormatSpec format = new FormatSpec(f.getScale(), f.getPattern(), selected,
				f.getDigits());
		formatHolder.setFormat(format);
		fireChanged();
	}

	@Override
	public boolean isValid() {
		return super.isValid();
	}

}
