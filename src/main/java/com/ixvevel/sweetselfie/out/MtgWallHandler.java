/*
 * Manages an app-wall ad placement driven by the inherited properties map, which getWallProperties
 * can seed. The map can feed a HandlerProvider that loads into the container, start a standalone
 * wall through startShuffleOrAppwall, or configure an embeddable WallView that is created and
 * driven by reflection. WallView is looked up by class name at run time, so each reflective call
 * ends in a printed stack trace, not a thrown error, when that class or method cannot be found.
 * The container and custom layout must be set before the first load(), because the provider reads
 * them only when it is created. release() and releaseWallView() clear references.
 */
package com.ixvevel.sweetselfie.out;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevel.sweetselfie.MIntegralConstans;
import com.ixvevel.sweetselfie.appwall.service.HandlerProvider;
import com.ixvevel.sweetselfie.base.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MtgWallHandler extends MtgCommonHandler {

    /**
     * Custom entry view, copied into the properties under "wall_entry" by loadAppWall when
     * non-null.
     */
    private View handlerCustomerLayout;

    private ViewGroup container;

    /**
     * Created lazily by loadAppWall or toShuffleOrAppwall and then reused; insetView is called
     * only when loadAppWall is the one that creates it.
     */
    private HandlerProvider wallProvider;

    /**
     * Kept separately for toShuffleOrAppwall; releaseWallView sets it to null, after which
     * startWall passes a null context on.
     */
    private Context context;

    public MtgWallHandler(Map<String, Object> map, Context context, ViewGroup container) {
        super(map, context);
        this.context = context;
        setHandlerContainer(container);
    }

    public MtgWallHandler(Map<String, Object> map, Context context) {
        super(map, context);
        this.context = context;
    }


    /**
     * Returns null when the map is null or has no "unit_id"; otherwise the Bundle holds unit_id
     * plus only the optional keys that are present and pass their checks. Each cast is unchecked,
     * so a value of the wrong type throws ClassCastException, and an Integer key mapped to null
     * throws NullPointerException on unboxing; getWallView catches both.
     */
    private Bundle getBundleFromMap(Map<String, Object> properties) {
        if (properties == null) return null;
        if (!properties.containsKey("unit_id")) return null;

        Bundle bundle = new Bundle();
        bundle.putString("unit_id",(String)properties.get("unit_id"));

        // Resource-id keys are copied as given, with no range check.
        if (properties.containsKey("wall_title_background_id")) {
            bundle.putInt("wall_title_background_id", (Integer) properties.get("wall_title_background_id"));
        }

        if (properties.containsKey("wall_title_logo_id")) {
            bundle.putInt("wall_title_logo_id", (Integer) properties.get("wall_title_logo_id"));
        }

        if (properties.containsKey("wall_main_background_id")) {
            bundle.putInt("wall_main_background_id", (Integer) properties.get("wall_main_background_id"));
        }

        if (properties.containsKey("wall_tab_background_id")) {
            bundle.putInt("wall_tab_background_id", (Integer) properties.get("wall_tab_background_id"));
        }

        if (properties.containsKey("wall_tab_line_background_id")) {
            bundle.putInt("wall_tab_line_background_id", (Integer) properties.get("wall_tab_line_background_id"));
        }

        if (properties.containsKey("wall_button_background_id")) {
            bundle.putInt("wall_button_background_id", (Integer) properties.get("wall_button_background_id"));
        }

        if (properties.containsKey("wall_load_id")) {
            bundle.putInt("wall_load_id",(Integer) properties.get("wall_load_id"));
        }

        // Colors, text size and typeface are copied only when strictly positive, so 0 or a
        // negative value leaves the key out and the view keeps its own default.
        if (properties.containsKey("wall_status_color")){
            int con = (int) properties.get("wall_status_color");
            if (con >0) {
                bundle.putInt("wall_status_color",con);
            }
        }

        if (properties.containsKey("wall_navigation_color")){
            int con = (int) properties.get("wall_navigation_color");
            if (con >0) {
                bundle.putInt("wall_navigation_color",con);
            }
        }

        if (properties.containsKey("wall_title_background_color")){
            int con = (int) properties.get("wall_title_background_color");
            if (con >0) {
                bundle.putInt("wall_title_background_color",con);
            }
        }

        // A null or empty title text is left out rather than stored.
        if (properties.containsKey("wall_title_logo_text")){
            String con = (String) properties.get("wall_title_logo_text");
            if (!TextUtils.isEmpty(con)) {
                bundle.putString("wall_title_logo_text",con);
            }
        }

        if (properties.containsKey("wall_title_logo_text_color")){
            int con = (int) properties.get("wall_title_logo_text_color");
            if (con >0) {
                bundle.putInt("wall_title_logo_text_color",con);
            }
        }

        if (properties.containsKey("wall_title_logo_text_size")){
            int con = (int) properties.get("wall_title_logo_text_size");
            if (con >0) {
                bundle.putInt("wall_title_logo_text_size",con);
            }
        }

        if (properties.containsKey("wall_title_logo_text_typeface")){
            int con = (int) properties.get("wall_title_logo_text_typeface");
            if (con >0) {
                bundle.putInt("wall_title_logo_text_typeface",con);
            }
        }

        // Tab index and tab shape values accept zero, so tab 0 can be chosen; only negative values
        // are dropped.
        if (properties.containsKey("wall_current_tab_id")){
            int con = (int) properties.get("wall_current_tab_id");
            if (con >= 0) {
                bundle.putInt("wall_current_tab_id",con);
            }
        }

        if (properties.containsKey("wall_tab_shape_color")){
            int con = (int) properties.get("wall_tab_shape_color");
            if (con >= 0) {
                bundle.putInt("wall_tab_shape_color",con);
            }
        }

        if (properties.containsKey("wall_tab_shape_height")){
            int con = (int) properties.get("wall_tab_shape_height");
            if (con >= 0) {
                bundle.putInt("wall_tab_shape_height",con);
            }
        }

        if (properties.containsKey("wall_configchanges")) {
            bundle.putInt("wall_configchanges", (Integer) properties.get("wall_configchanges"));
        }

        // Only Boolean values are copied; any other type is ignored without error.
        if (properties.containsKey("wall_view_viewpager_noscroll")){
            Object com1 = properties.get("wall_view_viewpager_noscroll");

            if (com1 instanceof Boolean) {
                bundle.putBoolean("wall_view_viewpager_noscroll",(Boolean) com1);
            }
        }

        if (properties.containsKey("wall_view_viewpager_noscroll")){
            Object com = properties.get("wall_view_viewpager_noscroll");
            if (com instanceof Boolean) {
                bundle.putBoolean("wall_view_viewpager_noscroll",(Boolean) com);
            }
        }

        // A null listener is skipped, so the key is missing rather than holding null.
        if (properties.containsKey("appwall_view_load_result_listener")) {
            LoadListener afterLoadListener = (LoadListener) properties.get("appwall_view_load_result_listener");
            if (afterLoadListener != null) {
                bundle.putSerializable("appwall_view_load_result_listener",afterLoadListener);
            }
        }
        return bundle;
    }

    /**
     * Builds the minimal map that load() and startWall() require, namely a unit_id. The result is
     * a mutable HashMap, so callers can add the optional wall_ keys that getBundleFromMap reads.
     */
    public static Map<String, Object> getWallProperties(String id , String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(MIntegralConstans.PLACEMENT_ID, id);
        properties.put("unit_id", unitId);
        properties.put("plugin_name", new String[]{"MVWallPlugin"});
        properties.put("layout_type", 3);
        return properties;
    }

    /**
     * Always returns true, even when unit_id is missing or loading throws; those failures are only
     * logged or printed.
     */
    @Override
    public boolean load() {

        if (properties != null && properties
                .containsKey("unit_id")) {
            loadAppWall();
        } else {
            LogUtils.log("", "no unit id.");
        }

        return true;

    }

    /**
     * Releases the provider and drops the view references. wallProvider stays assigned and context
     * is kept, so a later load() reuses this provider without calling insetView again.
     */
    @Override
    public void release() {
        if(wallProvider!=null)
        {
            wallProvider.release();
        }
        if(container!=null){
            this.container = null;
        }
        if(this.handlerCustomerLayout!=null){
            this.handlerCustomerLayout = null;
        }
    }


    /**
     * Puts the custom layout into the map before the provider is created, so that insetView
     * receives it under "wall_entry". Only the first call inserts into the container; later calls
     * just call load() again. Any exception is printed and swallowed, and the method returns true
     * in every case.
     */
    private boolean loadAppWall() {
        try {
            if (handlerCustomerLayout != null) {
                properties.put("wall_entry", handlerCustomerLayout);
            }

            if (wallProvider == null) {
                wallProvider = new HandlerProvider();
                wallProvider.insetView(container, null, properties);
            }
            wallProvider.load();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Unlike loadAppWall, this never calls insetView, so a provider created here is not attached
     * to the container.
     */
    private void toShuffleOrAppwall() {
        if (wallProvider == null) {
            wallProvider = new HandlerProvider();
        }
        wallProvider.startShuffleOrAppwall(context,properties);
    }

    public ViewGroup getHandlerContainer() {
        return container;
    }

    public View getHandlerCustomerLayout() {
        return handlerCustomerLayout;
    }

    /**
     * Calls WallView's no-arg refresh() when the view is a WallView instance; for null or any
     * other view it does nothing.
     */
    public void refreshUI(View view) {
        try {
            Class cla = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
            if (view != null && cla.isInstance(view)) {
                Object catObj = cla.cast(view);
                Method reflectMethod = cla.getMethod("refresh");


                Object[] objArr = new Object[0];
                reflectMethod.invoke(catObj, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-arg "destory" method on a WallView, then clears the stored context whether or
     * not the view matched.
     */
    public void releaseWallView(View view) {
        try {
            Class cla = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
            if (view != null && cla.isInstance(view)) {
                Object catObj = cla.cast(view);
                Method reflectMethod = cla.getMethod("destory");


                Object[] objArr = new Object[0];

                reflectMethod.invoke(catObj, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check makes this a no-op on repeated calls.
        if (context != null) {
            this.context = null;
        }
    }

    /**
     * Has effect only if called before the first loadAppWall, because insetView reads the
     * container only once.
     */
    public void setHandlerContainer(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public void setHandlerCustomerLayout(View view) {
        handlerCustomerLayout = view;
    }

    /**
     * Returns null when properties is null or empty, or when the WallView constructor fails.
     * Otherwise it returns the new view after passing it the Bundle from getBundleFromMap, which
     * is null when unit_id is absent.
     */
    public View getWallView(Context context, AppWallTrackingListener listener) {
        View view = null;
        if (properties != null && properties.size() > 0) {
            // the view is returned even if passing the params fails
            Object object = null;
            try {
                Class c = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
                object = c.getConstructor(Context.class, AppWallTrackingListener.class).newInstance(context, listener);
                Method method = c.getMethod("setParamsIntent", new Class[]{Bundle.class});

                Object[] objArr = new Object[]{getBundleFromMap(this.properties)};
                method.invoke(object, objArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the constructor failed, object is still null, so the cast yields null rather than
            // throwing.
            view = (View) object;
        }
        return view;
    }

    /**
     * Applies the same unit_id check as load(), but opens the wall through startShuffleOrAppwall
     * rather than loading it into the container.
     */
    public void startWall() {
        if (properties != null && properties
                .containsKey("unit_id")) {
            toShuffleOrAppwall();
        } else {
            LogUtils.log("", "no unit id.");
        }

    }

    /**
     * Like the other setters below, this finds the target method by its exact name and parameter
     * type; if WallView lacks that signature the listener is not set and only a stack trace is
     * printed.
     */
    public void setWallViewBackClickListener(View view , WallViewBackClickListener clicklistener) {
        try {
            Class cla = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
            if (view != null && cla.isInstance(view)) {
                Object catObj = cla.cast(view);

                Method reflectMethod = cla.getMethod("setmWallViewClickListener", new Class[]{WallViewBackClickListener.class});

                Object[] objArr = new Object[]{clicklistener};
                reflectMethod.invoke(catObj, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setAppWallViewCampaignClickListener(View view , AppWallViewCampaignClickListener listener){
        try {
            Class cla = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
            if (view != null && cla.isInstance(view)) {

                Object catObj = cla.cast(view);
                Method reflectMethod = cla.getMethod("setAppWallViewCampaignClickListener",new Class[]{AppWallViewCampaignClickListener.class});

                Object[] objArr = new Object[]{listener};
                reflectMethod.invoke(catObj, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppWallViewNoMoreDateListener(View view , AppWallViewNoMoreDateListener listener){
        try {
            Class cla = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
            if (view != null && cla.isInstance(view)) {

                Object catObj = cla.cast(view);
                Method reflectMethod = cla.getMethod("setAppWallViewNoMoreDateListener",new Class[]{AppWallViewNoMoreDateListener.class});


                Object[] objArr = new Object[]{listener};
                reflectMethod.invoke(catObj, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppWallViewLoadingEnd(View view , AppWallViewLoadingEndListener listener){
        try {
            Class cla = Class.forName("com.ixvevel.sweetselfie.appwallex.WallView");
            if (view != null && cla.isInstance(view)) {

                Object catObj = cla.cast(view);
                Method reflectMethod = cla.getMethod("setAppWallViewLoadingEndListener",new Class[]{AppWallViewLoadingEndListener.class});

                Object[]  objArr = new Object[]{listener};
                reflectMethod.invoke(catObj, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback passed to WallView through setmWallViewClickListener.
     */
    public interface WallViewBackClickListener {
        void onBackClick();
    }

    public interface AppWallViewNoMoreDateListener {
        void onNoMoreData();
    }

    public interface AppWallViewLoadingEndListener {
        void onLoadEnd();
    }

    /**
     * Callback for the start and end of the jump that a campaign click triggers.
     */
    public interface AppWallViewCampaignClickListener {

        void onStartJump();

        void onEndJump();
    }
}
