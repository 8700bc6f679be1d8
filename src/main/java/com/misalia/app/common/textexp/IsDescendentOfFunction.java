package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * <p>Функция «is_descendent_of»: проверка отношения предок — потомок.</p>
 */
class IsDescendentOfFunction extends TwoArgFunction {
	/**
	 * @param name   символьное обозначение функции.
	 * @param displayName наименование вывода.
	 */
	IsDescendentOfFunction(String name,BaseLocalizedText displayName) {
		super(name,displayName);
	}

	/**
	 * <p>Сопоставление.</p>
	 * @param cube совпадающий объект.
	 * @param member1        первый аргумент.
	 * @param member2        второй аргумент.
	 * @param operands           параметры в форме {@link Value}.
	 * @return результат сравнения; <code>false</code>, если один из элементов отсутствует.
	 */
	@Override
	public boolean matches(CubeView cube, Item member1, Item member2, Value[] operands) {
		// A missing member on either side gives false rather than an error.
		if(member1 == null || member2 == null) {
			return false;
		}
		// The arguments are passed in their given order; unlike IsChildOfFunction, they are not
		// swapped.
		return cube.isParentOf(member1, member2);
	}
}
