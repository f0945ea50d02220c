package app.media.box;

/**
 * An MP4-style box: a 4-byte big-endian size, a 4-char type, an optional version and 24-bit flags,
 * then either raw data or child boxes. It never holds both.
 */
public class Box {
    private static final int HEADER_SIZE = 8;           // Size (4) + Type (4)
    private static final int FULL_BOX_HEADER_SIZE = 12;  // Size (4) + Type (4) + Version (1) + Flags (3)
    private static final byte VERSION_FULL_BOX = 0;
    
    /**
     * The size is cached and must equal the serialized length, because toBytes allocates exactly
     * this many bytes.
     */
    public int size;            // Box size in bytes including header
    public int type;            // Box type as int (4CC)
    public byte[] data;         // Box content data
    public Box[] children;      // Child boxes, if this is a container box
    /**
     * Any negative value, not just -1, makes this a plain box with an 8-byte header.
     */
    public byte version;        // Version (only for "full boxes", -1 if not a full box)
    /**
     * Only the low 24 bits are written.
     */
    public int flags;           // Flags (only for "full boxes", ignored if version is -1)
    
    public Box(String fourCC) {
        this.size = HEADER_SIZE;          // Initial size includes header (8 bytes)
        this.type = typeToInt(fourCC);    // Convert 4-char string to int
        this.data = null;
        this.children = null;
        this.version = -1;                // Not a full box
        this.flags = 0;
    }

    public Box(String fourCC, byte version, int flags) {
        this.size = FULL_BOX_HEADER_SIZE; // Initial size includes header (12 bytes)
        this.type = typeToInt(fourCC);    // Convert 4-char string to int
        this.data = null;
        this.children = null;
        this.version = version;           // Version of full box
        this.flags = flags;               // Flags of full box
    }

    /**
     * Serializes in big-endian order. Needs size to be current: a stale size gives a short array
     * or an ArrayIndexOutOfBoundsException from arraycopy.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[size];
        int offset = 0;
        
        // Write the size
        bytes[offset++] = (byte)((size >> 24) & 0xFF);
        bytes[offset++] = (byte)((size >> 16) & 0xFF);
        bytes[offset++] = (byte)((size >> 8) & 0xFF);
        bytes[offset++] = (byte)(size & 0xFF);
        
        // Write the type
        bytes[offset++] = (byte)((type >> 24) & 0xFF);
        bytes[offset++] = (byte)((type >> 16) & 0xFF);
        bytes[offset++] = (byte)((type >> 8) & 0xFF);
        bytes[offset++] = (byte)(type & 0xFF);
        
        // Write the version and flags if it's a full box
        if (version >= 0) {
            bytes[offset++] = version;
            bytes[offset++] = (byte)((flags >> 16) & 0xFF);
            bytes[offset++] = (byte)((flags >> 8) & 0xFF);
            bytes[offset++] = (byte)(flags & 0xFF);
        }
        
        // Write the data or children
        if (data != null) {
            System.arraycopy(data, 0, bytes, offset, data.length);
        } else if (children != null) {
            // Children are written in the order they were added, each at its own cached size.
            for (Box child : children) {
                byte[] childBytes = child.toBytes();
                System.arraycopy(childBytes, 0, bytes, offset, childBytes.length);
                offset += childBytes.length;
            }
        }
        
        return bytes;
    }

    @Override
    public String toString() {
        // Hex dump with eight bytes per line. For example, a 12-byte full box gives a line of 8
        // bytes and then a line of 4. No space follows a line's last comma.
        byte[] bytes = toBytes();
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < bytes.length; i++) {
            if (i % HEADER_SIZE == 0 && i > 0) {
                sb.append("\n");
            }
            
            sb.append(String.format("0x%02X", bytes[i]));
            if (i < bytes.length - 1) {
                sb.append(",");
                if (i % HEADER_SIZE != 7) {
                    sb.append(" ");
                }
            }
        }
        sb.append("\n");
        
        return sb.toString();
    }

    /**
     * Path lookup: "moov.trak" takes the first child of type moov and searches only that child for
     * trak. Returns null when nothing matches.
     */
    public Box findChild(String fourCC) {
        if (children == null) {
            return null;
        }

        // The limit of 2 keeps the rest of the path whole for the recursive call.
        String[] parts = fourCC.split("\\.", 2);

        for (Box box : children) {
            if (box.getType().equals(parts[0])) {
                if (parts.length == 1) {
                    return box;
                } else {
                    return box.findChild(parts[1]);
                }
            }
        }

        return null;
    }

    /**
     * Converts a FourCC string to an int value
     */
    public final int typeToInt(String fourCC) {
        // Initialize to 0 and build from characters
        int result = 0;
        // The first char goes in the high byte, so "ftyp" gives 0x66747970. Only each char's low 8
        // bits are kept. Needs at least four chars, and extra chars are ignored.
        result |= ((byte)fourCC.charAt(0) & 0xFF) << 24;
        result |= ((byte)fourCC.charAt(1) & 0xFF) << 16;
        result |= ((byte)fourCC.charAt(2) & 0xFF) << 8;
        result |= (byte)fourCC.charAt(3) & 0xFF;
        return result;
    }

    public String getType() {
        // Reverses typeToInt for ASCII types.
        char c1 = (char)(byte)((type >> 24) & 0xFF);
        char c2 = (char)(byte)((type >> 16) & 0xFF);
        char c3 = (char)(byte)((type >> 8) & 0xFF);
        char c4 = (char)(byte)(type & 0xFF);

        return "" + c1 + c2 + c3 + c4;
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    /**
     * Rejected when the box already holds data or the child is null. The array grows by one on
     * each call.
     */
    public boolean addChild(Box child) {
        if (data != null || child == null) {
            return false;
        }

        Box[] newChildren = new Box[children != null ? children.length + 1 : 1];
        if (children != null) {
            System.arraycopy(children, 0, newChildren, 0, children.length);
        }

        newChildren[newChildren.length - 1] = child;
        children = newChildren;
        // Only this box's size changes; each enclosing box must call updateSize itself.
        updateSize();

        return true;
    }

    public boolean setData(byte[] data) {
        if (children != null || data == null) {
            return false;
        }
        // The array is stored by reference, so later edits to it appear in the output but not in
        // size.
        this.data = data;
        updateSize();

        return true;
    }

    /**
     * Updates the size of this box based on its header size and contents
     */
    public final void updateSize() {
        // Uses the children's cached sizes and does not recurse, so children must be sized first.
        int newSize = version >= VERSION_FULL_BOX ? FULL_BOX_HEADER_SIZE : HEADER_SIZE;

        if (data != null) {
            newSize += data.length;
        } else if (children != null) {
            for (Box box : children) {
                newSize += box.getSize();
            }
        }

        this.size = newSize;
    }
}
