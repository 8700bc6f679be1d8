package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * <p>Функция «is_child_of»: проверка отношения родитель — дочерний элемент.</p>
 */
class IsChildOfFunction extends TwoArgFunction {
	/**
	 * @param name   символьное обозначение функции.
	 * @param displayName наименование вывода.
	 */
	IsChildOfFunction(String name,BaseLocalizedText displayName) {
		super(name,displayName);
	}

	/**
	 * <p>Сопоставление.</p>
	 * @param cube совпадающий объект.
	 * @param x        первый аргумент.
	 * @param y        второй аргумент.
	 * @param operands       список анализируемых аргументов.
	 * @return результат сравнения; <code>false</code>, если один из элементов отсутствует.
	 */
	@Override
	public boolean matches(CubeView cube,Item x,Item y, Value[] operands) {
		// A missing member on either side gives false rather than an error.
		if(x == null || y == null) {
			return false;
		}
		// The arguments are passed swapped, as isChildOf(y, x). Keep this order if either side
		// changes.
		return cube.isChildOf(y, x);
	}
}
