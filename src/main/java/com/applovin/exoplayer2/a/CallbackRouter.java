/*
 * Routes calls from several callback interfaces to one stored target, with an int action choosing
 * the branch inside apply. Most callbacks cast target to a fixed type and forward to one method.
 * In apply, action 2 sends a gzip-compressed JSON POST and turns the reply into a
 * TransportBackend.Response carrying a status code, an optional redirect URL and a delay. Any
 * other action reads cursor rows into a map of sets. Every cast is unchecked, so a target of the
 * wrong type fails with ClassCastException on first use.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.util.Log;

import backend.TransportBackend;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.i.k_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.safedk.android.internal.partials.AppLovinNetworkBridge;

import encoding.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import listeners.ProgressListener;

import logging.LogHelper;

import network.FilterRequest;

import photo.editor.fight.Activities.FaceActivity;

import response.ServerResponse;

import store.SqliteEventStore;

/**
 * One adapter for several callback interfaces. action picks the branch in apply, and target is
 * the object called, whose expected type depends on which interface method is called.
 */
public final class CallbackRouter implements com.applovin.exoplayer2.l.p_2.a_2, i_2.a_2, SqliteEventStore.Function, Continuation, ProgressListener, Response.ErrorListener {
    /**
     * Selects the branch in apply; only the value 2 is handled separately, and the other callbacks
     * ignore it.
     */
    public final int action;
    /**
     * The object each callback casts and calls; its needed type depends on which interface method
     * runs.
     */
    public final Object target;

    /**
     * Forwards the progress value to the activity's color filter unchanged.
     */
    @Override
    public final void onProgress(int i) {
        FaceActivity activity = (FaceActivity) this.target;
        activity.applyColorFilter(i);
    }

    @Override
    public final void invoke(Object obj) {
        a_2.p((b_2.a_2) this.target, (b_2) obj);
    }

    /**
     * Hands the released buffer back to the c_2 target through its static helper.
     */
    @Override
    public final void releaseOutputBuffer(i_2 buffer) {
        c_2.a((c_2) this.target, (k_2) buffer);
    }

    /**
     * Any Volley error is reported to the request's listener as a failed load; the error itself is
     * discarded.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        ((FilterRequest) this.target).listener.onFiltersLoaded(false);
    }

    /**
     * With action == 2, target is a TransportBackend and obj a Request, and a Response is
     * returned. Any other action treats target as a Map from row id to a Set of KeyValue and fills
     * it from the cursor.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.action) {
                case 2: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.Request request = (TransportBackend.Request) obj;
                    URL url = request.url;
                    // The formatted string is built only when INFO logging is enabled for the tag.
                    if (Log.isLoggable(LogHelper.tag("CctTransportBackend"), Log.INFO)) {
                        String.format("Making request to: %s", url);
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is a fixed 30000 ms (30 s), while the read timeout comes
                    // from the backend instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here so that the 301/302/307 branch below can
                    // return the new location to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The request body is gzip-compressed below, and the Accept-Encoding header
                    // lets the server reply gzip-compressed too.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Try-with-resources closes the gzip stream before the response code is read,
                    // which writes the gzip trailer so the server receives a complete body.
                    try (OutputStream outputStream = AppLovinNetworkBridge.urlConnectionGetOutputStream(connection);
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Log.isLoggable(LogHelper.tag("CctTransportBackend"), Log.ERROR);
                        return new TransportBackend.Response(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.isLoggable(LogHelper.tag("CctTransportBackend"), Log.ERROR);
                        return new TransportBackend.Response(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
                    }
                    // Exceptions from here on are not caught locally; they reach the outer catch
                    // and are rethrown.
                    int responseCode = AppLovinNetworkBridge.httpUrlConnectionGetResponseCode(connection);
                    if (Log.isLoggable(LogHelper.tag("CctTransportBackend"), Log.INFO)) {
                        String.format("Status Code: %d", responseCode);
                    }
                    LogHelper.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    LogHelper.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // Redirects are returned to the caller with the new location
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new TransportBackend.Response(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 code is returned as-is with no body parsing.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return new TransportBackend.Response(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the reply's Content-Encoding is exactly
                    // "gzip"; otherwise the raw stream is parsed.
                    try (InputStream inputStream = AppLovinNetworkBridge.urlConnectionGetInputStream(connection);
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // The delay the server asks for before the next request is passed back in
                        // the Response.
                        long delay = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestDelay;
                        return new TransportBackend.Response(responseCode, null, delay);
                    }
                }
                default: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // Each row gives an id in column 0 and a key/value pair in columns 1 and 2.
                    // Rows sharing an id go into the same set. An empty cursor leaves the map
                    // untouched.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new SqliteEventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
                    }
                    // The map is filled in place, so there is no return value.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions that apply
            // cannot declare.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            // The try variants do not throw if the source was already completed elsewhere.
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    /**
     * The target comes first and the action second.
     */
    public CallbackRouter(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because generics are erased, the cast is unchecked and the throwable propagates as-is.
        // The declared RuntimeException return only lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }
}
