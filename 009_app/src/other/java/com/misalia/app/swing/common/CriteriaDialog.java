package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import com.misalia.app.common.binding.DialogCloser;
import com.misalia.app.common.i18n.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.widgets.support.ComponentDecorator;
import com.misalia.app.uimodel.editors.CriteriaModel;
import com.misalia.core.i18n.captions.AppContext;
import com.misalia.core.i18n.captions.CaptionBundle;
import com.misalia.core.util.view.PointOfView;

/**
 * Dialog zum Festlegen von Kriterien.
 */
final class CriteriaDialog extends BaseDialog<CriteriaModel> {
	
	/** Beschriftungen, gebündelt */
	private final CaptionBundle captions;

  /** Optionen des Fensters */
  private final PointOfView settings;


  
	/**
	 * Erzeugt den Dialog.
	 * @param frame Oberfläche, für die der Dialog erzeugt wird
	 * @param model Model des Dialogs
	 * @param environment Zugriff auf die Umgebung
	 * @param settings Einstellungen des Fensters
	 */
  CriteriaDialog(
  		JFrame frame, 
  		CriteriaModel model, 
  		AppContext environment, 
  		PointOfView settings) {
  	super(
  	  frame,
  	  true,
  	  model,
  	  environment);
  	// The dialog's own bundle is built from the package Captions class.
  	this.captions = new CaptionBundle(Captions.class, environment);
  	this.settings = settings;
  	buildLayout();
  }



	/**
	 * Ordnet den gesamten Mittelbereich des Fensters an.
	 */
	private void buildLayout() {
	  
	  CaptionBinder.bind(captions, this, "dialog.title.specify.criteria");
	
	  // The panel gets the model back from the base dialog as a CriteriaModel.
	  CriteriaPanel panel = new CriteriaPanel( 
  		getContext(),
      getCaptions(),
  	  settings,
	    (CriteriaModel) getModel());
	  
	  getContentPane().add(panel, BorderLayout.CENTER);
	
	  // Only a closer is added; the dialog has no separate confirm action.
	  getActionBar().addCloser(
	      new DialogCloser(this));
	  
	  // Packing comes before positioning, so the final size is used to place the dialog.
	  pack();
	  ComponentDecorator.position(this);
	}
}
