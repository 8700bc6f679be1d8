/*
 * Edits a NumberFormatSpec held by a FormatHolder: an on/off switch, a scale chosen from ten
 * labels, a unit chosen from the FormatUnit values, a digit count and a pattern text. The scale,
 * unit, digit and pattern edits each build a new spec that copies the other parts of the current
 * one, store it through the holder and fire a change. Each of these edits is ignored when there is
 * no format or the value is unchanged, and with a null format the reads here return -1 or null.
 */
package com.misalia.app.uimodel.docspec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.binding.ChoiceBinding;
import com.misalia.app.common.binding.IntRangeBinding;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.binding.ListSelectionModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.NullableSelectionModel;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.basis.format.FormatUnit;
import com.misalia.basis.format.NumberFormatSpec;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.logging.Logger;

public final class UnitFormatModel extends PropertyOwner {
    
    private static final Logger logger = new Logger(UnitFormatModel.class);
    
    private static final LocalizedText unitsLabel = new LocalizedText(new String[][] {
        {"en", "Units"},
        {"ja", "一"}
    });
    
    private static final LocalizedText tensLabel = new LocalizedText(new String[][] {
        {"en", "Tens"},
        {"ja", "十"}
    });
    
    private static final LocalizedText hundredsLabel = new LocalizedText(new String[][] {
        {"en", "Hundreds"},
        {"ja", "百"}
    });
    
    private static final LocalizedText thousandsLabel = new LocalizedText(new String[][] {
        {"en", "Thousands"},
        {"ja", "千"}
    });
    
    private static final LocalizedText tenThousandsLabel = new LocalizedText(new String[][] {
        {"en", "Ten Thousands"},
        {"ja", "万"}
    });
    
    private static final LocalizedText hundredThousandsLabel = new LocalizedText(new String[][] {
        {"en", "Hundred Thousands"},
        {"ja", "十万"}
    });
    
    private static final LocalizedText millionsLabel = new LocalizedText(new String[][] {
        {"en", "Millions"},
        {"ja", "百万"}
    });
    
    private static final LocalizedText tenMillionsLabel = new LocalizedText(new String[][] {
        {"en", "Ten Millions"},
        {"ja", "千万"}
    });
    
    private static final LocalizedText hundredMillionsLabel = new LocalizedText(new String[][] {
        {"en", "Hundred Millions"},
        {"ja", "一億"}
    });
    
    private static final LocalizedText billionsLabel = new LocalizedText(new String[][] {
        {"en", "Billions"},
        {"ja", "十億"}
    });
    
    /**
     * Position in this list is the scale index: the label at index i is shown for scale index i,
     * for ten entries from 0 to 9.
     */
    private static final List<LocalizedText> unitLabels = Collections.unmodifiableList(Arrays.asList(
        unitsLabel,
        tensLabel,
        hundredsLabel,
        thousandsLabel,
        tenThousandsLabel,
        hundredThousandsLabel,
        millionsLabel,
        tenMillionsLabel,
        hundredMillionsLabel,
        billionsLabel
    ));
    
    /**
     * Default spec installed when formatting is switched on; its scale index also sets the scale
     * selection in that case.
     */
    static NumberFormatSpec decimalFormat = new NumberFormatSpec(0, "#,###,###,###,##0.00");
    
    final FormatHolder holder;
    
    /**
     * Registered with the PropertyOwner base at the end of the constructor.
     */
    private final LazyHolder lazyHolder = new LazyHolder();
    
    /**
     * Field initializers run before holder is assigned, so these bindings may read holder only
     * when called, as they do.
     */
    private final ObservableValue<String> prefixModel = new PrefixModel(this, this);
    
    private final BooleanBinding enabledModel = new FormatEnabledModel(this, this);

    private final ChoiceBinding unitModel;

    private final ChoiceBinding precisionModel;

    private final IntRangeBinding precisionListener = new PrecisionModel(this);
    
    /**
     * Selection over unitLabels; it is built in the constructor and reset by FormatEnabledModel
     * when formatting is toggled.
     */
    SelectionModel selection;
    
    public UnitFormatModel(FormatHolder configHolder, ModelContext context) {
        super(context);
        this.holder = configHolder;
        // selectedIndex reads holder, so holder must be assigned first; with no format the initial
        // label is null, and with scale index 3 it is the fourth label. The stored scale index
        // must stay within 0 to 9 for this lookup.
        LocalizedText initValue = this.selectedIndex() >= 0 ? unitLabels.get(this.selectedIndex()) : null;
        // The selection must exist before the block below, because FormatDataModel takes it from
        // getSelection.
        this.selection = new ListSelectionModel(this, unitLabels, initValue, new ScaleChangeCallback(this));
        {
            // ユニットモデル(フォーマット)
            this.unitModel = new FormatDataModel(this);
            // 精度番号モデル
            this.precisionModel = new CustomFormatModel(this, this, new NullableSelectionModel(
                new ListSelectionModel(
                    this,
                    Arrays.asList(FormatUnit.values()),
                    this.selectedUnit(),
                    new UnitChangeCallback(this)
                ))
            );
        }

        this.register(this.lazyHolder);
    }
    
    public BooleanBinding getEnabledModel() {
        return this.enabledModel;
    }
    
    public ChoiceBinding getUnitModel() {
        return this.unitModel;
    }
    
    public ChoiceBinding getPrecisionModel() {
        return this.precisionModel;
    }
    
    public IntRangeBinding getPrecisionListener() {
        return this.precisionListener;
    }
    
    final boolean hasFormat() {
        return this.holder.getFormat() != null;
    }

    final SelectionModel getSelection() {
        return this.selection;
    }
    
    public ObservableValue<String> getPrefixModel() {
        return this.prefixModel;
    }
    
    /**
     * Ignores calls with no format, a negative index or the current index; otherwise, for example,
     * moving from scale 0 to 3 builds a spec with scale 3 and the old pattern, unit and digits,
     * then fires a change.
     */
    final void setIndex(int value) {
        if (!this.hasFormat()) {
            return;
        }
        if (value < 0) {
            return;
        }
        if (value == this.selectedIndex()) {
            return;
        }
        NumberFormatSpec current = this.holder.getFormat();
        NumberFormatSpec next = new NumberFormatSpec(value, current.getPattern(), current.getUnit(), current.getDigits());
        this.holder.setFormat(next);
        this.fireChanged();
    }
    
    /**
     * Returns -1 when there is no format, which the constructor uses to start with no label
     * selected.
     */
    private int selectedIndex() {
        if (this.holder.getFormat() == null) {
            return -1;
        }
        return this.holder.getFormat().getScaleIndex();
    }
    
    /**
     * Without a format, or when the unit equals the current one, nothing changes; otherwise only
     * the unit is replaced before a change is fired.
     */
    final void setUnit(FormatUnit unit) {
        if (!this.hasFormat()) {
            return;
        }
        if (Strings.equal(unit, this.selectedUnit())) {
            return;
        }
        NumberFormatSpec current = this.holder.getFormat();
        NumberFormatSpec next = new NumberFormatSpec(current.getScaleIndex(), current.getPattern(), unit, current.getDigits());
        this.holder.setFormat(next);
        this.fireChanged();
    }
    
    /**
     * Null either when there is no format or when the spec has no unit; PrecisionModel treats both
     * as no unit chosen.
     */
    final FormatUnit selectedUnit() {
        if (this.holder.getFormat() == null) {
            return null;
        }
        return this.holder.getFormat().getUnit();
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
