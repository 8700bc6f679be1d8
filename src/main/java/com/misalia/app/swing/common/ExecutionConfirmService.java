/*
 * Asks the user, through a ReportParameterDialog, to choose a point of view and possibly a value
 * type, then keeps the choice for getSelection and getValueType. select builds a single-select
 * model, and confirmWithValues builds a multi-select one with value types. Both go through
 * showDialog, which clears the previous result and shows the dialog only when the model is not yet
 * fulfilled or confirmation is requested. showDialog returns false when the dialog still reports
 * itself open. The results live in fields, so the getters reflect only the latest call.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.data.Participant;
import com.misalia.app.uimodel.editor.ParameterSelectionModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.util.view.ViewContext;

import java.util.List;

import javax.swing.JFrame;

public final class ExecutionConfirmService implements PointOfViewSelector {
    private final JFrame frame;

    private final BundleLoader bundleFactory;

    private final ViewContext translator;

    private PointOfView selectedItem;

    private DomainValue selectedType;

    /**
     * @param frame フレーム
     * @param bundleFactory バンドルローダー
     * @param translator 表示文字列に変換する
     */
    public ExecutionConfirmService(JFrame frame, BundleLoader bundleFactory,
            ViewContext translator) {
        this.frame = frame;
        this.bundleFactory = bundleFactory;
        this.translator = translator;
    }

    /**
     * As the document design dialog's preview makes it, with a translator that may be a plain
     * {@link com.misalia.basis.util.collections.Translator}.
     */
    public ExecutionConfirmService(JFrame frame, BundleLoader bundleFactory,
            com.misalia.basis.util.collections.Translator translator) {
        // A Translator that already is a ViewContext is used directly; any other is adapted
        // through a method reference to its translate method.
        this(frame, bundleFactory, translator instanceof ViewContext ? (ViewContext) translator : translator::translate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean select(
            List<Participant> types,
            PointOfView initialValue,
            boolean showAlways) {
        ParameterSelectionModel model =
            ParameterSelectionModel.forSingleSelect(types, initialValue);
        return showDialog(model, showAlways);
    }

    public boolean confirmWithValues(
            List<Participant> types,
            PointOfView selection,
            List<DomainValue> valueTypes,
            boolean confirm) {
        ParameterSelectionModel model =
            ParameterSelectionModel.forMultiSelect(
                types,
                selection,
                valueTypes);
        return showDialog(model, confirm);
    }

    private boolean showDialog(
            ParameterSelectionModel model,
            boolean confirm) {
        // Cleared first so a cancelled dialog leaves both getters returning null rather than an
        // earlier choice.
        this.selectedItem = null;
        this.selectedType = null;
        // A fulfilled model with confirm false skips the dialog and goes straight to building the
        // selection.
        if (!model.isFulfilled() || confirm) {
            // 選択されていない場合、問い合わせ
            ReportParameterDialog dlg =
                new ReportParameterDialog(this.frame, model, bundleFactory, translator);
            dlg.setVisible(true);
            dlg.dispose();
            // isOpen is read after dispose; true is treated as a cancel and leaves both results
            // null.
            if (dlg.isOpen()) {
                return false;
            }
        }
        this.selectedItem = model.buildSelection();
        // The value type comes from a values model created from the same parameter model.
        this.selectedType = model.createValuesModel().getSelectedValue();
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PointOfView getSelection() {
        return selectedItem;
    }

    public DomainValue getValueType() {
        return selectedType;
    }
}
