/*
 * Builds the list of layout names from the layout directory's file names plus the layout aliases
 * that a regex finds in values/layouts.xml. For each name it resolves the id and skips the layout
 * unless classesBuilt can load every view tag. It then inflates the layout into a throwaway parent
 * and, when bindingClass finds a plain view-binding class, calls its static bind. Errors are
 * collected, not thrown, so one report lists every broken layout. The test also requires more than
 * 100 inflations.
 */
package com.ixvimex.photo.image.resize.cut.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Inflates each layout of src/main/res/layout, and each layout alias of values/layouts.xml, whose
 * view classes are all in the build, in the app theme, and binds it with its view-binding class when
 * that class is built: the binding finds every id it looks up, in the type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /**
     * The packages are searched in order. The trailing dot lets the class name be appended
     * directly.
     */
    private static final String[] BINDING_PACKAGES = {
            "com.ixvimex.photo.image.resize.cut.tools.databinding.", "com.demo.adsmanage.databinding."};

    @Test
    public void builtLayoutsInflateAndBind() throws Exception {
        // The app theme is wrapped in so that theme attributes used by layouts resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> names = new ArrayList<>(), failures = new ArrayList<>();
        // Paths are relative to the working directory, so the test must run from the module root.
        // A file a_b.xml yields the name a_b.
        for (File file : new File("src/main/res/layout").listFiles()) names.add(file.getName().replace(".xml", ""));
        // Only items declared with type="layout" match. Group 1 is the alias name, which
        // getIdentifier then resolves like any file layout.
        Matcher alias = Pattern.compile("<item name=\"(\\w+)\" type=\"layout\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/layouts.xml"))));
        while (alias.find()) names.add(alias.group(1));
        int inflated = 0, bound = 0;
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            if (!classesBuilt(context, id)) continue;
            try {
                // attachToRoot is false, so the parent only supplies layout params. The returned
                // view is the layout's own root, and bind must report that same view from getRoot.
                View view = inflater.inflate(id, new FrameLayout(context), false);
                inflated++;
                Class<?> binding = bindingClass(name);
                if (binding != null) {
                    Method bind = binding.getMethod("bind", View.class);
                    assertEquals(view, ((ViewBinding) bind.invoke(null, view)).getRoot());
                    bound++;
                }
            } catch (Throwable t) {
                // bind is invoked by reflection, so its errors arrive wrapped in
                // InvocationTargetException. The cause, when there is one, is the useful message.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(name + ": " + cause);
            }
        }
        System.out.println("layouts inflated: " + inflated + " of " + names.size() + ", bound: " + bound);
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Keeps the test from passing when the loop skips nearly every layout, for example when no
        // layout files are found or most class checks fail.
        assertTrue(inflated > 100);
    }

    /**
     * Turns a layout name into a binding class name the way view binding does: each
     * underscore-separated part gets an upper-case first letter, so activity_main becomes
     * ActivityMainBinding. Empty parts from doubled underscores add nothing. Data-binding classes
     * also implement ViewBinding and are excluded. null means neither package has a match.
     */
    private static Class<?> bindingClass(String layout) {
        StringBuilder camel = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : BINDING_PACKAGES) {
            try {
                Class<?> c = Class.forName(pkg + camel + "Binding");
                if (ViewBinding.class.isAssignableFrom(c) && !ViewDataBinding.class.isAssignableFrom(c)) return c;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // not built (yet)
            }
        }
        return null;
    }

    /** True when every view class the layout (and what it includes) names can be loaded. */
    private static boolean classesBuilt(Context context, int id) throws Exception {
        // Walks the compiled layout XML. Include tags recurse into the referenced layout, and
        // merge is passed over because it names no view class.
        try (XmlResourceParser parser = context.getResources().getLayout(id)) {
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                if (tag.equals("include")) {
                    // The layout attribute is a resource reference, so it is read as an id, not as
                    // text.
                    int included = parser.getAttributeResourceValue(null, "layout", 0);
                    if (!classesBuilt(context, included)) return false;
                } else if (!tag.equals("merge") && !loads(tag)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A dotted tag is a full class name. A bare tag is tried in the framework packages, so
     * TextView resolves as android.widget.TextView. Classes are loaded without initialisation, so
     * no static initialiser runs during the check.
     */
    private static boolean loads(String tag) {
        String[] names = tag.contains(".") ? new String[] {tag}
                : new String[] {"android.widget." + tag, "android.view." + tag, "android.webkit." + tag};
        for (String n : names) {
            try {
                Class.forName(n, false, LayoutsInflateTest.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // try the next package
            }
        }
        return false;
    }
}
