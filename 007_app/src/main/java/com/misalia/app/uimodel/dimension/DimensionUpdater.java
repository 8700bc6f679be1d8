package com.misalia.app.uimodel.dimension;

/**
 * Helper of the dimensions panel model.
 */
class DimensionUpdater {
			/**
			 * The only state is the panel model it was created for.
			 */
			final DimensionsPanelModel owner;

			/**
			 * Instantiates a new dimension updater.
			 *
			 * @param owner
			 *            the panel model
			 */
			DimensionUpdater(DimensionsPanelModel owner) {
				this.owner = owner;
			}

}
