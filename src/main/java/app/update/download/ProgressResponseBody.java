/*
 * Wraps an OkHttp response body so each read reports the cumulative byte count and a percentage to
 * a DownloadCallback, and the end of the stream reports completion. Length and content type pass
 * straight through from the wrapped body.
 */
package app.update.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {

    public final DownloadCallback listener;
    public final ResponseBody responseBody;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody response, DownloadCallback listener) {
        responseBody = response;
        this.listener = listener;
        // onStart fires at construction, before any bytes are read; the length is -1 when the
        // server gave none.
        this.listener.onStart(responseBody.contentLength());
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Cached so the wrapper and its byte count are created only once per body.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source source(Source source) {
        return new ForwardingSource(source) {
            public long bytesRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long length = 0;
                try {
                    long result = super.read(sink, byteCount);
                    // -1 marks the end of the stream and is not added to the count.
                    bytesRead += result == -1 ? 0 : result;
                    if (result != -1) {
                        // The percentage is truncated, e.g. 512 of 2048 bytes gives 25; an unknown
                        // or zero length reports 0.
                        listener.onProgress(bytesRead, responseBody.contentLength(), responseBody.contentLength() > 0 ? (int) ((bytesRead * 100) / responseBody.contentLength()) : 0);
                    } else {
                        listener.onComplete(bytesRead);
                    }
                    length = result;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown so the reader still sees the failure.
                    throw e;
                }
                return length;
            }

        };
    }
}
