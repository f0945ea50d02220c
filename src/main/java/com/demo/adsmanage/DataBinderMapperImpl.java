/*
 * Turns layout resource ids and view tags into this module's binding objects, and turns binding
 * property ids back into names. getDataBinder first maps a layout id to a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal that layout's
 * "layout/<name>_0" string before it constructs the matching Impl binding. getLayoutId goes the
 * other way, from a tag string to a layout id. Two static holder classes keep the tag-to-id and
 * id-to-name tables.
 */
package com.demo.adsmanage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.demo.adsmanage.databinding.ActivitySubscriptionBackgroundBindingImpl;
import com.demo.adsmanage.databinding.ActivitySubscriptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 1;

    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONBACKGROUND = 2;

    /**
     * Keyed by R.layout ids. Any other layout id reads back as 0, and getDataBinder then returns
     * null.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_background, LAYOUT_ACTIVITYSUBSCRIPTIONBACKGROUND);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout with no tag on its root view is a hard error, not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSUBSCRIPTION: {
                    // Example: layoutId R.layout.activity_subscription maps to local id 1, so the
                    // tag must be exactly "layout/activity_subscription_0". Any other tag throws
                    // IllegalArgumentException quoting the tag received.
                    if("layout/activity_subscription_0".equals(tag)) {
                        return new ActivitySubscriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSUBSCRIPTIONBACKGROUND: {
                    if("layout/activity_subscription_background_0".equals(tag)) {
                        return new ActivitySubscriptionBackgroundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription_background is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag (whose lookup gives a null Integer) both yield 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a known layout, only the first view's tag is checked and a missing tag throws. No
        // binding is ever built here, so every path returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids with no entry. Only 0 and 1 are listed here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewmodel");
        }

        /**
         * The private constructor keeps this a static table holder only.
         */
        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
            sKeys.put("layout/activity_subscription_background_0", R.layout.activity_subscription_background);
        }

        private InnerLayoutIdLookup() {}
    }

}
