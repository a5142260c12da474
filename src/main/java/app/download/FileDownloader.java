/*
 * Copies a URL's body into a local file in 8 KB blocks, calling the progress callback as bytes
 * arrive and once more at the end. Any I/O failure, on connect, read or write, comes back as an
 * unchecked RuntimeException that wraps the cause.
 */
package app.download;

import functions.Func2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader {
    private FileDownloader() {
    }

    /**
     * Streams url into the file at path, reporting (bytesRead, contentLength) after each block short
     * of the end; the last report, once the stream ends, has both equal to the bytes read.
     */
    public static void download(String url, String path, Func2 onProgress) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // getContentLengthLong gives -1 when the length is unknown, so no in-loop report fires
            // and only the final one arrives.
            long contentLength = connection.getContentLengthLong();
            long bytesRead = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    bytesRead += n;
                    // With 20000 bytes and full 8192-byte reads, this reports (8192, 20000) and
                    // (16384, 20000); the last read reaches 20000, so it is skipped here and left
                    // to the final report.
                    if (bytesRead < contentLength) {
                        onProgress.invoke(bytesRead, contentLength);
                    }
                }
            }
            onProgress.invoke(bytesRead, bytesRead);
        } catch (IOException e) {
            throw new RuntimeException("Download of " + url + " failed", e);
        }
    }
}
