/*
 * Stands in for the system when a person launches the app. It builds the start intent, either the
 * HOME activity resolved from the manifest or a named class with extras parsed from a system
 * property. Then it follows up to four chained screens of this app. For each screen it runs the
 * main looper, draws the decor view into a PNG when it has a size, prints the visible texts, and
 * returns the next activity intent only if it targets this app's package.
 */
package com.eldevan.glauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevan.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part: starts the manifest's HOME activity through its real intent (or the
 * activity named by -Dactivity, with -Dextras=key=value,...), lets the main looper run, follows
 * the screens it starts in this app, saves each as target/screens/[Activity].png and prints the
 * texts on it. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Host.install();
        Intent intent;
        // An empty property means no activity was named, so the HOME entry is resolved instead.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // The resolved component is set explicitly, because show() loads the activity class
            // from the intent's component.
            intent.setComponent(new ComponentName(home.activityInfo.packageName, home.activityInfo.name));
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // The property is split into key=value pairs: "a=1,b=true,c=x" gives int 1, boolean true
        // and string "x". Pairs with no '=' or an empty key (eq of 0 or -1) are skipped, including
        // the single empty string an unset property gives.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // At most four screens are shown, and the loop stops early when a screen starts nothing in
        // this app.
        for (int screens = 0; intent != null && screens < 4; screens++) {
            intent = show(intent);
        }
    }

    /** Shows one screen; returns the intent of the next screen of this app it started, if any. */
    private Intent show(Intent intent) throws Exception {
        // The component's class is loaded by name; asSubclass fails with ClassCastException if it
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        File dir = new File(System.getProperty("buildDirectory", "target"), "screens");
        dir.mkdirs();
        File png = new File(dir, type.getSimpleName() + ".png");
        // Only a laid-out view with a non-zero size is drawn; otherwise no file is written, though
        // the path is still printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : "") + " -> " + png);
        printTexts(root);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A start without a component, or one into another package, ends the chain.
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(activity.getPackageName())) {
            System.out.println("   started " + next.getComponent().getClassName());
            return next;
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree prints
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else {
            intent.putExtra(key, value);
        }
    }
}
