package com.misalia.app.swing.dimension;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.transfer.DimensionUiModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel for displaying and accepting information about
 * a selected dimension.
 */
class DimensionDetailPanel extends JPanel {

    // The UI-model of the dimension.
    private final DimensionUiModel model;

    // Multilingual resource bundle.
    private final AppContext bundleLoader;

    // Multilingual captions.
    private final CaptionBundle captions;

    /**
     * Constructs the panel.
     *
     * @param pModel The UI-model of the dimension.
     */
    DimensionDetailPanel(
            DimensionUiModel pModel
            , AppContext pBundleLoader
            , PointOfView pPov){
        super();
        this.model = pModel;
        this.bundleLoader = pBundleLoader;
        this.captions = pBundleLoader.loadCaptions(Captions.class);
        // The point of view is set on the model before layoutPanel builds the child components
        // from it.
        pModel.setPointOfView(pPov);
        layoutPanel();
    }

    // Creates and composes child panels and other components.
    private void layoutPanel(){
        this.setLayout(new BorderLayout());
        JPanel north_panel = new JPanel(new BorderLayout());
        north_panel.add(createMemberPanel(), BorderLayout.NORTH);
        north_panel.add(createFieldPanel(), BorderLayout.SOUTH);
        // BorderLayout gives NORTH only its preferred height, so the fields stay compact at the
        // top and any extra height stays empty.
        this.add(north_panel, BorderLayout.NORTH);
    }

    // Creates the member subpanel.
    private JPanel createMemberPanel(){
        return MemberToolbarFactory.createPanel(bundleLoader, model, model.getMembers());
    }


    // Create the fields subpanel for specifying the dimension type and the borrowed dimension.
    private JPanel createFieldPanel(){
        JTextField dimType = createTextField(model.getDimensionType());
        JLabel dimTypeLabel = CaptionBinder.createLabel(dimType, captions, Captions.TITLE_DIMENSION_TYPE);

        JTextField borrowedDimension = createTextField(model.getBorrowedDimension());
        JLabel borrowedDimensionLabel = CaptionBinder.createLabel(borrowedDimension, captions, Captions.TITLE_BORROWED_DIMENSION);

        // There are three weights, one for each of the three columns in every row. The middle row
        // holds only a 5-pixel strut that spaces the two fields apart.
        JPanel fieldsPanel = ComponentDecorator.createGrid(
                new double[]{0, 0.2, 0.8},
                new Component[][]{
                    {dimTypeLabel, dimType, Box.createHorizontalGlue()},
                    {Box.createVerticalStrut(5), null, null },
                    {borrowedDimensionLabel, borrowedDimension, Box.createHorizontalGlue()}
                });
        // Adds an empty 10-pixel border on all four sides.
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return fieldsPanel;
    }

    // Creates a text-field bound to the given field of the model.
    private JTextField createTextField(CaptionedField<String> pFieldModel){
        JTextField tf = new JTextField();
        CaptionBinder.register(
                bundleLoader
                , ComponentBinder.bind(model, tf, pFieldModel));
        ComponentDecorator.setPreferredWidth(tf, 100);
        return tf;
    }

}
