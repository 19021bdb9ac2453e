/*
 * Identifies a class by its package name, an optional container name, a relative class name and an
 * optional local path. The only constructor sets the container name and local path to null.
 * toString turns the package into a slash-separated path before the class name. equals and
 * hashCode compare all four fields and treat two nulls as equal.
 */
package unnamed;

public final class ClassId {
    static {
        FqName.topLevel(Name.special("<local>"));
    }

    public final FqName packageName;
    public final FqName containerName;
    public final Name relativeClassName;
    public final FqName localPath;

    public ClassId(FqName packageName, Name relativeClassName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");

        this.packageName = packageName;
        this.containerName = null;
        this.relativeClassName = relativeClassName;
        this.localPath = null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        String pkgName = this.packageName.asString();
        Intrinsics.checkNotNullExpressionValue(pkgName, "packageName.asString()");
        // Dots become slashes, so package "a.b" with class name "C" gives "a/b/C".
        String string = StringUtils2.replace(pkgName, '.', '/', false, 4);

        builder.append(string);
        builder.append("/");

        FqName fqName = this.containerName;
        // The constructor always leaves containerName null, so this branch adds nothing for
        // objects built here.
        if (fqName != null) {
            builder.append(fqName);
            builder.append('.');
        }

        builder.append(this.relativeClassName);

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassId)) {
            return false;
        }

        ClassId classId = (ClassId) obj;

        if (!Intrinsics.areEqual(this.packageName, classId.packageName)) return false;
        if (!Intrinsics.areEqual(this.containerName, classId.containerName)) return false;
        if (!Intrinsics.areEqual(this.relativeClassName, classId.relativeClassName)) return false;
        if (!Intrinsics.areEqual(this.localPath, classId.localPath)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.packageName.hashCode();

        // Null fields add 0, matching equals, where two nulls count as equal.
        result = 31 * result + (this.containerName == null ? 0 : this.containerName.hashCode());
        result = 31 * result + this.relativeClassName.hashCode();
        result = 31 * result + (this.localPath == null ? 0 : this.localPath.hashCode());

        return result;
    }
}
