/*
 * Message base class that carries an optional UnknownFieldArray and includes it in writing, sizing
 * and cloning. writeTo and getSerializedSize walk the first size entries of the array, writing
 * each entry or adding up their computed sizes. Both do nothing, or return 0, when no array is
 * set. cloneMessage calls the superclass copyObject and then swaps in the clone of the array.
 * Because copyObject is overridden to go through clone, and cloneMessage calls super.copyObject
 * directly, the three methods do not call each other in a loop.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.clearcut.zzft;

public class ExtendableMessage<M extends ExtendableMessage<M>> extends NanoMessage {

    public UnknownFieldArray unknownFields;

    @Override
    public void writeTo(CodedOutput output) throws zzbn.zzc, zzft {
        if (this.unknownFields == null) {
            return;
        }
        int i = 0;
        while (true) {
            UnknownFieldArray fields = this.unknownFields;
            // Only indices below size are visited, so slots past size in the entries array are
            // ignored.
            if (i < fields.size) {
                fields.entries[i].write();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public int getSerializedSize() {
        if (this.unknownFields == null) {
            return 0;
        }
        int size = 0;
        int i = 0;
        while (true) {
            UnknownFieldArray fields = this.unknownFields;
            if (i >= fields.size) {
                return size;
            }
            // Example: two entries whose computeSize returns 3 and 5 give a total of 8.
            size += fields.entries[i].computeSize();
            i++;
        }
    }

    public M cloneMessage() throws CloneNotSupportedException {
        ExtendableMessage extendableMessage = (ExtendableMessage) super.copyObject();
        Object lock = NanoInternal.lock;
        UnknownFieldArray fields = this.unknownFields;
        // With no unknown fields, the copy keeps whatever the superclass copy left in that field.
        if (fields != null) {
            extendableMessage.unknownFields = (UnknownFieldArray) fields.clone();
        }
        return (M) extendableMessage;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }

    @Override
    public NanoMessage copyObject() throws CloneNotSupportedException {
        return (ExtendableMessage) clone();
    }
}
