/*
 * Hides views from accessibility services by recording each view's importantForAccessibility value
 * in a map, forcing it to NO, and later writing the recorded value back. It registers itself as
 * the hierarchy listener on every group it suppresses, so children added or removed later are
 * handled too, but only while the suppressing flag is true and only for children that
 * shouldSuppress accepts.
 */
package com.eldevan.glauncher;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class AccessibilitySuppressor implements
      ViewGroup.OnHierarchyChangeListener {
   /**
    * An entry exists only between suppressing a view and restoring it; restore reads and then
    * removes it.
    */
   private HashMap<View, Integer> savedImportance = new HashMap<View, Integer>();

   boolean suppressing = false;

   private void suppressAccessibility(View view) {
      savedImportance.put(view, view.getImportantForAccessibility());
      view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      if (view instanceof android.view.ViewGroup) {
         ViewGroup vg = (ViewGroup) view;
         vg.setOnHierarchyChangeListener(this);
         for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (shouldSuppress(child)) {
               suppressAccessibility(child);
            }
         }
      }
   }

   private void restoreAccessibility(View view) {
      // Expects the view to have been suppressed first, because the value written back comes from
      // the map.
      view.setImportantForAccessibility(savedImportance.get(view));
      savedImportance.remove(view);
      if (view instanceof android.view.ViewGroup) {
         ViewGroup vg = (ViewGroup) view;
         // Hands the hierarchy listener back to the group itself when it implements the interface,
         // otherwise clears it, so this object stops getting callbacks for that group.
         if (vg instanceof ViewGroup.OnHierarchyChangeListener) {
            vg.setOnHierarchyChangeListener((ViewGroup.OnHierarchyChangeListener) vg);
         } else {
            vg.setOnHierarchyChangeListener(null);
         }
         for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (shouldSuppress(child)) {
               restoreAccessibility(child);
            }
         }
      }
   }

   private boolean shouldSuppress(View v) {
      return false;
   }

   @Override
   public void onChildViewAdded(View parent, View child) {
      if (suppressing) {
         if (shouldSuppress(child)) {
            suppressAccessibility(child);
         }
      }
   }

   @Override
   public void onChildViewRemoved(View parent, View child) {
      if (suppressing) {
         if (shouldSuppress(child)) {
            restoreAccessibility(child);
         }
      }
   }
}
