/*
 * Turns a saved text-size level into font sizes for eight size roles. getSizeLevel reads the level
 * from the settings store, falling back to a default that depends on the mode. Each getSizeLevelN
 * method maps that level to a pixel dimension resource, shrinks it when the system font scale is
 * above 1, and converts the pixels to sp with toSp. getSizeForLevel dispatches by role number.
 * Every getter reads the preference again, so a new value from setSizeLevel takes effect on the
 * next call.
 */
package com.eldevan.glauncher;

import android.content.Context;
import android.content.res.Configuration;

import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.settings.SettingsPrefs;

/**
 * 在这个类记录并描述不同桌面状态下的尺寸， 同时也提供一个转换方法，用于尺寸的统一转换
 * 
 */
public class ConfigHelper {

    public static String EXTRA_SIZE_KEY = "extra_size";

    /**
     * 获得当前桌面状态
     */
    public static int getSizeLevel(Context context) {
        // An empty or missing setting counts as unsaved. An unparseable string keeps the plain
        // default of 2 and ignores the mode.
        String sizeStr = SettingsPrefs.getInstance(context)
                .getSetting(LauncherColumns.SIZE_LEVEL);
        // With no saved level, modes 3 and 4 default to level 1 and every other mode defaults to
        // level 2.
        int result = 2;
        if (sizeStr == null || sizeStr.length() == 0) {
            // 未保存时按当前模式取默认值
            switch (ModeManager.getInstance(context).loadSavedMode()) {
            case 3:
            case 4:
                result = 1;
                break;
            }
        } else {
            try {
                // No range check is done. A stored level outside 0 to 4 matches no case in the
                // getSizeLevelN switches, so they start from 0 pixels.
                int level = Integer.parseInt(sizeStr);
                result = level;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Converts pixels to sp by dividing by scaledDensity and adding 0.5 before truncating, which
     * rounds non-negative values to nearest. Example with scaledDensity 3.0: 43 px gives 14.33 +
     * 0.5, which becomes 14, and 44 px gives 14.67 + 0.5, which becomes 15. Because Android's
     * scaledDensity already includes the font scale, the result shrinks again as the user's font
     * scale grows.
     */
    public static int toSp(Context context, float f) {
        return (int) (f / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // 设置状态
    public static void setSizeLevel(Context context, int level) {
        // The event is reported before the value is saved. The level is stored as text with no
        // validation, and getSizeLevel parses it back.
        EventReporter.report(context, 6,
                String.valueOf(level));
        SettingsPrefs.getInstance(context).putSetting(LauncherColumns.SIZE_LEVEL,
                String.valueOf(level));
    }

    /**
     * Role 1 size. Levels 0, 1 and 2 pick large_1, large_2 and large_3, level 3 picks standard and
     * level 4 picks small. getDimension returns pixels and the cast drops the fraction.
     */
    public static int getSizeLevel1(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level1_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level1_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level1_large_3);
            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level1_standard);
            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level1_small);
            break;
        }

        Configuration config = context.getResources().getConfiguration();
        // Above a font scale of 1, the pixel size is divided by the scale and a fixed margin is
        // added, so text grows less than the system setting asks. Example: 48 px at font scale 1.5
        // with a 6 px margin gives 32 + 6 = 38 px. With density 2, scaledDensity is 3.0, so toSp
        // returns (int)(12.67 + 0.5) = 13. At a font scale of 1 or below, nothing is adjusted
        // here.
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }

        // When the level matched no case, the result stays 0 unless the font-scale branch added
        // the margin.
        return toSp(context, result);
    }

    /**
     * Role 2 size, built the same way as role 1 from the size_level2 dimensions. getDefaultSize
     * returns this one.
     */
    public static int getSizeLevel2(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level2_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level2_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level2_large_3);

            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level2_standard);

            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level2_small);

            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }
        return toSp(context, result);
    }

    /**
     * Role 3 size, built the same way from the size_level3 dimensions.
     */
    public static int getSizeLevel3(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_3);

            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_standard);

            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_small);

            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }

        return toSp(context, result);
    }

    /**
     * Role 3 variant with wider spacing at the small end. Levels 0 to 2 match getSizeLevel3, but
     * levels 3 and 4 reuse the large_3 dimension plus 5 and 10 raw pixels instead of the standard
     * and small dimensions. The added pixels are applied before the font-scale division and before
     * the sp conversion.
     */
    public static int getSizeLevel3Spaced(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_3);

            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_3)
                    + 5;

            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level3_large_3)
                    + 10;

            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }
        return toSp(context, result);
    }

    /**
     * Role 4 size. It differs from the other roles only in adding size_level_margin2 instead of
     * size_level_margin when the font is scaled up.
     */
    public static int getSizeLevel4(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level4_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level4_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level4_large_3);
            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level4_standard);

            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level4_small);
            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin2);
        }
        return toSp(context, result);
    }

    /**
     * Role 5 size. Under a font scale above 1 it is divided by the scale with no margin added.
     */
    public static int getSizeLevel5(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level5_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level5_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level5_large_3);

            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level5_standard);
            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level5_small);

            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale);
        }

        return toSp(context, result);
    }

    /**
     * Role 6 size, built like role 1 from the size_level6 dimensions.
     */
    public static int getSizeLevel6(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level6_large_1);
            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level6_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level6_large_3);

            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level6_standard);

            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level6_small);

            break;
        }

        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }
        return toSp(context, result);
    }

    /**
     * Role 7 size, built like role 1 from the size_level7 dimensions.
     */
    public static int getSizeLevel7(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level7_large_1);

            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level7_large_2);

            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level7_large_3);
            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level7_standard);
            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level7_small);
            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }

        return toSp(context, result);
    }

    /**
     * Role 8 size, built like role 1 from the size_level8 dimensions.
     */
    public static int getSizeLevel8(Context context) {
        int result = 0;
        switch (getSizeLevel(context)) {
        case 0:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level8_large_1);
            break;
        case 1:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level8_large_2);
            break;
        case 2:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level8_large_3);
            break;
        case 3:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level8_standard);
            break;
        case 4:
            result = (int) context.getResources().getDimension(
                    R.dimen.size_level8_small);
            break;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale > 1) {
            // 对displayMetrics properties in pixels 字体进行缩放
            result = (int) (result / config.fontScale)
                    + (int) context.getResources().getDimension(
                            R.dimen.size_level_margin);
        }

        return toSp(context, result);
    }

    /**
     * Dispatches role numbers 1 to 8 to the matching getter and returns 0 for any other number.
     * The spaced role 3 variant cannot be reached through here.
     */
    public static int getSizeForLevel(Context context, int level) {
        int result = 0;
        switch (level) {
        case 1:
            result = getSizeLevel1(context);
            break;
        case 2:
            result = getSizeLevel2(context);
            break;
        case 3:
            result = getSizeLevel3(context);
            break;
        case 4:
            result = getSizeLevel4(context);
            break;
        case 5:
            result = getSizeLevel5(context);
            break;
        case 6:
            result = getSizeLevel6(context);
            break;
        case 7:
            result = getSizeLevel7(context);
            break;
        case 8:
            result = getSizeLevel8(context);
            break;
        }
        return result;
    }

    // 返回第2级尺寸
    public static int getDefaultSize(Context context) {
        // Same as getSizeForLevel(context, 2), so it follows the saved level and the font scale.
        return getSizeForLevel(context, 2);
    }

}
