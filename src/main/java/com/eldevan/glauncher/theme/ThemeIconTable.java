/*
 * Holds the built-in fallback icons as two static maps from a cell type to a drawable resource id,
 * one for the main cell icon and one for the alternate icon. ThemeManager calls populateDefaults
 * from its constructor. getCellDrawable, getAltCellDrawable and getMenuDrawable read these maps
 * only when no theme plugin is loaded. The maps are static and shared, so running populateDefaults
 * again just rewrites the same entries.
 */
package com.eldevan.glauncher.theme;

import android.util.SparseIntArray;

public class ThemeIconTable {

	/**
	 * Maps a cell type to its main icon. For a type missing here, SparseIntArray.get returns 0,
	 * and getCellDrawable then substitutes its own fixed fallback drawable.
	 */
	public static SparseIntArray defaultCellIcons = new SparseIntArray();

	/**
	 * Maps a cell type to its alternate icon. getMenuDrawable reads key 4 from this map directly,
	 * so that key must stay present.
	 */
	public static SparseIntArray defaultAltIcons = new SparseIntArray();

	/**
	 * Fills both maps. It must run before any lookup; until then every get returns 0.
	 */
	public static void populateDefaults() {

		defaultCellIcons.put(1001, 2130837653);
		defaultCellIcons.put(1002, 2130837653);
		defaultCellIcons.put(1003, 2130837653);
		defaultCellIcons.put(1004, 2130837653);
		defaultCellIcons.put(1005, 2130837653);

		defaultCellIcons.put(2000, 2130837659);
		defaultCellIcons.put(2001, 2130837635);
		defaultCellIcons.put(2002, 2130837628);
		defaultCellIcons.put(2003, 2130837634);
		defaultCellIcons.put(2004, 2130837631);
		defaultCellIcons.put(2005, 2130837641);
		defaultCellIcons.put(2006, 2130837662);
		defaultCellIcons.put(2007, 2130837640);
		defaultCellIcons.put(2008, 2130837627);
		defaultCellIcons.put(2010, 2130837630);
		defaultCellIcons.put(2011, 2130837629);
		defaultCellIcons.put(2012, 2130837636);
		defaultCellIcons.put(2014, 2130837657);
		defaultCellIcons.put(2015, 2130837637);
		defaultCellIcons.put(2016, 2130837626);
		defaultCellIcons.put(2017, 2130837655);
		defaultCellIcons.put(2018, 2130837664);
		defaultCellIcons.put(2020, 2130837656);
		defaultCellIcons.put(2024, 2130837877);
		defaultCellIcons.put(2021, 2130837663);
		defaultCellIcons.put(2022, 2130837633);
		defaultCellIcons.put(2023, 2130837639);

		defaultCellIcons.put(0, 2130837638);
		defaultCellIcons.put(5, 2130837632);

		defaultCellIcons.put(2032, 2130837892);
		
		defaultCellIcons.put(2032, 2130837892);

		defaultAltIcons.put(1001, 2130837645);
		defaultAltIcons.put(1002, 2130837648);
		defaultAltIcons.put(1003, 2130837645);
		defaultAltIcons.put(1004, 2130837643);
		defaultAltIcons.put(1005, 2130837647);

		defaultAltIcons.put(2011, 2130837643);

		defaultAltIcons.put(2001, 2130837645);
		defaultAltIcons.put(2002, 2130837643);
		defaultAltIcons.put(2003, 2130837645);
		defaultAltIcons.put(2004, 2130837647);
		defaultAltIcons.put(2005, 2130837642);
		defaultAltIcons.put(2006, 2130837645);
		defaultAltIcons.put(2007, 2130837645);
		defaultAltIcons.put(2008, 2130837645);
		defaultAltIcons.put(2010, 2130837645);
		defaultAltIcons.put(2012, 2130837643);
		defaultAltIcons.put(2013, 2130837646);
		defaultAltIcons.put(2014, 2130837646);
		defaultAltIcons.put(2015, 2130837648);
		defaultAltIcons.put(2016, 2130837643);
		defaultAltIcons.put(2017, 2130837646);
		defaultAltIcons.put(2018, 2130837646);
		defaultAltIcons.put(2019, 2130837642);
		defaultAltIcons.put(2020, 2130837648);
		defaultAltIcons.put(2024, 2130837648);
		defaultAltIcons.put(2021, 2130837646);
		defaultAltIcons.put(2022, 2130837643);
		defaultAltIcons.put(2023, 2130837647);

		defaultAltIcons.put(2032, 2130837647);

		defaultAltIcons.put(0, 2130837642);
		defaultAltIcons.put(6, 2130837646);
		defaultAltIcons.put(4, 2130837650);

		defaultAltIcons.put(5, 2130837647);

	}

}
