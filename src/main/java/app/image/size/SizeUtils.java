/*
 * Equality and hash helpers for ISize values that compare only width and height, so sizes that
 * compare equal also get equal hashes.
 */
package app.image.size;

import com.example.imagecropvideoeditlib.utils.ISize;

public class SizeUtils {
    public static boolean sizesEqual(ISize aSize, Object bSize) {
        if (aSize == bSize) return true;
        if (bSize == null) return false;
        // An argument that is not an ISize gives false rather than throwing.
        if (bSize instanceof ISize) {
            ISize b = (ISize) bSize;
            if (aSize.width() != b.width()) return false;

            return aSize.height() == b.height();
        }
        return false;
    }

    public static int sizeHash(ISize s) {
        // For example, 1920x1080 gives 1920*31+1080 = 60600; very large widths can overflow int,
        // which only wraps the hash.
        return s.width() * 31 + s.height();
    }
}
