/*
 * Property owner that adds no properties or behaviour of its own.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.PropertyOwner;

class EmptyBinding extends PropertyOwner {

}
