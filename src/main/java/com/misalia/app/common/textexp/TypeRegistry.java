/*
 * Static holder for shared constants and the two read-only function tables for functions not bound
 * to a value type. typeMap is built once in a static block, keyed by each function's label.
 * extendedTypeMap copies it and adds the participant label function, which depends on the static
 * blocks running in textual order. isBlankOrZero is a text test that treats "0" like blank text.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TypeRegistry
{
	public static final Value	empty = DimensionsGroup.INSTANCE;

	public static final Label itemKey = Label.of("ITEM");

	/**
	 * BooleanValue.getText uses these, so isBlankOrZero treats a false value's text as blank.
	 */
	static final String	TRUE_STRING  = "1", FALSE_STRING = "0";

	/**
	 * {@link ValueType} に依存しない関数全てを格納するコンテナ。
	 */
	public static final Map<Label, FunctionDef>	typeMap;
		static
		{
			// Each put with an equal label replaces the earlier entry, so names must be distinct
			// for every function to stay reachable.
			Map<Label, FunctionDef> map = new HashMap<>();

			map.put(AbsoluteFunction.NAME, AbsoluteFunction.INSTANCE);
			map.put(MaxFunction.MAX_NAME, MaxFunction.INSTANCE);
			map.put(MinFunction.MIN_NAME, MinFunction.INSTANCE);
			map.put(RoundFunction.ROUND.getName(), RoundFunction.ROUND);
			map.put(RoundFunction.ROUND_UP.getName(), RoundFunction.ROUND_UP);
			map.put(RoundFunction.ROUND_DOWN.getName(), RoundFunction.ROUND_DOWN);
			map.put(TrimFunction.NAME, TrimFunction.INSTANCE);
			map.put(LeftFunction.NAME, LeftFunction.INSTANCE);
			map.put(RightFunction.NAME, RightFunction.INSTANCE);
			map.put(MidFunction.NAME, MidFunction.INSTANCE);
			map.put(LengthFunction.NAME, LengthFunction.INSTANCE);
			map.put(FindFunction.NAME, FindFunction.INSTANCE);
			map.put(IsNumericFunction.NAME, IsNumericFunction.INSTANCE);
			map.put(NumericFunction.NAME, NumericFunction.INSTANCE);
			map.put(TextFunction.NAME, TextFunction.INSTANCE);
			map.put(SubstituteFunction.NAME, SubstituteFunction.INSTANCE);
			map.put(SplitFunction.NAME, SplitFunction.INSTANCE);
			map.put(RepeatFunction.NAME, RepeatFunction.INSTANCE);
			map.put(MultiplyFractionFunction.NAME, MultiplyFractionFunction.INSTANCE);
			map.put(NumOfCharsOfTypeFunction.NAME, NumOfCharsOfTypeFunction.INSTANCE);
			map.put(NumOfListedCharsFunction.NAME, NumOfListedCharsFunction.INSTANCE);
			map.put(DateFunction.NAME, DateFunction.INSTANCE);
			map.put(YearFunction.NAME, YearFunction.INSTANCE);
			map.put(MonthFunction.NAME, MonthFunction.INSTANCE);
			map.put(DayFunction.NAME, DayFunction.INSTANCE);
			map.put(DayOfWeekFunction.NAME, DayOfWeekFunction.INSTANCE);
			map.put(WeekAnchorFunction.NAME, WeekAnchorFunction.INSTANCE);
			map.put(WeekNumFunction.NAME, WeekNumFunction.INSTANCE);
			map.put(LastDayOfMonthFunction.NAME, LastDayOfMonthFunction.INSTANCE);
			map.put(IfErrorFunction.NAME, IfErrorFunction.INSTANCE);
			map.put(IsErrorFunction.NAME, IsErrorFunction.INSTANCE);
			map.put(CharsetConversionFunction.ASC_INSTANCE.getName(), CharsetConversionFunction.ASC_INSTANCE);
			map.put(CharsetConversionFunction.JIS_INSTANCE.getName(), CharsetConversionFunction.JIS_INSTANCE);
			map.put(PowerFunction.NAME, PowerFunction.INSTANCE);

			// Only this unmodifiable view escapes the block, so the table cannot change after
			// class initialization.
			typeMap = Collections.unmodifiableMap(map);
		}

	public static final Map<Label, FunctionDef>	extendedTypeMap;
		static
		{
			Map<Label, FunctionDef> map = new HashMap<>();

			// Copying first means the added entry would override any base entry with an equal
			// label.
			map.putAll(TypeRegistry.typeMap);
			map.put(ParticipantLabelFunction.NAME, ParticipantLabelFunction.INSTANCE);

			extendedTypeMap = Collections.unmodifiableMap(map);
		}

	/**
	 * Null gives false, whitespace-only gives true, and otherwise only an exact "0" after trimming
	 * counts; e.g. " 0 " is true, while "00" and "0.0" are false.
	 */
	static boolean	isBlankOrZero(String string)
	{
		if(string == null)
		{
			return false;
		}

		string = string.trim();
		if(string.length() == 0)
		{
			return true;
		}

		return "0".equals(string);
	}

	// Prohibit class creation.
	private TypeRegistry()
	{
	}
}
