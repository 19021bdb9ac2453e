/*
 * Runnable that renames each view in the list: it looks up the view's current transition name in
 * nameMap and sets the mapped value, so a name with no entry becomes null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class TransitionNameSetter implements Runnable {
   public final ArrayList views;
   public final Map nameMap;

   public TransitionNameSetter(ql0 transitionImpl, ArrayList views, Map nameMap) {
      this.views = views;
      this.nameMap = nameMap;
   }

   @Override
   public void run() {
      int index = 0;

      // The size is read once before the loop, so the list must not shrink while run executes.
      for(int size = this.views.size(); index < size; ++index) {
         View view = (View)this.views.get(index);
         WeakHashMap<View, t13> animators = r03.a;
         String transitionName = view.getTransitionName();
         view.setTransitionName((String)this.nameMap.get(transitionName));
      }

   }
}
