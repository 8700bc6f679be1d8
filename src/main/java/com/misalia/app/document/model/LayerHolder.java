package com.misalia.app.document.model;

/**
 * Holder of a layer model
 */
public interface LayerHolder {
	LayerModel getLayerModel();

	/**
	 * Setting a layer always passes whether it becomes active along with the model.
	 */
	void setLayer(
			LayerModel aModel, boolean anActive);
}
