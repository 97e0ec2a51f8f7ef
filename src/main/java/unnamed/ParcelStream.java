/*
 * Wraps a Parcel and writes values in keyed sections, each starting with a header that holds the
 * section size and then its key. A writer calls startSection, writes its values, and either starts
 * the next section (which closes the previous one) or calls endSection, which patches the size
 * into the header. A reader calls seekKey to skip from header to header until it reaches a key,
 * then reads the values with the matching read methods. createChild opens a nested stream over the
 * rest of the current section, sharing the same Parcel and method and class caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelStream extends ParcelStreamBase {
    /**
     * Grows by two spaces per child level.
     */
    public final String indent;
    public final Parcel parcel;
    public final int startPosition;
    /**
     * Reads stop scanning headers at this position, the end of the data this stream may read.
     */
    public final int endPosition;
    /**
     * Position of the next unread section header. It starts at startPosition and advances by each
     * section size that seekKey reads.
     */
    public int nextPosition;
    /**
     * Maps each section key to the position where its header starts, so endSection can return
     * there to write the size.
     */
    public final SparseIntArray positions;
    /**
     * Key of the open section, or -1 when no section is open, in which case endSection does
     * nothing.
     */
    public int currentKey;
    /**
     * Key of the header seekKey read last, or -1 before any header has been read.
     */
    public int headerKey;

    public ParcelStream(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with an empty indent and
        // fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<String, Method>(),
                new CacheMap<String, Method>(), new CacheMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int beginPosition, int endPosition, String indent,
                 CacheMap<String, Method> readMethods, CacheMap<String, Method> writeMethods,
                 CacheMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.currentKey = -1;
        this.headerKey = -1;
        this.parcel = parcel;
        this.startPosition = beginPosition;
        this.endPosition = endPosition;
        this.nextPosition = beginPosition;
        this.positions = new SparseIntArray();
        this.indent = indent;
    }

    /**
     * The child starts at the parcel's current position and ends at nextPosition, the end of the
     * section last passed by seekKey. If no header has been walked yet, nextPosition still equals
     * startPosition, so the parent's own end is used instead.
     */
    @Override
    public ParcelStream createChild() {
        Parcel childParcel = this.parcel;
        int childStartPosition = childParcel.dataPosition();
        int childEndPosition = this.nextPosition;
        if (childEndPosition == this.startPosition) {
            childEndPosition = this.endPosition;
        }

        String childIndent = Strings.concat(new StringBuilder(), this.indent, "  ");
        CacheMap<String, Method> writeMethods = this.writeMethodCache;
        CacheMap<String, Class> classes = this.classCache;
        return new ParcelStream(childParcel, childStartPosition, childEndPosition, childIndent,
                this.readMethodCache, writeMethods, classes);
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true, and writeBoolean writes only 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        Parcel source = this.parcel;
        int length = source.readInt();
        byte[] bytes;
        // A negative length stands for null, matching writeByteArray, which writes -1 for null.
        if (length < 0) {
            bytes = null;
        } else {
            bytes = new byte[length];
            source.readByteArray(bytes);
        }

        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the section headers until the one with the given key is found.
    @Override
    public boolean seekKey(int position) {
        while (this.nextPosition < this.endPosition && this.headerKey != position) {
            // Keys compare as decimal strings, so the scan returns false once the last header's
            // key text sorts after the wanted key's text. Example: when seeking 3 from the initial
            // -1, "-1" sorts first, so the next header is read.
            if (String.valueOf(this.headerKey).compareTo(String.valueOf(position)) <= 0) {
                Parcel source = this.parcel;
                source.setDataPosition(this.nextPosition);
                // A header is the section size followed by the key. The size counts from the
                // header's own start, so adding it to nextPosition lands on the next header.
                int sectionSize = source.readInt();
                this.headerKey = source.readInt();
                this.nextPosition += sectionSize;
                continue;
            }

            return false;
        }

        // True only when the loop stopped on the wanted key. Running past endPosition gives false.
        return this.headerKey == position;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Resolves the stored Parcelable class through this class's loader.
        return this.parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void startSection(int key) {
        // Closing the open section first lets a writer call startSection back to back. The last
        // section still needs an explicit endSection.
        this.endSection();
        this.currentKey = key;
        int currentPosition = this.parcel.dataPosition();
        this.positions.put(key, currentPosition);
        // Zero is a placeholder for the size, which endSection fills in; the key follows it.
        this.writeInt(0);
        this.writeInt(key);
    }

    @Override
    public void writeBoolean(boolean bool) {
        int value;
        if (bool) {
            value = 1;
        } else {
            value = 0;
        }
        // The boolean is stored as a full int so readBoolean can read it back with readInt.
        this.parcel.writeInt(value);
    }

    @Override
    public void writeByteArray(byte[] byteArray) {
        Parcel target = this.parcel;
        if (byteArray != null) {
            target.writeInt(byteArray.length);
            target.writeByteArray(byteArray);
        } else {
            target.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        // Written with flags 0. readCharSequence reads it back through CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    // Writes the size of the current section back into its header.
    public void endSection() {
        int key = this.currentKey;
        if (key >= 0) {
            int start = this.positions.get(key);
            Parcel parcel = this.parcel;
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            // Example: a section started at 100 that holds its 8-byte header and one int ends at
            // 112. So 12 is written at 100, and the position goes back to 112 for further writes.
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
    }
}
