package com.eldevan.glauncher.settings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app keeps its managers in static singletons that would carry one test's application and
 * state into the next test of the same sandbox; each test starts with them cleared.
 */
public final class Singletons {

    /**
     * Every name must resolve on the test classpath; Class.forName throws for a missing or renamed
     * class, and that fails the setUp of every test that calls reset.
     */
    private static final String[] CLASSES = {
            "com.eldevan.glauncher.settings.SettingsPrefs",
            "com.eldevan.glauncher.sos.SosManager",
            "com.eldevan.glauncher.ModeManager",
            "com.eldevan.glauncher.config.ConfigManager",
            "com.eldevan.glauncher.authorize.AuthorizeManager",
            "com.eldevan.glauncher.permission.PermissionGuide",
            "com.eldevan.glauncher.appmanager.AppManager",
            "com.eldevan.glauncher.CellManager",
            "com.eldevan.common.ui.FontManager",
            "com.eldevan.common.ui.LayoutSizer",
            "com.eldevan.common.network.MobileDataManager",
    };

    private Singletons() {
    }

    public static void reset() throws Exception {
        for (String name : CLASSES) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                // Only the static, non-final field of the class's own type, the instance itself,
                // is cleared. Other static state stays, and a static final instance cannot be
                // written this way.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    // The instance field may be private, so access is opened before writing null.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
