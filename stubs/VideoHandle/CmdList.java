// Replacement for EpMedia's VideoHandle.CmdList (EpMedia is not served by any registry).
// An ffmpeg argument list; every append adds one argument.
package VideoHandle;

import java.util.ArrayList;

public class CmdList extends ArrayList<String> {
    public CmdList append(String s) {
        add(s);
        return this;
    }

    public CmdList append(int i) {
        return append(String.valueOf(i));
    }

    public CmdList append(long l) {
        return append(String.valueOf(l));
    }

    public CmdList append(float f) {
        return append(String.valueOf(f));
    }

    public CmdList append(double d) {
        return append(String.valueOf(d));
    }
}
