package com.misalia.app.swing.common;

import com.misalia.app.common.binding.PropertyOwner;

/**
 * システム情報ダイアログのモデルです。
 */
class SystemInfoModel extends PropertyOwner {}
