/*
 * Finds class definitions from a Request, class-file content from a qualified name, and the class
 * names listed under a qualified name. Request is an immutable value whose equals, hashCode and
 * toString all cover the same three fields, so two requests built from equal arguments compare
 * equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

public interface ClassSourceFinder {

    public static final class Request {
        public final ClassId2 classId;
        public final ClassDefinition outerClass;
        /**
         * The only constructor sets this to null, so every Request carries a null array here.
         */
        public final byte[] previouslyFoundFileContent;

        // Bit 4 of the mask drops the outer class; the content argument is not stored.
        public Request(ClassId2 classId, byte[] bArr, ClassDefinition classFileContent, int i) {
            ClassDefinition outer = (i & 4) != 0 ? null : classFileContent;
            this.classId = classId;
            this.previouslyFoundFileContent = null;
            this.outerClass = outer;
        }

        @Override
        public String toString() {
            // Arrays.toString renders the null array as "null", so output reads
            // "Request(classId=…, previouslyFoundClassFileContent=null, outerClass=…)".
            return BuilderUtil.newBuilder("Request(classId=").append(this.classId).append(", previouslyFoundClassFileContent=").append(Arrays.toString(this.previouslyFoundFileContent)).append(", outerClass=").append(this.outerClass).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Folds the three fields with multiplier 31, and null fields add 0; with classId hash
            // h and a null outer class the result is h*31*31 = h*961.
            int hashCode = this.classId.hashCode() * 31;
            byte[] bArr = this.previouslyFoundFileContent;
            int hashCode2 = (hashCode + (bArr == null ? 0 : Arrays.hashCode(bArr))) * 31;
            ClassDefinition classFileContent = this.outerClass;
            return hashCode2 + (classFileContent != null ? classFileContent.hashCode() : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Request)) {
                return false;
            }
            Request request = (Request) obj;
            // Intrinsics.areEqual is null-safe, so a null outer class equals only another null
            // outer class.
            return Intrinsics.areEqual(this.classId, request.classId) && Intrinsics.areEqual(this.previouslyFoundFileContent, request.previouslyFoundFileContent) && Intrinsics.areEqual(this.outerClass, request.outerClass);
        }
    }

    ClassDefinition findClass(Request request);

    ClassFileContent findClassFile(QualifiedName fqName);

    Set<String> listClassNames(QualifiedName fqName);
}
