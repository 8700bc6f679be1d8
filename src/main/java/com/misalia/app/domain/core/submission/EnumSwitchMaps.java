package com.misalia.app.domain.core.submission;

/**
 * for switch-literal optimization
 */
class EnumSwitchMaps {
}
