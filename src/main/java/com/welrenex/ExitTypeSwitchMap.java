package com.welrenex;

public class ExitTypeSwitchMap {

	// Maps ExitType constants to switch case indices.
	public static final int[] $SwitchMap$com$welrenex$ExitType = new int[ExitType.values().length];

	static {
		try {
			$SwitchMap$com$welrenex$ExitType[ExitType.AFTER_EXIT_HOME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$welrenex$ExitType[ExitType.AFTER_EXIT_BACK.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}

}
