/*
 * An empty model that the locale chooser dialog passes to its superclass.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.UiModel;

class LocaleDialogModel extends UiModel {

}
