/*
 * Holds a name and a version and writes them to a Parcel. The effective version is the long field,
 * or the legacy int when the long is -1. Equality, hashing and toString all use that effective
 * version, so both storage forms compare alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedVersion extends AbstractSafeParcelable {
   public static final Parcelable.Creator<NamedVersion> CREATOR = new OptionsParcelCreator();
   public final String name;
   @Deprecated
   public final int legacyVersion;
   public final long version;

   @Override
   public boolean equals(Object other) {
      if (other instanceof NamedVersion) {
         NamedVersion that = (NamedVersion)other;
         String otherName = that.name;
         String name = this.name;
         if ((name != null && name.equals(otherName) || name == null && otherName == null) && this.getVersion() == that.getVersion()) {
            return true;
         }
      }

      return false;
   }

   public final long getVersion() {
      long version = this.version;
      // For example, name "a" with legacyVersion 7 and version -1 yields 7, and it equals name "a"
      // with version 7.
      return version == -1L ? (long)this.legacyVersion : version;
   }

   @Override
   public int hashCode() {
      Object[] values = new Object[]{this.name, this.getVersion()};
      return Arrays.hashCode(values);
   }

   @Override
   public String toString() {
      HashUtils2.ToStringBuilder builder = new HashUtils2.ToStringBuilder((Object)this);
      builder.add(this.name, "name");
      builder.add(this.getVersion(), "version");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = ViewBinder.beginObjectHeader(parcel, 20293);
      String name = this.name;
      ViewBinder.writeString(parcel, 1, name);
      // Field 2 holds the raw legacy int (size 4) and field 3 holds the effective version as a
      // long (size 8), so a version of -1 is written out as the legacy value.
      ViewBinder.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.legacyVersion);
      long version = this.getVersion();
      ViewBinder.writeHeader(parcel, 3, 8);
      parcel.writeLong(version);
      ViewBinder.finishObjectHeader(parcel, header);
   }

   public NamedVersion(String name, int legacyVersion, long version) {
      this.name = name;
      this.legacyVersion = legacyVersion;
      this.version = version;
   }

   public NamedVersion(String name) {
      this.name = name;
      this.version = 1L;
      this.legacyVersion = -1;
   }
}
