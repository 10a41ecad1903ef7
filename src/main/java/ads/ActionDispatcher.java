/*
 * Packs many unrelated callback and helper roles into one class whose behaviour rests on two
 * shared fields: kind, which get, i, onSuccess and onFailure check to pick a branch, and target,
 * which the other methods cast without checks to the type they need, so a mismatch shows up as a
 * ClassCastException. The int constructor fills target for selected kinds, and the header
 * constructor relies on its default branch so that addHeader and parseHeaders find their builder.
 * onSuccess creates a kind-5 instance wrapping itself, so that instance's onFailure reaches the
 * encoder through two target hops. sendRequest takes the JSON writer settings from the target of
 * an encoder dispatcher held by the backend.
 */
package ads;

import I4.t6;
import I4.y7;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.galvitia.dailyhealthcn.HuaweiAdPlugin;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;

import f1.v_2;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import l.I0_2;
import l.X_2;
import l.k1_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ActionDispatcher implements ConsentUpdateListener, c1.l_2, J.c_2, d2.d_2, n1.p_2, j4.b_2, I0_2, k.x_2, k.j_2, X_2, l1.d_2, o4.b_2 {
    // Selects which of the merged behaviours this instance provides.
    public int kind;
    /**
     * Its expected type depends on the method called: a MediaCodec for a, c and e, an
     * XmlPullParserFactory for E, and a ProfileInstallReceiver for f, among others. The int
     * constructor leaves it null for kind 29.
     */
    public Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Delegating to kind 8 reaches the default branch of the int constructor, which creates the
     * O4.p_2 that addHeader casts target to; without it every addHeader call below would fail.
     * CSeq is stored as its decimal text, and Session is added only when it is non-null.
     */
    public ActionDispatcher(String userAgent, String session, int cSeq) {
        this(8);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cSeq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    @Override
    public Object get() {
        // Kind 16 builds an i4.d_2 from the context field of its target. Kind 26 wraps the result
        // of another dispatcher's get(), which must take the default branch here or the n4.j_2
        // cast fails. Any other kind creates an n4.j_2 for the fixed database name, using the
        // Context its target provides.
        switch (this.kind) {
            case 16:
                return new i4.d_2((Context) ((W4.a_2) this.target).a, new v_2(23), new v_2(22));
            case 26:
                return new n4.g_2(new v_2(23), new v_2(22), n4.a_2.f, (n4.j_2) ((ActionDispatcher) this.target).get());
            default:
                Context context = (Context) ((x5.a_2) this.target).get();
                List list = n4.j_2.c;
                return new n4.j_2(context, "com.google.android.datatransport.events", 4);
        }
    }

    @Override
    public void j() {
    }

    /**
     * Forwards to the callback in the ActionMenuView's v field; when that field is null, nothing
     * is notified.
     */
    @Override
    public void l(k.l_2 menu) {
        k.j_2 callback = ((ActionMenuView) this.target).v;
        if (callback != null) {
            callback.l(menu);
        }
    }

    @Override
    public boolean m(k.l_2 subMenu) {
        l.j_2 presenter = (l.j_2) this.target;
        // A submenu identical to presenter.c is declined without asking the callback, and so is
        // any submenu when presenter.e is null.
        if (subMenu == presenter.c) {
            return false;
        }
        ((k.E_2) subMenu).A.getClass();
        presenter.getClass();
        k.x_2 callback = presenter.e;
        if (callback != null) {
            return callback.m(subMenu);
        }
        return false;
    }

    @Override
    public void b(k.l_2 menu, boolean allMenusAreClosing) {
        // For a k.E_2 menu, c(false) is called on the object returned by z.k() before the callback
        // learns of the close.
        if (menu instanceof k.E_2) {
            ((k.E_2) menu).z.k().c(false);
        }
        k.x_2 callback = ((l.j_2) this.target).e;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }

    /**
     * Kinds 10, 15, 22 and 25 each get their own target object and kind 29 leaves target null.
     * Every other kind, including the 8 used by the header constructor, gets an O4.p_2.
     */
    public ActionDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.target = new SparseIntArray();
                return;
            case 15:
                try {
                    this.target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // A failure to create the factory becomes unchecked, so constructing a kind-15
                    // instance can throw a RuntimeException.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 22:
                this.target = new H1.e_2(7);
                return;
            case 25:
                this.target = new CopyOnWriteArrayList();
                return;
            case 29:
                return;
            default:
                this.target = new O4.p_2(2, false);
                return;
        }
    }

    @Override
    public Object E(Uri uri, R0.j_2 inputStream) throws IOException {
        try {
            // Each call makes a new parser from the kind-15 factory, so calls share no parser
            // state; the null encoding leaves detection to the parser.
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(inputStream, null);
            i1.h documentParser = new i1.h(uri.toString());
            return (i1.c_2) documentParser.e(parser);
        } catch (XmlPullParserException e) {
            // An I/O failure carried inside the parser exception is rethrown as the original
            // IOException; any other parse error is converted by M0.H_2.b and then thrown.
            if (e.getDetail() instanceof IOException) {
                throw ((IOException) e.getDetail());
            }
            throw M0.H_2.b(null, e);
        }
    }

    @Override
    public void g(k.l_2 menu, MenuItem item) {
        k.f_2 popup = (k.f_2) this.target;
        // Cancels whatever n posted with this menu as its token, so that delayed runnable does not
        // run.
        popup.f.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean k(k.l_2 menu, MenuItem menuItem) {
        l.m_2 listener = ((ActionMenuView) this.target).A;
        if (listener != null) {
            Toolbar toolbar = ((k1_2) listener).a;
            if ((toolbar.G.a(menuItem) || (toolbar.I != null && ((g.I_2) toolbar.I).a.b.onMenuItemSelected(0, menuItem))) == true) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Codes 9 and any unlisted code give an empty message. Codes 6, 7 and 8 are logged as errors
     * with data cast to Throwable, so callers must pass a Throwable or null for them; for example,
     * code 7 logs RESULT_IO_EXCEPTION with that throwable. The code is stored on the receiver
     * after logging, whatever its value.
     */
    @Override
    public void f(int resultCode, Object data) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void n(k.l_2 menu, k.n_2 item) {
        k.e_2 nextInfo;
        k.f_2 popup = (k.f_2) this.target;
        Handler handler = popup.f;
        // Every pending callback is dropped, not just this menu's, so a runnable posted by an
        // earlier call is cancelled.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.h;
        int size = arrayList.size();
        int index = 0;
        // Compares each entry's b to the menu by identity. index stays -1 when nothing matches,
        // and the method then returns without posting.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((k.e_2) arrayList.get(index)).b) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // The runnable gets the entry after the match, or null when the match is the last entry;
        // with three entries and a match at index 2, it gets null.
        int nextIndex = index + 1;
        if (nextIndex < arrayList.size()) {
            nextInfo = (k.e_2) arrayList.get(nextIndex);
        } else {
            nextInfo = null;
        }
        // Scheduled 200 ms ahead on the uptime clock, with menu as the token so that g can cancel
        // it.
        handler.postAtTime(new y7(this, nextInfo, item, menu, 9, false), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void flush() {
    }

    @Override
    public void a(int index, S0.c_2 cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo.i, presentationTimeUs, flags);
    }

    @Override
    public void c(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Queues size bytes starting at offset 0 of the buffer at index.
     */
    @Override
    public void e(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    // Counts how many groups of the given size the items fill, rounding up when the last group is about to fill.
    public static int countChunks(int count, int chunkSize) {
        int chunks = 0;
        int filled = 0;
        for (int i = 0; i < count; i++) {
            filled++;
            if (filled == chunkSize) {
                chunks++;
                filled = 0;
            } else if (filled > chunkSize) {
                chunks++;
                filled = 1;
            }
        }
        if (filled + 1 > chunkSize) {
            chunks++;
        }
        return chunks;
    }

    /**
     * Trims both parts, normalizes the name through f1.m_2.a and checks the pair with R4.n_2.c. It
     * then files the value under that key in the container held in builder.b, creating the
     * container and the key's value holder (sized 4) on first use, so a repeated name reuses the
     * same holder.
     */
    public void addHeader(String name, String value) {
        O4.p_2 builder = (O4.p_2) this.target;
        String key = f1.m_2.a(name.trim());
        String trimmedValue = value.trim();
        builder.getClass();
        R4.n_2.c(key, trimmedValue);
        R4.r_2 map = (R4.r_2) builder.b;
        if (map == null) {
            map = R4.r_2.b();
            builder.b = map;
        }
        R4.y_2 values = (R4.y_2) map.get(key);
        if (values == null) {
            R4.B_2 ignored = R4.D_2.b;
            R4.n_2.d(4, "expectedSize");
            values = new R4.A_2(4);
            R4.r_2 map2 = (R4.r_2) builder.b;
            if (map2 == null) {
                map2 = R4.r_2.b();
                builder.b = map2;
            }
            map2.put(key, values);
        }
        values.a(trimmedValue);
    }

    public void parseHeaders(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String line = list.get(i);
            String constant = P0.G_2.a;
            // Splits at the first colon and drops at most one whitespace character after it; the
            // limit of 2 keeps later colons in the value, so "Session: abc:60" gives the name
            // Session and the value abc:60. Lines without a colon are skipped.
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * POSTs the batch in request.c as gzip-compressed JSON to the URL in request.b. The outcome
     * becomes an F.K_2 holding the status code, a redirect URL and a long taken from the parsed
     * response.
     */
    public F.K_2 sendRequest(a1.r_2 request) throws IOException {
        f4.b_2 backend = (f4.b_2) this.target;
        URL url = (URL) request.b;
        t6.a("CctTransportBackend", "Making request to: %s", url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; the Location header is returned to the caller instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "2.3.3"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.d;
        // The API key header is sent only when request.d is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // Closing the gzip stream writes its trailer before the response is read; without
                // that step the compressed body would be incomplete.
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    ActionDispatcher encoder = backend.a;
                    g4.i_2 batch = (g4.i_2) request.c;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    a5.d_2 config = (a5.d_2) encoder.target;
                    a5.e_2 jsonWriter = new a5.e_2(bufferedWriter, config.a, config.b, config.c, config.d);
                    jsonWriter.e(batch);
                    jsonWriter.g();
                    jsonWriter.b.flush();
                } catch (Throwable t) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable ignored) {
                    }
                    throw t;
                }
                gzipOutputStream.close();
            } catch (Throwable t) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable ignored) {
                    }
                }
                throw t;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
            return new F.K_2(500, null, 0L);
        } catch (Y4.b_2 | IOException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
            return new F.K_2(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        String statusLine = "Status Code: " + responseCode;
        String statusTag = "TransportRuntime.".concat("CctTransportBackend");
        Log.i(statusTag, statusLine);
        String contentTypeLine = "Content-Type: " + httpURLConnection.getHeaderField("Content-Type");
        String contentTypeTag = "TransportRuntime.".concat("CctTransportBackend");
        Log.i(contentTypeTag, contentTypeLine);
        String contentEncodingLine = "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding");
        String contentEncodingTag = "TransportRuntime.".concat("CctTransportBackend");
        Log.i(contentEncodingTag, contentEncodingLine);
        // Only 302, 301 and 307 count as redirects; any other non-200 code returns with no URL and
        // 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new F.K_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new F.K_2(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        F.K_2 response;
        try {
            // The body is gunzipped only when the server labels it gzip; the a field of the parsed
            // result becomes the third value.
            InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                response = new F.K_2(responseCode, null, g4.m_2.a(new BufferedReader(new InputStreamReader(responseStream))).a);
            } catch (Throwable t) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable ignored) {
                    }
                }
                throw t;
            }
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (Throwable t) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }

    // Writes the value with a prefix limit followed by 7-bit continuation bytes.
    public void writeInt(int value, int prefixMask) {
        j6.f_2 buffer = (j6.f_2) this.target;
        // A value below prefixMask goes out as a single value. Otherwise prefixMask is sent, then
        // the excess in 7-bit groups, lowest group first, each with 0x80 set except the last. For
        // example, 1337 with mask 31 sends 31, then 1306 splits into 154 (0x80 | 26) and 10.
        if (value < prefixMask) {
            buffer.P(value);
            return;
        }
        buffer.P(prefixMask);
        int remaining;
        for (remaining = value - prefixMask; remaining >= 128; remaining >>>= 7) {
            buffer.P(0x80 | remaining & 0x7f);
        }
        buffer.P(remaining);
    }

    @Override
    public void start() {
    }

    @Override
    public void h(int value) {
    }

    @Override
    public Object i() {
        switch (this.kind) {
            case 23: {
                n4.g_2 store = (n4.g_2) (n4.c_2) this.target;
                // Kind 23 deletes events whose timestamp_ms is below store.b.v() minus store.d.d
                // and returns the deleted row count. For example, 1000000 minus 600000 removes
                // rows stamped before 400000.
                long cutoff = store.b.v() - store.d.d;
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                int deleted;
                try {
                    deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction in finally commits only if setTransactionSuccessful was
                    // reached, so an exception from delete or the query rolls back.
                    database.endTransaction();
                }
                return deleted;
            }
            default: {
                // Any other kind reads, inside a transaction, each distinct transport context that
                // has at least one event. After the transaction ends it calls uploader.c.a on each
                // context with 1 and false, and returns null.
                m4.h uploader = (m4.h) this.target;
                SQLiteDatabase database = ((n4.g_2) uploader.b).a();
                database.beginTransaction();
                List list;
                try {
                    list = (List) n4.g_2.p(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), n4.d_2.a);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                for (h4.b_2 transportContext : (List<h4.b_2>) list) {
                    uploader.c.a(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void o(int value) {
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            // Kind 5 is the completion callback created in the default branch below, and it
            // ignores the result.
            case 5:
                Void ignored = (Void) result;
                return;
            default:
                // The default kind receives a d0.s_2 and passes encoder.r.u() to its b. A buffer
                // whose f flag is already set is rejected; otherwise h is set and c() is called.
                // Then a kind-5 dispatcher wrapping this one is registered through J.k_2 on
                // inputBuffer.d, with encoder.i passed along.
                d0.s_2 inputBuffer = (d0.s_2) result;
                d0.B_2 encoder = (d0.B_2) this.target;
                inputBuffer.b(encoder.r.u());
                if (inputBuffer.f.get()) {
                    throw new IllegalStateException("The buffer is submitted or canceled.");
                }
                inputBuffer.h = true;
                inputBuffer.c();
                J.k_2.a(J.k_2.f(inputBuffer.d), new ActionDispatcher(5, this), encoder.i);
                return;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 5:
                // Kind 5 reaches the encoder through the target of the dispatcher it wraps. A
                // MediaCodec.CodecException is reported with code 1 and any other failure with
                // code 0, each with the throwable's message.
                d0.B_2 encoder = (d0.B_2) ((ActionDispatcher) this.target).target;
                if (throwable instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException codecException = (MediaCodec.CodecException) throwable;
                    encoder.b(1, codecException.getMessage(), codecException);
                    return;
                } else {
                    encoder.b(0, throwable.getMessage(), throwable);
                    return;
                }
            default:
                ((d0.B_2) this.target).b(0, "Unable to acquire InputBuffer.", throwable);
                return;
        }
    }

    @Override
    public void onFail(String errorDescription) {
        Log.e("HuaweiAdPlugin", "Consent update failed: ".concat(errorDescription));
    }

    @Override
    public void onSuccess(ConsentStatus consentStatus, boolean needConsent, List list) {
        StringBuilder sb = new StringBuilder("Consent update success: status=");
        sb.append(consentStatus);
        sb.append(" isNeedConsent=");
        // personalized becomes false only when consent is needed and the status is not
        // PERSONALIZED. With needConsent false it stays true for any status; with needConsent
        // true, any other status gives false. The flag is stored in the plugin's preferences, and
        // apply() writes it asynchronously.
        boolean personalized = true;
        sb.append(needConsent);
        Log.i("HuaweiAdPlugin", sb.toString());
        if (needConsent && consentStatus != ConsentStatus.PERSONALIZED) {
            personalized = false;
        }
        StringBuilder sb2 = new StringBuilder("consent -> personalized=");
        sb2.append(personalized);
        sb2.append(" (needConsent=");
        sb2.append(needConsent);
        sb2.append(", status=");
        sb2.append(consentStatus);
        sb2.append(')');
        Log.i("HuaweiAdPlugin", sb2.toString());
        ((HuaweiAdPlugin) this.target).getPrefs().edit().putBoolean("consent_status_personalized", personalized).apply();
    }
}
