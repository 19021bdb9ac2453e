/*
 * Predicate over Kotlin callable member descriptors, shared as a singleton. It reports whether a
 * member, or something it overrides, matches the name and signature tables in PlatformSpecs. It
 * checks two levels of overridden members itself and hands deeper ancestors to
 * PlatformOverrideCheck.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class PlatformOverrideFilter extends Lambda implements Function1 {
   public static final PlatformOverrideFilter INSTANCE = new PlatformOverrideFilter();

   public PlatformOverrideFilter() {
      super(1);
   }

   // True when the descriptor, or one of the members it overrides, is a known special platform member
   @Override
   public Object invoke(Object item) {
      CallableMemberDescriptor descriptor = (CallableMemberDescriptor) item;
      Intrinsics.checkNotNullParameter(descriptor, "it");
      Intrinsics.checkNotNullParameter(descriptor, "callableMemberDescriptor");
      if (PlatformSpecs.names.contains(descriptor.a())) {
         // A direct match needs the JVM signature in the table and an empty m() result.
         if (CollectionUtils.contains(PlatformSpecs.signatures, JvmSignatures.compute(descriptor)) && descriptor.m().isEmpty()) {
            return true;
         }

         if (DescriptorChecks.isOverrideCandidate(descriptor)) {
            Collection overridden = descriptor.getOverriddenDescriptors();
            // If there are no overridden members, or none of them match, the result is false.
            if (!overridden.isEmpty()) {
               for (Object overriddenItem : overridden) {
                  CallableMemberDescriptor parent = (CallableMemberDescriptor) overriddenItem;
                  if (PlatformSpecs.names.contains(parent.a())) {
                     if (CollectionUtils.contains(PlatformSpecs.signatures, JvmSignatures.compute(parent)) && parent.m().isEmpty()) {
                        return true;
                     }

                     if (DescriptorChecks.isOverrideCandidate(parent)) {
                        Collection parentOverridden = parent.getOverriddenDescriptors();
                        for (Object ancestorItem : parentOverridden) {
                           CallableMemberDescriptor ancestor = (CallableMemberDescriptor) ancestorItem;
                           // Third-level ancestors are judged by PlatformOverrideCheck rather than
                           // inline.
                           if (PlatformOverrideCheck.matches(ancestor)) {
                              return true;
                           }
                        }
                     }
                  }
               }

               return false;
            }
         }
      }

      return false;
   }
}
