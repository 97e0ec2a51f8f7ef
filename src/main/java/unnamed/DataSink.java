package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    TimeoutPolicy timeout();

    void write(SegmentBuffer bufferField, long byteCountField);
}
