/*
 * Callbacks that ContentRequest runs on its worker thread, one for success and one for failure.
 */
package com.elbelor.sdk.server;

import com.elbelor.sdk.ErrorInfo;

public interface ContentHandler {

    void onContentRequestDone(ContentRequest request, Response response);

    void onContentRequestFailed(ContentRequest request, ErrorInfo errorInfo);
}
