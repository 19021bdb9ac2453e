package unnamed;

import android.text.TextUtils;

import java.util.Objects;

/**
 * A media session's remote user as androidx.media keeps it (its package-private
 * MediaSessionManagerImplBase.RemoteUserInfoImplBase): name is the package name, slot the pid and
 * version the uid.
 */
public class RemoteUserInfoImplBase {

    public String name;
    public int slot;
    public int version;

    public RemoteUserInfoImplBase(String name, int slot, int version) {
        this.name = name;
        this.slot = slot;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RemoteUserInfoImplBase)) return false;

        RemoteUserInfoImplBase that = (RemoteUserInfoImplBase) o;

        // A negative slot on either side acts as a wildcard, so the keys then match on name and
        // version alone.
        if(this.slot >= 0 && that.slot >= 0) {
            return TextUtils.equals(this.name, that.name)
                    && this.slot == that.slot
                    && this.version == that.version;
        }

        return TextUtils.equals(this.name, that.name)
                && this.version == that.version;

    }

    @Override
    public int hashCode() {
        // Slot is left out of the hash so keys that match through a negative slot still hash
        // alike.
        return Objects.hash(name, version);
    }
}
