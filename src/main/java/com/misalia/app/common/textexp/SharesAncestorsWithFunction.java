package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

class SharesAncestorsWithFunction extends TwoArgFunction {
	SharesAncestorsWithFunction(String symbol,int minOptionalArguments,int maxOptionalArguments,BaseLocalizedText displayName) {
		super(symbol,minOptionalArguments,maxOptionalArguments,displayName);
	}

	/**
	 * @param offset смещение в списке.
	 * @return <code>true</code> для параметров со смещением 3 и 4.
	 */
	@Override
	boolean isRefParameter(int offset) {
		// Offsets 3 and 4 are the text arguments read in matches. Offset 2 is not a reference
		// parameter, so it keeps its evaluated value.
		switch(offset) {
			case 3:
				return true;
			case 4:
				return true;
			default:
				return false;
		}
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
	public boolean matches(CubeView cube, Item member1,Item member2,Value[] operands) {
		if(member1 == null || member2 == null) {
			return false;
		}
		// operands[2] is used only as a flag through isNonBlank. operands[3] and operands[4] are
		// passed as text. The function is registered with exactly 4 arguments.
		return cube.compare(member1, member2,operands[2].isNonBlank(), operands[3].toString(), operands[4].toString());
	}
}
