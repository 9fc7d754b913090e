/*
 * Static helpers, all overloads of m, that each forward their arguments to one platform or library
 * call and return its result, if any; Java picks the overload by argument types, and no state is
 * shared between calls.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
   public static WindowInsets m(CoordinatorLayout cl) {
      return cl.getRootWindowInsets();
   }

   /**
    * The map is passed straight to the platform constructor, which pairs touch regions with the
    * views that receive them.
    */
   public static AccessibilityNodeInfo.TouchDelegateInfo m(Map targetMap) {
      return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
   }

   /**
    * The loader searches dexPath for a class before asking parent, the reverse of the usual
    * parent-first order.
    */
   public static DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
      return new DelegateLastClassLoader(dexPath, parent);
   }

   /**
    * Does nothing; calling it has no effect.
    */
   public static void m() {
   }

   /**
    * Stores the array reference itself, so later writes to pMimeTypes show through
    * contentMimeTypes.
    */
   public static void m(EditorInfo pInfo, String[] pMimeTypes) {
      pInfo.contentMimeTypes = pMimeTypes;
   }

   public static void m(RecyclerView rv, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr, int defStyleRes) {
      rv.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, defStyleRes);
   }

   public static void m(ViewPager2 vp, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr, int defStyleRes) {
      vp.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, defStyleRes);
   }

   public static void m(AppBarLayout abl, boolean kc) {
      abl.setKeyboardNavigationCluster(kc);
   }
}
