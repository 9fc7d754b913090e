/*
 * Decorates an OkHttp request body: content type and length come from the wrapped body, while
 * writeTo routes the wrapped body's bytes through a counting sink that calls the listener after
 * each chunk. The listener runs on whatever thread writes the body, once per chunk that reaches
 * the forwarding sink.
 */
package rocks.konzertmeister.production.model.kmfile;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to the listener how many bytes were written so far, after
 * each chunk.
 */
public class CountingRequestBody extends RequestBody {

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    private final RequestBody delegate;
    private final Listener listener;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so the listener gets the same total on every call; it may be
        // -1 when the wrapped body's length is unknown.
        final long contentLength = contentLength();
        // Okio.buffer adds its own buffer, so progress arrives as that buffer hands chunks to the
        // forwarding sink, not once per write by the delegate.
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after super.write returns, so a failed write is not reported; for
                // example chunks of 8192 and 100 bytes report 8192 and then 8292.
                bytesWritten += byteCount;
                listener.onRequestProgress(bytesWritten, contentLength);
            }
        });
        delegate.writeTo(countingSink);
        // Without this flush, bytes still held in the counting buffer would neither reach sink nor
        // be counted.
        countingSink.flush();
    }
}
