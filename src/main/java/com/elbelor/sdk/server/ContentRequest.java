/*
 * Fetches one URL on a new background thread and passes either the body text or the wrapped
 * IOException to a ContentHandler. Callers set the method, headers and handler before enqueue(),
 * because run() reads them on the worker thread.
 */
package com.elbelor.sdk.server;

import com.elbelor.sdk.ErrorInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ContentRequest implements Runnable {

    public static final String[] DEFAULT_HEADER_CACHE = {"Cache-Control", "no-cache"};

    public enum Method {
        GET
    }

    private final String url;
    private final List<String[]> headers = new ArrayList<>();
    /**
     * Must be set before enqueue() for HTTP URLs, because run() calls method.name().
     */
    private Method method;
    private ContentHandler contentHandler;

    public ContentRequest(String url) {
        this.url = url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * The array is read as {name, value}, and elements past index 1 are ignored.
     */
    public void addHeader(String[] header) {
        headers.add(header);
    }

    public void setContentHandler(ContentHandler contentHandler) {
        this.contentHandler = contentHandler;
    }

    public void enqueue() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            URLConnection connection = new URL(url).openConnection();
            // Non-HTTP connections, such as file: resource URLs, have no request method, so this
            // step is skipped for them.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod(method.name());
            }
            for (String[] header : headers) {
                connection.setRequestProperty(header[0], header[1]);
            }
            // Reads the whole stream into memory and decodes it with the platform default charset.
            contentHandler.onContentRequestDone(this, new Response(new String(connection.getInputStream().readAllBytes())));
        } catch (IOException e) {
            // Only an IOException reaches the handler; any other exception ends the thread without
            // a callback.
            contentHandler.onContentRequestFailed(this, new ErrorInfo(e));
        }
    }
}
