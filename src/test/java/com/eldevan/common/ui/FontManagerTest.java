/*
 * Checks that FontManager takes its title text size from settings stored in the launcher's content
 * provider. Each case writes rows through the resolver, then asks FontManager.getInstance for
 * sizes and compares them with the scaled and raw FONT_DIM_20 values.
 */
package com.eldevan.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Registering the provider lets the resolver calls below reach LauncherProvider.
		Robolectric.setupContentProvider(LauncherProvider.class, LauncherProvider.AUTHORITY);
	}

	private void putSetting(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(LauncherColumns.keyColumn, key);
		values.put(LauncherColumns.valueColumn, value);
		context.getContentResolver().insert(LauncherProvider.contentUri, values);
	}

	private int titleSizeAt(String level) {
		context.getContentResolver().delete(LauncherProvider.contentUri,
				LauncherColumns.keyColumn + " = ?", new String[] { LauncherColumns.SIZE_LEVEL });
		putSetting(LauncherColumns.SIZE_LEVEL, level);
		return FontManager.getInstance(context).getTitleTextSize();
	}

	@Test
	public void sizesFollowTheSavedSizeLevel() {
		int large3 = titleSizeAt("2");
		int standard = titleSizeAt("3");
		int small = titleSizeAt("4");

		// A lower level number gives larger text: level 2 is larger than level 3, which is larger
		// than level 4.
		assertTrue(large3 > standard);
		assertTrue(standard > small);
		FontManager fonts = FontManager.getInstance(context);
		// Level 4 equals FONT_DIM_20 scaled with 4, and level 3 equals the unscaled dimension.
		assertEquals(fonts.getScaledDimension(FontManager.FONT_DIM_20, 4), small);
		assertEquals(fonts.getRawDimension(FontManager.FONT_DIM_20), standard);
	}

	@Test
	public void unsetLevelFollowsTheLauncherModeAndParentIsLarger() {
		FontManager fonts = FontManager.getInstance(context);
		// With no size level saved, the title size matches scale 2. After launcher mode "3" is
		// saved, it matches scale 1 instead.
		assertEquals(fonts.getScaledDimension(FontManager.FONT_DIM_20, 2), fonts.getTitleTextSize());

		putSetting(LauncherColumns.LAUNCHER_MODE, "3");
		fonts = FontManager.getInstance(context);
		assertEquals(fonts.getScaledDimension(FontManager.FONT_DIM_20, 1), fonts.getTitleTextSize());

		// Parent layouts get a larger dimension than children.
		assertTrue(fonts.getDimensionForLevel(LayoutLevel.Parent)
				> fonts.getDimensionForLevel(LayoutLevel.Children));
	}
}
