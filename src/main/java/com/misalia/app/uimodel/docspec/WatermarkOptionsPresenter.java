/*
 * Edits a WatermarkSettings object by building one binding or selection model per setting, all
 * reading and writing the shared options field. The paper size, page orientation and cell size
 * lists offer every constant of their enums, preselect the current settings value, and use
 * handlers that store a pick and then fire a change. The label is edited through setPreference,
 * which skips equal values. The constructor assigns options before building the selections,
 * because the list builders read their initial values from it.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.document.LoopDisplayOption;
import com.misalia.app.common.settings.WatermarkSettings;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.IntegerValue;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.OwnedSelectionModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.Arrays;

/**
 * オプション設定の編集モデル。
 */
public final class WatermarkOptionsPresenter extends PropertyOwner {

    /**
     * Shared with every binding class in this package, each of which reads and writes it directly
     * as presenter.options.
     */
    final WatermarkSettings options;

    /**
     * Selection over the PaperSize values built by createScaleSelection.
     */
    private final SelectionModel<PaperSize> firstSpacingModel;
    /**
     * Selection over the PageOrientation values built by createRotationSelection.
     */
    private final SelectionModel<PageOrientation> secondSpacingModel;

    private final BooleanBinding toggleOne = new PresenterToggleBinding(this, this);

    private final ObservableValue<String> valueOne = new FirstValueBinding(this);
    private final ObservableValue<String> valueTwo = new SecondValueBinding(this);
    private final BooleanBinding toggleTwo = new FlagToggleBinding(this, this);

    private final ObservableValue<String> offsetXValue = new OffsetXBinding(this);
    private final ObservableValue<String> offsetYValue = new OffsetYBinding(this);

    private final ObservableValue<String> marginXValue = new MarginXBinding(this);
    private final ObservableValue<String> marginYValue = new MarginYBinding(this);

    private final IntegerValue firstSpacingBinding = new IntegerFieldModel(this);
    /**
     * Backed by FirstSpacingBinding and returned by getSecondSpacingBinding.
     */
    private final IntegerValue secondSpacingBinding = new FirstSpacingBinding(this);


    /**
     * Backed by SecondSpacingBinding and returned by getRotationBinding.
     */
    private final IntegerValue rotationBinding = new SecondSpacingBinding(this);


    /**
     * Set once in the constructor and readable by the classes of this package.
     */
    final boolean isMultiLine;
    private final TextBinding<LocalizedText> preferenceBinding = new OptionsPreferenceBinding(this);
    private final BooleanBinding toggleBindingOne = new FlagToggle(this, this);
    private final BooleanBinding toggleBindingTwo = new DependentToggle(this, this);
    private final BooleanBinding toggleBindingThree = new ConditionalToggle(this, this);
    private final SelectionModel<LoopDisplayOption> cellSizeSelection;

    WatermarkOptionsPresenter(WatermarkSettings options, ModelContext v, boolean isMultiLine) {
        super(v);

        this.isMultiLine = isMultiLine;

        // This must come before the selection sources below, which read getScale, getRotation and
        // getCellSize for their initial selections.
        this.options = options;

        SelectionSource<PaperSize> scales = createScaleSelection();
        SelectionSource<PageOrientation> rotations = createRotationSelection();

        this.firstSpacingModel = new OwnedSelectionModel<PaperSize>(this, scales);
        this.secondSpacingModel = new OwnedSelectionModel<PageOrientation>(this, rotations);

        // Offers every LoopDisplayOption constant, preselects the stored cell size, and lets
        // CellSizeSelectionHandler apply a pick. The raw list model is cast to SelectionSource.
        SelectionSource<LoopDisplayOption> cellSizes = (SelectionSource) new SelectionListModel(this,
                Arrays.asList(LoopDisplayOption.values()),
                options.getCellSize(),
                new CellSizeSelectionHandler(this)
        );
        this.cellSizeSelection = new OwnedSelectionModel<LoopDisplayOption>(this, cellSizes);
    }

    /**
     * Offers every PaperSize constant, preselects options.getScale(), and routes picks to
     * ScaleSelectionHandler.
     */
    private SelectionSource<PaperSize> createScaleSelection() {
        return (SelectionSource) new SelectionListModel(this,
                Arrays.asList(PaperSize.values()),
                options.getScale(),
                new ScaleSelectionHandler(this)
        );
    }

    /**
     * Offers every PageOrientation constant, preselects options.getRotation(), and routes picks to
     * RotationSelectionHandler.
     */
    private SelectionSource<PageOrientation> createRotationSelection() {
        return (SelectionSource) new SelectionListModel(this,
                Arrays.asList(PageOrientation.values()),
                options.getRotation(),
                new RotationSelectionHandler(this));
    }

    public SelectionModel<PaperSize> getFirstSpacingModel() {
        return firstSpacingModel;
    }

    public SelectionModel<PageOrientation> getSecondSpacingModel() {
        return secondSpacingModel;
    }

    public BooleanBinding getToggleOne() {
        return toggleOne;
    }

    public ObservableValue<String> getValueOne() {
        return this.valueOne;
    }

    public ObservableValue<String> getValueTwo() {
        return this.valueTwo;
    }

    public BooleanBinding getToggleTwo() {
        return toggleTwo;
    }

    public ObservableValue<String> getOffsetXValue() {
        return offsetXValue;
    }

    public ObservableValue<String> getOffsetYValue() {
        return offsetYValue;
    }

    public ObservableValue<String> getMarginXValue() {
        return marginXValue;
    }

    public ObservableValue<String> getMarginYValue() {
        return marginYValue;
    }

    public IntegerValue getFirstSpacingBinding() {
        return firstSpacingBinding;
    }

    public IntegerValue getSecondSpacingBinding() {
        return secondSpacingBinding;
    }

    public IntegerValue getRotationBinding() {
        return rotationBinding;
    }

    public TextBinding<LocalizedText> getPreferenceBinding() {
        return preferenceBinding;
    }

    /**
     * The settings' label, which setPreference reads to compare against the new value.
     */
    final LocalizedText getPreference() {
        return options.getLabel();
    }

    void setPreference(LocalizedText option) {

        // An equal label, by ObjectUtil.equal, returns early, so an edit that changes nothing
        // fires no notification.
        if (ObjectUtil.equal(getPreference(), option))
            return;

        options.setLabel(option);
        fireChanged();
    }

    public BooleanBinding getToggleBindingOne() {
        return this.toggleBindingOne;
    }

    public SelectionModel<LoopDisplayOption> getCellSizeSelection() {
        return this.cellSizeSelection;
    }

    public BooleanBinding getToggleBindingTwo() {
        return this.toggleBindingTwo;
    }

    public BooleanBinding getToggleBindingThree() {
        return this.toggleBindingThree;
    }
}
