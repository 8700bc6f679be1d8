/*
 * Exposes the print settings of a document to a form as bindable properties. Each property is a
 * small class in this package that reads and writes the shared PrintSettings through this model's
 * package-visible document field. The three enum lists are SelectionListModels that preselect the
 * document's current value, and their listeners write a pick back and then call fireChanged. Field
 * initialisers hand this to the property objects before the constructor assigns document, so those
 * objects must only read it when invoked later.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.LoopDisplayOption;
import com.misalia.app.common.document.PrintSettings;
import com.misalia.app.common.i18n.TranslationModel;
import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.model.NumberProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleProperty;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.Arrays;

public final class PrintSettingsModel extends SettingsModel {
    /**
     * Shared state: the property and listener classes read and write it directly through
     * owner.document.
     */
    final PrintSettings document;
    private final RowSource<PaperSize> printTypeOptions;
    private final RowSource<PageOrientation> orientationOptions;
    private final ToggleProperty enabledToggle = new PrintEnabledToggle(this, this);
    /**
     * FirstIndexModel and SecondIndexModel work on integers through getNumber and setNumber yet
     * are exposed as string value sources, so the conversion belongs to their base class.
     */
    private final ValueSource<String> firstIndex = new FirstIndexModel(this);
    private final ValueSource<String> secondIndex = new SecondIndexModel(this);
    private final ToggleProperty flagToggle = new FlagToggleModel(this, this);
    private final ValueSource<String> thirdIndex = new ThirdIndexModel(this);
    private final ValueSource<String> firstText = new FirstIndexBinding(this);
    private final ValueSource<String> secondText = new SecondIndexBinding(this);
    private final ValueSource<String> thirdText = new ThirdIndexBinding(this);
    private final NumberProperty copiesModel = new CountBinding(this);
    private final NumberProperty leftMarginModel = new LeftMarginModel(this);
    private final NumberProperty rightMarginModel = new RightMarginModel(this);
    final boolean enabled;
    private final TranslationModel<LocalizedText> translationSelector = new PrintTranslationSelector(this);
    private final ToggleProperty orientationToggle = new ToggleBinding(this, this);
    private final RowSource<LoopDisplayOption> paperSizes;
    private final ToggleProperty duplexToggle = new LockToggleBinding(this, this);
    private final ToggleProperty collateToggle = new InvertedToggleBinding(this, this);

    PrintSettingsModel(PrintSettings document, ModelContext parent, boolean enabled) {
        super(parent);
        this.enabled = enabled;
        this.document = document;
        // Both builders read document, so it must be assigned above before they run.
        SelectableList<PaperSize> printTypeSource = buildPrintTypeList();
        SelectableList<PageOrientation> orientationSource = buildOrientationList();
        this.printTypeOptions = new ListProperty<PaperSize>(this, printTypeSource);
        this.orientationOptions = new ListProperty<PageOrientation>(this, orientationSource);
        // Paper-size list over every LoopDisplayOption, preselecting the document's paper size,
        // with PaperSelectionListener writing picks back.
        SelectionListModel papers
                = new SelectionListModel(this,
                Arrays.asList(LoopDisplayOption.values()),
                document.getPaperSize(),
                new PaperSelectionListener(this));
        paperSizes = new ListProperty<LoopDisplayOption>(this, (SelectableList) papers);
    }

    /**
     * List over every PaperSize, preselecting the document's print type;
     * PrintTypeSelectionListener stores picks as the print type.
     */
    private SelectableList<PaperSize> buildPrintTypeList() {
        return (SelectableList) new SelectionListModel(this,
                Arrays.asList(PaperSize.values()),
                document.getPrintType(),
                new PrintTypeSelectionListener(this));
    }

    /**
     * List over every PageOrientation, preselecting the document's orientation;
     * OrientationSelectionListener stores picks back.
     */
    private SelectableList<PageOrientation> buildOrientationList() {
        return (SelectableList) new SelectionListModel(this,
                Arrays.asList(PageOrientation.values()),
                document.getOrientation(),
                new OrientationSelectionListener(this));
    }

    public RowSource<PaperSize> getPrintTypeOptions() {
        return printTypeOptions;
    }

    public RowSource<PageOrientation> getOrientationOptions() {
        return orientationOptions;
    }

    public ToggleProperty getEnabledToggle() {
        return enabledToggle;
    }

    public ValueSource<String> getFirstIndex() {
        return firstIndex;
    }

    public ValueSource<String> getSecondIndex() {
        return secondIndex;
    }

    public ToggleProperty getFlagToggle() {
        return flagToggle;
    }

    public ValueSource<String> getThirdIndex() {
        return thirdIndex;
    }

    public ValueSource<String> getFirstText() {
        return firstText;
    }

    public ValueSource<String> getSecondText() {
        return secondText;
    }

    public ValueSource<String> getThirdText() {
        return thirdText;
    }

    public NumberProperty getCopiesModel() {
        return copiesModel;
    }

    public NumberProperty getLeftMarginModel() {
        return leftMarginModel;
    }

    public NumberProperty getRightMarginModel() {
        return rightMarginModel;
    }

    public TranslationModel<LocalizedText> getTranslationSelector() {
        return translationSelector;
    }

    final LocalizedText currentTranslation() {
        return document.getTranslation();
    }

    /**
     * Skips both the write and the change event when the value equals the current translation, so
     * reapplying the same text fires nothing; otherwise it stores the value and fires once.
     */
    void applyTranslation(LocalizedText value) {
        if (ObjectUtil.equal(currentTranslation(),
                value)) {
            return;
        }
        document.setTranslation(value);
        fireChanged();
    }

    public ToggleProperty getOrientationToggle() {
        return orientationToggle;
    }

    public RowSource<LoopDisplayOption> getPaperSizes() {
        return paperSizes;
    }

    public ToggleProperty getDuplexToggle() {
        return duplexToggle;
    }

    public ToggleProperty getCollateToggle() {
        return collateToggle;
    }
}
