/*
 * Value object pairing an immutable list of crash-report files with an orgId string that may be
 * null. Equality, hashing and the text form are all built from those two fields.
 */
package unnamed;

public final class FilesPayload extends CrashReport.FilesData {
   public final ImmutableList<CrashReport.FilesData.File> files;
   public final String orgId;

   public FilesPayload(ImmutableList files, String orgId, FilesPayload$Access marker) {
      this.files = files;
      this.orgId = orgId;
   }

   @Override
   public ImmutableList<CrashReport.FilesData.File> getFiles() {
      return this.files;
   }

   @Override
   public String getOrgId() {
      return this.orgId;
   }

   @Override
   public boolean equals(Object obj) {
      boolean result;
      // Accepts any CrashReport.FilesData and reads the other side through its getters, so another
      // implementation with equal files and orgId compares equal. A null orgId matches only a null
      // orgId.
      if (obj == this) {
         result = true;
      } else if (obj instanceof CrashReport.FilesData) {
         CrashReport.FilesData other = (CrashReport.FilesData)obj;
         if (this.files.equals(other.getFiles())) {
            String ownOrgId = this.orgId;
            if (ownOrgId == null) {
               if (other.getOrgId() == null) {
                  return true;
               }
            } else if (ownOrgId.equals(other.getOrgId())) {
               return true;
            }
         }

         result = false;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Example: a files hash h and an orgId "x" give ((h ^ 1000003) * 1000003) ^ "x".hashCode().
      // A null orgId contributes 0, in line with equals treating null as a value.
      int hash = (this.files.hashCode() ^ 1000003) * 1000003;
      String ownOrgId = this.orgId;
      int orgIdHash;
      if (ownOrgId == null) {
         orgIdHash = 0;
      } else {
         orgIdHash = ownOrgId.hashCode();
      }

      return hash ^ orgIdHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FilesPayload{files=");
      builder.append(this.files);
      builder.append(", orgId=");
      builder.append(this.orgId);
      builder.append("}");
      return builder.toString();
   }
}
