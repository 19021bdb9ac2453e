/*
 * Builds a Path from an animation's current value and caches it until it is marked stale. The
 * constructor hands the animation to the layer and adds this object to the animation's a list. c()
 * clears the cache flag and invalidates the drawable, so the next h() rebuilds. d() collects ls2
 * entries whose c is 1 into trimPath and adds this object to each one's b list.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class AnimatedShapePath implements jq1, kg.b {
   public final kg<?, Path> animation;
   public final gc1 drawable;
   public final boolean hidden;
   public boolean pathValid;
   public final Path path = new Path();
   public mo0 trimPath = new mo0(2, null);

   public AnimatedShapePath(gc1 drawable, mg layer, ue2 shape) {
      this.hidden = shape.d;
      this.drawable = drawable;
      this.animation = shape.c.o();
      layer.e(this.animation);
      this.animation.a.add(this);
   }

   @Override
   public Path h() {
      if(this.pathValid) {
         return this.path;
      } else {
         this.path.reset();
         // A hidden shape returns the just-reset empty path and still marks it valid, so later
         // calls skip the rebuild.
         if(this.hidden) {
            this.pathValid = true;
            return this.path;
         } else {
            this.path.set(this.animation.e());
            this.path.setFillType(Path.FillType.EVEN_ODD);
            this.trimPath.j(this.path);
            this.pathValid = true;
            return this.path;
         }
      }
   }

   @Override
   public void c() {
      this.pathValid = false;
      this.drawable.invalidateSelf();
   }

   @Override
   public void d(List<fy> contentsBefore, List<fy> contentsAfter) {
      for(int i = 0; i < contentsBefore.size(); ++i) {
         fy content = contentsBefore.get(i);
         if(content instanceof ls2) {
            ls2 trim = (ls2)content;
            if(trim.c == 1) {
               ((List)this.trimPath.g).add(trim);
               trim.b.add(this);
            }
         }
      }

   }
}
