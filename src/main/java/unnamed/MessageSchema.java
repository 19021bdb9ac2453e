/*
 * Abstract operations on a message type T and its builder type B. They cover hashing, sizing,
 * merging, reading and writing through a FieldWriter, building and immutability. Each behaviour is
 * supplied by subclasses.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbn;

public abstract class MessageSchema<T, B> {
    public abstract int computeHash(T type);

    public abstract int getSerializedSize(T type);

    public abstract T merge(T type, T type1);

    public abstract void mergeFrom(T type, FieldWriter writer) throws zzbn.zzc;

    public abstract B newBuilder();

    public abstract void setLongField(B b, int i, long j);

    public abstract void setMessageField(Object t, T t1);

    public abstract T toMessage(Object t);

    public abstract void writeTo(T type, FieldWriter writer) throws zzbn.zzc;

    public abstract void makeImmutable(Object t);
}
