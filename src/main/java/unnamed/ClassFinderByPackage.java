/*
 * Resolves a class identifier to a kt. It takes the package name from the identifier, walks the
 * package fragments listed for that name, and returns the first non-null result from a j70
 * fragment, or null if none gives one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClassFinderByPackage implements lt {
   public final qp1 packageFragmentProvider;

   public ClassFinderByPackage(qp1 packageFragmentProvider) {
      super();
      this.packageFragmentProvider = packageFragmentProvider;
   }

   @Override
   public kt a(st classId) {
      p40.h(classId, "classId");
      qp1 provider = this.packageFragmentProvider;
      yk0 packageFqName = classId.h();
      p40.g(packageFqName, "classId.packageFqName");
      // The list from dt2.D is cast to ArrayList, so it must be one; fragments that are not j70
      // are passed over.
      Iterator iterator = ((ArrayList) dt2.D(provider, packageFqName)).iterator();

      // Asks each matching package fragment in turn; the first hit wins.
      while(iterator.hasNext()) {
         op1 packageFragment = (op1)iterator.next();
         if (packageFragment instanceof j70) {
            kt found = ((j70)packageFragment).L0().a(classId);
            if (found != null) {
               return found;
            }
         }
      }

      return null;
   }
}
