package sn;

import java.io.IOException;

import okio.Buffer;
import okio.GzipSource;
import okio.Source;
import okio.Timeout;

/** okio's GzipSource: reads the gzip-compressed source unzipped. */
public final class p_2 implements Source {
    private final GzipSource source;

    public p_2(Source source) {
        this.source = new GzipSource(source);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return source.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
