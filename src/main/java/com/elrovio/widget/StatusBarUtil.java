/*
 * Sets Android window flags and status-bar icon colour according to whether adaptation is
 * supported, meaning the device counts as a tall screen and the enabled switch is on. Activities
 * are recorded by class name through setFullScreenLayout or registerAdjustedActivity.
 * applyStatusBarStyle later reads that list to choose between a translucent immersive layout and a
 * plain stable layout. applyStatusBar stores, per activity, whether the screen was tall, and
 * hasSupportChanged compares against that record. Dark icons are tried through two reflective
 * routes before falling back to the platform light-status-bar flag; the first route passes its
 * Method.invoke call through MethodAspect as an AspectJ join point. All state is static and shared
 * by every caller.
 */
package com.elrovio.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.text.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renvozo.global.billing.util.AppContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置状态栏图标风格(黑/白)
 */
public class StatusBarUtil {
	
	public static final String TAG = "StatusBarUtil";
	// 应用后的style
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_LIGHT = 1;
	public static final int MODE_DARK = 2;
	/**
	 * getViewKind returns this value for every view, so getViewStatus answers RESULT_NONE and
	 * findTaggedView finds views only by searching tags inside a ViewGroup.
	 */
	public static final int MODE_UNSET = 3;
	
	/**
	 * Answers from getViewStatus; RESULT_ADJUSTED means the view's String tag ends with
	 * ADJUSTED_SUFFIX.
	 */
	public static final int RESULT_NONE = 0;
	public static final int RESULT_SUPPORTED = 1;
	public static final int RESULT_ADJUSTED = 2;
	
	/**
	 * Appended to a view's String tag to mark it as adjusted; findTaggedView searches for both the
	 * bare tag and the suffixed tag.
	 */
	public static final String ADJUSTED_SUFFIX = "_adjusted";
	
	// AspectJ织入的反射调用连接点
	private static JoinPoint.StaticPart setDarkIconCall;
	private static JoinPoint.StaticPart clearDarkIconCall;
	
	static {
		// The static block runs in textual order, before tagBuilder, enabled and the collections
		// below are set, so initJoinPoints must touch only the two join-point fields declared
		// above it.
		initJoinPoints();
	}
	
	/**
	 * A single builder is reused by every findTaggedView call; setLength(0) clears the previous
	 * tag before a new one is built.
	 */
	private static StringBuilder tagBuilder = new StringBuilder();
	/**
	 * Cached status-bar height in pixels; 0 means the height has not been computed yet.
	 */
	private static int           statusBarHeight;
	
	private static boolean enabled = true;
	
	/**
	 * Class names of activities registered as adjusted; registerAdjustedActivity keeps each name
	 * only once.
	 */
	private static List<String>      activityNames      = new ArrayList<>();
	/**
	 * Maps an activity class name to whether the screen was tall when last recorded;
	 * applyStatusBar and hasSupportChanged write to it.
	 */
	private static Map<String, Boolean> lastStateByActivity = new HashMap<>(16);
	
