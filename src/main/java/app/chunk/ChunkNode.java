/*
 * Builds a tree of size-prefixed, tagged binary chunks and serializes it into one byte array. Each
 * node writes a big-endian total size and a four-character tag, plus a kind byte and 24-bit extra
 * value when kind is non-negative. A node's payload is raw data or child nodes, and addChild and
 * setData refuse to mix them. Those two methods recompute only this node's size, and toBytes
 * trusts the stored sizes, so a child changed after being added leaves its ancestors stale.
 * findChild walks the tree by dotted tag paths.
 */
package app.chunk;

public class ChunkNode {
    /**
     * Chunk应有的属性：
     * 1、头长度和Type辨别长度四个字节；
     **/

    public final int tag;//一次性4字节
    /**
     * Raw payload. When it is non-null, toBytes and updateSize use it and ignore children.
     */
    public byte[] data;
    /**
     * Total byte length including the header, written as the first four bytes. updateSize keeps it
     * current.
     */
    public int size;//一次性4字节
    public ChunkNode[] children;

    /**
     * A negative value, which the one-argument constructor sets to -1, means the 4-byte header
     * extension is left out.
     */
    public final byte kind;//1字节
    /**
     * Only its low 24 bits are serialized.
     */
    public final int extra;//3字节

    public ChunkNode(String tag) {
        size = 8;
        this.tag = tagToInt(tag);
        this.data = null;
        this.children = null;

        this.kind = (byte) -1;
        this.extra = 0;
    }

    // 12-byte header: the kind byte and a 3-byte extra value follow the tag
    public ChunkNode(String tag, byte kind, int extra) {
        this.size = 12;
        this.tag = tagToInt(tag);
        this.data = null;
        this.children = null;

        this.kind = kind;
        this.extra = extra;
    }

    // Packs the first four characters, each narrowed to a byte, into one big-endian int
    public final int tagToInt(String tag) {
        // Example: "ABCD" gives 0x41424344. The first byte needs no mask because the shift pushes
        // its sign bits out of the int. A tag shorter than four characters throws.
        int result = 0;
        result |= ((byte) tag.charAt(0) << 24);
        result |= ((byte) tag.charAt(1) & 0xFF) << 16;
        result |= ((byte) tag.charAt(2) & 0xFF) << 8;
        result |= ((byte) tag.charAt(3) & 0xFF);
        return result;
    }

    public final String getTag() {
        // Turns the int back into four characters one byte at a time, so ASCII tags round-trip and
        // findChild can compare them as strings.
        String extractedTag = "" + ((char) (byte) ((tag >> 24) & 0xFF));
        extractedTag += (char) (byte) ((tag >> 16) & 0xFF);
        extractedTag += (char) (byte) ((tag >> 8) & 0xFF);
        extractedTag += (char) (byte) (tag & 0xFF);
        return extractedTag;
    }

    public boolean addChild(ChunkNode chunkNode) {
        // A node that already holds data cannot take children.
        if (this.data != null || chunkNode == null) {
            return false;
        }

        // The array grows by one copy per call and keeps insertion order, which is the order
        // toBytes writes the children.
        ChunkNode[] newArray = new ChunkNode[this.children != null ? this.children.length + 1 : 1];

        if (this.children != null) {
            System.arraycopy(this.children, 0, newArray, 0, this.children.length);
        }

        newArray[newArray.length - 1] = chunkNode;

        this.children = newArray;
        // Only this node's size is refreshed; its parent is not revisited.
        updateSize();
        return true;
    }

    public byte[] toBytes() {
        // The array length comes from the stored size, so that size must equal the header plus
        // payload written below.
        byte[] byteArray = new byte[this.size];
        byteArray[0] = (byte) ((this.size >> 24) & 0xFF);
        byteArray[1] = (byte) ((this.size >> 16) & 0xFF);
        byteArray[2] = (byte) ((this.size >> 8) & 0xFF);
        byteArray[3] = (byte) ((this.size) & 0xFF);
        byteArray[4] = (byte) ((this.tag >> 24) & 0xFF);
        byteArray[5] = (byte) ((this.tag >> 16) & 0xFF);
        byteArray[6] = (byte) ((this.tag >> 8) & 0xFF);
        byteArray[7] = (byte) ((this.tag) & 0xFF);

        int bufferOffset = 8;

        // Example: tag "ABCD", kind 1, extra 0x020304 and 2 data bytes give size 14, which starts
        // 00 00 00 0E 41 42 43 44 01 02 03 04.
        if (this.kind >= 0) {
            byteArray[8] = this.kind;
            byteArray[9] = (byte) ((this.extra >> 16) & 0xFF);
            byteArray[10] = (byte) ((this.extra >> 8) & 0xFF);
            byteArray[11] = (byte) (this.extra & 0xFF);

            bufferOffset += 4;
        }

        if (this.data != null) {
            System.arraycopy(this.data, 0, byteArray, bufferOffset, this.data.length);
        } else if (this.children != null) {
            // Each child serializes itself recursively, and its bytes are appended at the running
            // offset.
            for (ChunkNode child : this.children) {
                byte[] childBytes = child.toBytes();
                System.arraycopy(childBytes, 0, byteArray, bufferOffset, childBytes.length);
                bufferOffset += childBytes.length;
            }
        }

        return byteArray;
    }

    public ChunkNode findChild(String line) {
        if (children == null) {
            return null;
        }

        // Limit 2 splits only at the first dot: "abcd.efgh.ijkl" becomes "abcd" plus "efgh.ijkl"
        // for the recursive call.
        String[] split = line.split("\\.", 2);
        // Only the first child with a matching tag is followed. If the rest of the path is missing
        // under it, null is returned without trying later siblings.
        for (ChunkNode cn : children) {
            if (cn.getTag().equals(split[0])) {
                if (split.length == 1) {
                    return cn;
                } else {
                    return cn.findChild(split[1]);
                }
            }
        }

        return null;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getSize() {
        return this.size;
    }

    public boolean setData(byte[] data) {
        // The array is stored by reference, not copied.
        if (this.children != null || data == null) {
            return false;
        }

        this.data = data;
        updateSize();
        return true;
    }

    public final void updateSize() {
        // Example: an extended node with children of sizes 8 and 11 gets 12 + 8 + 11 = 31.
        int newSize = this.kind >= 0 ? 12 : 8;

        if (data != null) {
            newSize += data.length;
        } else if (this.children != null) {
            for (ChunkNode cn : this.children) {
                newSize += cn.getSize();
            }
        }

        this.size = newSize;
    }

    @Override
    public String toString() {
        byte[] byteArray = this.toBytes();
        String rz = "";

        for (int i = 0; i < byteArray.length; i++) {
            // Dump of the serialized bytes with eight per line. Within a line, values are joined
            // by ", ", the last value on a line keeps its comma before the break, and the final
            // byte has none.
            if (i % 8 == 0 && i > 0) rz += "\n";
            rz += String.format("0x%02X", byteArray[i]);

            if (i < byteArray.length - 1) {
                rz += ",";
                if (i % 8 < 7) {
                    rz += " ";
                }
            }
        }

        rz += "\n";

        return rz;
    }
}
