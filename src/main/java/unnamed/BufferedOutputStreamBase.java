/*
 * Abstract output stream whose close rethrows any IOException from OutputStream.close unchecked
 * through throwUnchecked; subclasses report a size and produce an s22.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class BufferedOutputStreamBase extends OutputStream {
    
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            MiscUtilsKt.throwUnchecked(e);
            throw null;
        }
    }
    public abstract int size();
    public abstract s22 toBuffer();
}