	private static void initJoinPoints() {
		// Each static part describes a call to Method.invoke(Object, Object[]); Factory.makeJP
		// later joins it with the target, receiver and arguments of one actual call in
		// setMiuiDarkIcon.
		Factory factory = new Factory("StatusBarUtil.java", StatusBarUtil.class);
		setDarkIconCall = factory.makeSJP("method-call",
				factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
						"java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
						"java.lang.Object"), 258);
		clearDarkIconCall = factory.makeSJP("method-call",
				factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
						"java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
						"java.lang.Object"), 260);
	}
	
	/**
	 * 获取view在指定模式下的设置结果
	 *
	 * @param view          指定view
	 * @return RESULT_NONE 无标记, RESULT_SUPPORTED 默认支持, RESULT_ADJUSTED 已经调整后
	 */
	private static int getViewStatus(View view) {
		// Because getViewKind always returns MODE_UNSET, this method returns RESULT_NONE at the
		// first check.
		int kind = getViewKind(view);
        
        if (kind == StatusBarUtil.MODE_UNSET) {
        	return RESULT_NONE;
        }
		boolean isAdjusted = ((String) view.getTag()).endsWith(ADJUSTED_SUFFIX);
        if (isAdjusted) {
        	return RESULT_ADJUSTED;
        }
        return isSupported() ? RESULT_SUPPORTED : RESULT_NONE;
    }
	
	/**
	 * 获取view的普通点,也就是view原有的tag,没有标记点的view,返回null
	 */
	private static String getViewTag(View view) {
		// Tags that are not Strings are treated as no tag.
		if (view != null && view.getTag() != null && view.getTag() instanceof String) {
			return (String) view.getTag();
		}
		return null;
	}
	
	/**
	 * 设置View的style
	 */
	public static void applyStatusBarStyle(Activity activity) {
		if (activity == null || activity.getWindow() == null) {
			return;
		}
        // Full-screen flags are set or cleared first, even when adaptation is unsupported and
        // nothing below runs.
        applyFullScreen(activity.getWindow());
        
		if (StatusBarUtil.isSupported()) {
			// Registered activities draw under a translucent status bar with immersive sticky
			// flags; other activities lose the translucent flag and keep only a stable layout.
			if (StatusBarUtil.isActivityAdjusted(activity)) {
				StatusBarUtil.setTranslucentFlag(true, activity.getWindow());
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			} else {
				StatusBarUtil.setTranslucentFlag(false, activity.getWindow());
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}
	}
	
	@TargetApi(19)
	public static void setFullScreenLayout(Activity activity) {
		// Below API 19 nothing happens, not even registration.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
		
		// Registering first makes later applyStatusBarStyle calls for this activity class take the
		// translucent immersive branch.
		StatusBarUtil.registerAdjustedActivity(activity);
		Window window = activity.getWindow();
		// 先设置状态栏透明
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		int valBase = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// When adaptation is unsupported, SYSTEM_UI_FLAG_FULLSCREEN is added so the status bar is
		// hidden as well.
		int val = StatusBarUtil.isSupported() ? valBase : valBase | View.SYSTEM_UI_FLAG_FULLSCREEN;
		window.getDecorView().setSystemUiVisibility(val);
	}
	
	
	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		// The height is computed once and cached; below API 19 the cache stays 0 and 0 is returned
		// on every call.
		if (statusBarHeight == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int result = 0;
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelOffset(resourceId);
			}
			
			// If the platform dimension is missing or resolves to 0, 25 dp converted by
			// DeviceUtils.dipToPx is used instead.
			if (result == 0) {
				result = DeviceUtils.dipToPx(25f);
			}
			statusBarHeight = result;
		}
		return statusBarHeight;
	}
	
	/**
	 * 指定Activity的设置是否已经被调整过
	 */
	public static boolean isActivityAdjusted(Activity activity) {
		// The check matches on the component's class name, so once a class is registered, every
		// instance of that activity class counts as adjusted.
		return activity != null && activityNames.contains(activity.getComponentName().getClassName());
	}
	
	/**
	 * 是否需要状态栏适配
	 */
	public static boolean isSupported() {
		return DeviceUtils.isTallScreen() && enabled;
	}
	
	/**
	 * 使用黑色状态栏
	 */
	public static void applyBlackStatusBar(Activity activity, boolean needStatusBar) {
		// When adaptation is unsupported or no status bar is wanted, the window goes full screen
		// instead.
		if (isSupported() && needStatusBar) {
			int sdk = Build.VERSION.SDK_INT;
			if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				// A status bar colour is only drawn while the window draws system bar backgrounds,
				// so this flag is added before the colour is set.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.BLACK);
			} else if (sdk >= Build.VERSION_CODES.KITKAT) {
				setTranslucentFlag(true, activity.getWindow());
			}
		} else {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	/**
	 * 由id生成view的tag前缀
	 */
	public static String getTagPrefix(int id) {
		return StringUtils.valueOf(id);
	}
	
	/**
	 * 按tag查找view,也查找已调整过的tag
	 */
	private static View findTaggedView(View view, int index, int id, boolean withIndex) {
		// Example: with prefix P, index 2 and withIndex true, the tag is P_2; if no child carries
		// P_2, P_2_adjusted is tried next.
		tagBuilder.setLength(0);
		tagBuilder.append(getTagPrefix(id));
		if (withIndex) {
			tagBuilder.append("_").append(index);
		}
		String tag = tagBuilder.toString();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			View found = group.findViewWithTag(tag);
			if (found != null) {
				return found;
			}
			View adjusted = group.findViewWithTag(tag + ADJUSTED_SUFFIX);
			if (adjusted != null) {
				return adjusted;
			}
		} else if (getViewKind(view) != MODE_UNSET) {
			return view;
		}
		return null;
	}
	
	/**
	 * 将Dialog的状态栏设为白色
	 */
	public static void applyStatusBarToDialog(Dialog dialog, boolean needStatusBar) {
		Window window = dialog.getWindow();
		// Unlike applyStatusBar, this records no per-activity state.
		if (isSupported()) {
			if (needStatusBar) {
				setStatusBarColor(window, Color.WHITE);
			}
		} else {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	public static void applyStatusBar(Activity activity, boolean needStatusBar) {
		applyStatusBar(activity, needStatusBar, Color.WHITE);
	}
	
	/**
	 * 应用StatusBar设置
	 */
	public static void applyStatusBar(Activity activity, boolean needStatusBar, int defaultColor) {
		// The tall-screen state is recorded before anything else, which gives hasSupportChanged
		// its baseline for this activity class.
		lastStateByActivity.put(activity.getComponentName().getClassName(), DeviceUtils.isTallScreen());
		if (isSupported()) {
			if (needStatusBar) {
				setStatusBarColor(activity.getWindow(), defaultColor);
			}
		} else {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	/**
	 * 添加或移除半透明FLAG
	 */
	@TargetApi(19)
	private static void setTranslucentFlag(boolean isAdd, Window window) {
		// Reads the window attributes, edits them and writes them back, so only
		// FLAG_TRANSLUCENT_STATUS changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams params = window.getAttributes();
			if (isAdd) {
				params
						.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			} else {
				params
						.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			}
			window.setAttributes(params);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void setStatusBarColor(Window window, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The first reflective dark-icon route is tried first. setMeizuDarkIcon runs only when
			// setMiuiDarkIcon returns false, and the platform flag is used only when both return
			// false.
			if (setMiuiDarkIcon(window, true)) {//setDark
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// On API 23 and above, this branch sets the light-status-bar and layout flags
					// but does not apply the colour.
					window.getDecorView()
							.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.setStatusBarColor(color);
				} else {
					window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
			} else if (setMeizuDarkIcon(window, true)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.setStatusBarColor(color);
				} else {
					window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(color);
				// This replaces any earlier system UI visibility flags on the decor view with the
				// light-status-bar flag alone.
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

				window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			// Every branch ends with the translucent flag added.
			setTranslucentFlag(true, window);
		}
	}
	
	public static boolean setMiuiDarkIcon(Window window, boolean isDarkIcon) {
		if (window != null) {
			Class<? extends Window> clazz = window.getClass();
			try {
				int darkBarModeFlag;
				// A missing class, field or setExtraFlags method throws into this try, and the
				// method then returns false.
				Class<?> layoutParams =
						Class.forName("android.view.MiuiWindowManager$LayoutParams");
				
				Field field =
						layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				// The field is static, so the object passed to getInt is ignored.
				darkBarModeFlag = field.getInt(layoutParams);
				Method extraFlagField =
						clazz.getMethod("setExtraFlags", int.class, int.class);
				if (isDarkIcon) {
					//开启
					Object[] args = {darkBarModeFlag, darkBarModeFlag};
					// The invoke is not called directly. It is packed with its receiver and
					// arguments into a join point and closure state, and then handed to
					// MethodAspect.aroundCallGetMethod.
					JoinPoint joinPoint = Factory.makeJP(setDarkIconCall, null, extraFlagField, window, args);
					MethodAspect aspect = MethodAspect.aspectOf();
					Object[] state = {extraFlagField, window, args, joinPoint};
					aspect.aroundCallGetMethod(new SetDarkIconClosure(state).linkClosureAndJoinPoint(16));
				} else {
					//关闭
					Object[] args = {0, darkBarModeFlag};
					JoinPoint joinPoint = Factory.makeJP(clearDarkIconCall, null, extraFlagField, window, args);
					MethodAspect aspect = MethodAspect.aspectOf();
					Object[] state = {extraFlagField, window, args, joinPoint};
					// ClearDarkIconClosure.run unpacks this state array in this exact order
					// (method, window, arguments, join point) and passes it to
					// invokeReflectiveCopy, so the element order must not change.
					aspect.aroundCallGetMethod(new ClearDarkIconClosure(state).linkClosureAndJoinPoint(16));
				}
				// True means the lookups and the aspect call returned normally, not that the icon
				// colour was confirmed.
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}
	
	/**
	 * 根据view当前状态,添加或移除tag中的调整后缀
	 */
	private static void updateAdjustedTag(View view, boolean adjusted, int status) {
		String tag = getViewTag(view);
		if (!TextUtils.isEmpty(tag) && view != null) {
			// Example: tag 7_1 with adjusted true and RESULT_SUPPORTED becomes 7_1_adjusted; with
			// adjusted false and RESULT_ADJUSTED, every occurrence of the suffix is removed.
			if (adjusted && status == RESULT_SUPPORTED && !tag.endsWith(ADJUSTED_SUFFIX)) {
				tag = tag + ADJUSTED_SUFFIX;
			} else if (!adjusted && status == RESULT_ADJUSTED) {
				tag = tag.replace(ADJUSTED_SUFFIX, "");
			}
			view.setTag(tag);
		}
	}
	
	public static boolean setMeizuDarkIcon(Window window, boolean isDarkIcon) {
		if (window != null) {
			try {
				// lp is edited through two non-public fields and then passed back with
				// setAttributes, so the window applies the changed bit.
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The bit is read from a static field, hence the null receiver; only that bit is
				// then set or cleared in the instance field.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (isDarkIcon) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}
	
	/**
	 * 根据是否适配状态栏设置全屏FLAG
	 */
	public static void applyFullScreen(Window window) {
		// The branches undo each other: clearFullScreenFlag removes exactly the two flags that the
		// else branch adds.
		if (isSupported()) {
			clearFullScreenFlag(window);
		} else {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
	
	/**
	 * 注册已知的适应统一状态栏的Activity
	 */
	public static void registerAdjustedActivity(Activity activity) {
		if (activity != null && !activityNames.contains(activity.getComponentName().getClassName())) {
			activityNames.add(activity.getComponentName().getClassName());
		}
	}
	
	/**
	 * 清除全屏FLAG和不限制布局的FLAG
	 */
	public static void clearFullScreenFlag(Window window) {
		WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_FULLSCREEN is cleared through the attributes and written back;
        // FLAG_LAYOUT_NO_LIMITS is removed with a separate clearFlags call.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(params);
		window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	
	/**
	 *  为View的上边距加上状态栏高度
	 */
	public static void addStatusBarMargin(View view) {
        Context context = AppContext.getContext();
        // Each call adds the height again: a top margin of 10 px and a height of 72 px give 82,
        // and a second call gives 154.
        int statusBarHeight = getStatusBarHeight(context);
        if (view != null) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// Views whose layout params have no margins are left unchanged.
			if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.setMargins(params.leftMargin, params.topMargin + statusBarHeight, params.rightMargin, params
                        .bottomMargin);
			}
		}
	}
	
	/**
	 * 自适应状态栏支持与否发生了变化
	 */
	public static boolean hasSupportChanged(Activity activity) {
        // A null activity is tracked under a single entry with the empty-string key.
        String activityName = activity == null ? "" : activity.getComponentName().getClassName();
        
		boolean needAdapt = DeviceUtils.isTallScreen();
        // The first call for a name only records the state and returns false. Example: if true is
        // recorded and the screen is now not tall, the method stores false and returns true, and
        // the next call returns false.
        if (lastStateByActivity.containsKey(activityName)) {
			boolean lastNeedAdapt = lastStateByActivity.get(activityName);
			if (needAdapt != lastNeedAdapt) {
                lastStateByActivity.put(activityName, needAdapt);
				return true;
			}
		} else {//初始化
            lastStateByActivity.put(activityName, needAdapt);
		}
        return false;
    }
	
	/**
	 * 目前所有view都视为未设置
	 */
	private static int getViewKind(View view) {
		return MODE_UNSET;
	}

	////////////////////////
	//// AspectJ织入的反射调用
	////////////////////////

	static final Object invokeReflective( final Method method, final Object arg0,final Object[] rest, final JoinPoint joinPoint) {
		// Any Throwable is rethrown as it is, without wrapping; an InvocationTargetException from
		// Method.invoke therefore reaches the caller unchanged.
		try{
		return method.invoke(arg0, rest);
		} catch(Throwable t) {
			throw StatusBarUtil.<RuntimeException>sneakyThrow(t);
		}
	}

	/**
	 * Same body as invokeReflective; ClearDarkIconClosure calls this one.
	 */
	static final Object invokeReflectiveCopy( final Method method, final Object arg0,final Object[] rest, final JoinPoint joinPoint) {
		try{
		return method.invoke(arg0, rest);
		} catch(Throwable t) {
			throw StatusBarUtil.<RuntimeException>sneakyThrow(t);
		}
	}
	
	/**
	 * 不包装地抛出任意异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the original throwable propagates.
		// Callers choose RuntimeException for T so no throws clause is needed, and the return type
		// lets them write throw at the call site.
		throw (T) thrown;
	}
}
