// Stand-in for datatransport's CCT backend: the request, response, timeout and encoder that its
// send step (com.applovin.exoplayer2.a.CallbackRouter, case 2) uses.
package backend;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import encoding.EncodingException;

public class TransportBackend {
    public final int readTimeout;
    public final Encoder encoder;

    public interface Encoder {
        void encode(Object body, Writer writer) throws EncodingException, IOException;
    }

    public TransportBackend(int readTimeout, Encoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    public static final class Request {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
