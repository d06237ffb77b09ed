package com.welrenex;

public class ExitTypeSwitchMap {

	// Maps the exit constants of AdPlacementType to switch case indices.
	public static final int[] $SwitchMap$com$welrenex$ExitType = new int[AdPlacementType.values().length];

	static {
		try {
			$SwitchMap$com$welrenex$ExitType[AdPlacementType.AFTER_EXIT_HOME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$welrenex$ExitType[AdPlacementType.AFTER_EXIT_BACK.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}

}
