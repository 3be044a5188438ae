// Stand-in for the datatransport CCT backend's HTTP request (its request body and API key) and
// HTTP response (the redirect URL, if any).
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctTransportBackend {
    private CctTransportBackend() {
    }

    public static final class HttpRequest {
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public URL redirectUrl;
    }
}
