// Stand-in for the CCT backend's log response: reads nextRequestWaitMillis from the JSON body.
package response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponse {
    public final long nextRequestDelay;

    public ServerResponse(long nextRequestDelay) {
        this.nextRequestDelay = nextRequestDelay;
    }

    public static ServerResponse parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) text.append(line);
        try {
            return new ServerResponse(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
