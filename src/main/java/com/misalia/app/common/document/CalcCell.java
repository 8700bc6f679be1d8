/*
 * Read-only cell whose value comes from evaluating its context's formula, not from user input.
 * Each read refreshes first: the formula is evaluated again only when the matrix version or locale
 * has changed since the last evaluation, and the result is cached as a value kind plus either
 * plain text or a decimal. When the context has a spec source and the local ledger is writable,
 * each refresh also pushes the value into that ledger. The text and decimal setters throw
 * UnsupportedOperationException.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.localledger.ProtectionLevel;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.value.Sign;
import com.misalia.app.common.textexp.NumericValue;
import com.misalia.app.common.textexp.StringValue;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class CalcCell extends AbstractCell {
    private static final Class ownerClass = CalcCell.class;
    private final LabelList memberTuple;
    private final Sign signConverter;
    private final NumberFormat formatter;
    /**
     * Cached result of the last evaluation: valueKind is its kind, and refreshValue fills
     * plainText for text results and decimalValue for empty numeric results, setting the other to
     * null.
     */
    private DimensionType valueKind;
    private String plainText;
    private Decimal decimalValue;
    /**
     * Matrix version and locale of the cached result; refreshValue skips evaluation while both
     * still match.
     */
    private int cacheStamp;
    private Locale cachedLocale;

    CalcCell(CellMatrix matrix, ElementPair pair, CellContext context, LabelList memberTuple,
             Sign signConverter, LedgerView ledgerView, NumberFormat format) {
        super(matrix, context, pair, ledgerView);
        ArrayUtil.checkNotNull(memberTuple, ownerClass, "CalcCell", "memberTuple");
        ArrayUtil.checkNotNull(signConverter, ownerClass, "CalcCell", "signConverter");
        ArrayUtil.checkNotNull(format, ownerClass, "CalcCell", "format");
        this.memberTuple = memberTuple;
        // The given sign converter is resolved against the document context, so the stored
        // converter can differ from the argument.
        this.signConverter = DocumentContext2.resolve(context.getDocumentContext(), signConverter);
        this.formatter = format;
    }

    @Override
    void refresh() {
        this.refreshValue();
        if (this.isFormulaActive()) {
            this.pushValueToTarget();
        }
    }

    private void refreshValue() {
        // Locales are compared by reference, so an equal but distinct Locale instance forces a new
        // evaluation.
        if (this.cacheStamp == this.cellMatrix.getVersion() && this.cachedLocale == this.getLocale()) {
            return;
        }
        Value value;
        try {
            // evaluate throws IllegalStateException when the context has no formula, and that
            // exception is not caught here.
            value = this.context.evaluate(this);
            if (value == null) {
                this.valueKind = DimensionType.TEXT;
                this.plainText = "";
                this.decimalValue = null;
            } else if (value.isEmpty() && (this.localLedger == null || this.localLedger.getScope().isNumeric())) {
                // Reached for empty results when there is no ledger or its scope is numeric; with
                // no ledger the kind defaults to FLOW. Example: an empty value under a text-scoped
                // ledger skips this branch and is stored as text by the next one.
                this.valueKind = this.localLedger == null ? DimensionType.FLOW : this.localLedger.getScope();
                this.plainText = null;
                this.decimalValue = value.getStatus();
            } else {
                this.valueKind = this.localLedger == null ? DimensionType.TEXT : this.localLedger.getScope();
                this.plainText = value.toString();
                this.decimalValue = null;
            }
        } catch (StackOverflowError e) {
            this.valueKind = DimensionType.TEXT;
            this.plainText = Decimal.NAN.toString();
            this.decimalValue = null;
        }
        // The stamp is taken after evaluation, so a result produced by the catch above is cached
        // too and not retried until the version or locale changes.
        this.cacheStamp = this.cellMatrix.getVersion();
        this.cachedLocale = this.getLocale();
    }

    @Override
    public DimensionType getHeight() {
        this.refresh();
        return this.valueKind;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public List<Item> getLines() {
        return Collections.emptyList();
    }

    @Override
    public Item getCurrentLine() {
        return this.localLedger == null ? null : this.localLedger.getCurrentItem();
    }

    @Override
    public void setCurrentLine(Item n) {
        if (this.localLedger != null) {
            this.localLedger.setCurrentItem(n);
        }
    }

    @Override
    public Alignment getOutline() {
        // Calls refresh through getHeight, so alignment follows the latest value's kind.
        if (this.getHeight().isNumeric()) {
            return Alignment.RIGHT;
        }
        return Alignment.LEFT;
    }

    @Override
    public String getName() {
        this.refresh();
        if (this.decimalValue != null) {
            // Numbers go through the sign converter and formatter; EMPTY and NAN use toString
            // without sign conversion.
            return this.decimalValue.isNumber() ? this.formatter.format(this.signConverter.apply(this.decimalValue))
                    : this.decimalValue.toString();
        }
        return this.plainText;
    }

    @Override
    public String getTitle() {
        this.refresh();
        if (this.decimalValue != null) {
            // Unlike getDescription, the plain form here applies the sign converter first.
            return this.formatter.formatPlain(this.signConverter.apply(this.decimalValue));
        }
        return this.plainText;
    }

    @Override
    public String getDescription() {
        this.refresh();
        if (this.decimalValue != null) {
            return this.formatter.formatPlain(this.decimalValue);
        }
        return this.plainText;
    }

    @Override
    public Value getTextSettings() {
        this.refresh();
        if (this.decimalValue != null) {
            return new NumericValue(this.decimalValue);
        }
        return new StringValue(this.plainText);
    }

    @Override
    public void writeTextWithStyle(String s, Notifier st) {
        throw new UnsupportedOperationException("CalcCell.setPlainText");
    }

    @Override
    public Decimal getSettings() {
        this.refresh();
        // Text results are parsed into a decimal; Decimal.NULL is returned only when neither text
        // nor decimal is cached.
        if (this.decimalValue == null) {
            if (this.plainText == null) {
                return Decimal.NULL;
            }
            return Decimal.parse(this.plainText);
        }
        return this.decimalValue;
    }

    @Override
    public ProtectionLevel getProtectionLevel() {
        return ProtectionLevel.CALCULATED_CELL;
    }

    @Override
    public void attach(Decimal ud) {
        throw new UnsupportedOperationException("CalcCell.setSignedUnscaledDecimal");
    }

    @Override
    public void detach(Decimal ud) {
        throw new UnsupportedOperationException("CalcCell.setUnsignedUnscaledDecimal");
    }

    @Override
    public Label getBeginDate() {
        if (this.localLedger == null) {
            return null;
        }
        return this.localLedger.getLabel();
    }

    @Override
    public LabelList getEndDate() {
        return this.memberTuple;
    }

    /**
     * Formula output is written back only when the context has a spec source and the local ledger
     * is not read-only; this dereferences localLedger, so a ledger must be present.
     */
    private boolean isFormulaActive() {
        return this.context.hasSpecSource() && !this.localLedger.isReadOnly();
    }

    private void pushValueToTarget() {
        // Numeric-scoped ledgers receive the cached decimal; any other scope receives the plain
        // text.
        if (this.localLedger.getScope().isNumeric()) {
            this.localLedger.accepts(this.decimalValue);
        } else {
            this.localLedger.rejectsName(this.plainText);
        }
    }

    private boolean valueMatches() {
        if (!this.isFormulaActive()) {
            return false;
        }
        this.refreshValue();
        if (this.localLedger.getScope().isNumeric()) {
            // Ready means the ledger already holds the evaluated value: the decimal is compared
            // with the ledger's default filter, or the normalized text with its name; an inactive
            // formula is never ready.
            return ArrayUtil.isEqual(this.decimalValue, this.localLedger.getDefaultFilter());
        }
        return ArrayUtil.isEqual(Charsets.normalize(this.plainText), this.localLedger.getName());
    }

    @Override
    public boolean isReady() {
        return this.valueMatches();
    }

    @Override
    public void flush() {
    }
}
