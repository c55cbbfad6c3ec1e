/*
 * Robolectric tests that drive a task built on y over a fresh n. They check which ids its payload
 * carries as settings are switched on, how a request goes through a replaceable transport to the
 * callback, and that a.a(context).b() returns an account only once one is saved in shared
 * preferences.
 */
package com.applovin.impl.sdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.network.a.c_2;
import com.google.android.gms.auth.api.signin.a.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkStandInsTest {
    private final n sdk = new n();
    /**
     * The anonymous subclass fixes the hooks the tests rely on: m gives the name "probe", n adds a
     * "shared" entry holding the payload's key count at that moment, and p returns 3.
     */
    private final y task = new y("probe", sdk) {
        protected String m() {
            return "probe";
        }

        protected void n(JSONObject payload) {
            // The assertions below show that n sees the payload after the ids are in it, so
            // "shared" counts them.
            com.applovin.impl.sdk.utils.j.u(payload, "shared", payload.length(), sdk);
        }

        protected int p() {
            return 3;
        }
    };

    @Test
    public void payloadHoldsSharedIdsOnlyWhenTheirSettingsAreOn() {
        sdk.cuid = "c";
        sdk.compassRandomToken = "t1";
        sdk.applovinRandomToken = "t2";
        // All three values are set, but with no setting on the test expects only shared at 0.
        assertEquals("{\"shared\":0}", task.q().toString());
        sdk.settings.put(b.B2, true);
        // With b.B2 on, cuid joins and shared becomes 1.
        assertEquals("{\"cuid\":\"c\",\"shared\":1}", task.q().toString());
        sdk.settings.put(b.D2, true);
        assertEquals("t1", task.q().opt("compass_random_token"));
        // Three keys: cuid, compass_random_token, and shared at 2.
        assertEquals(3, task.q().length());
        sdk.settings.put(b.F2, true);
        assertEquals("t2", task.q().opt("applovin_random_token"));
        // All three ids are present, so shared counts 3.
        assertEquals(3, task.q().opt("shared"));
        sdk.cuid = "";
        // With cuid emptied, the test expects it dropped: the two tokens and shared make three
        // keys.
        assertEquals(3, task.q().length());
    }

    @Test
    public void requestPostsThePayloadAndReportsItsResult() {
        List<Object> results = new ArrayList<>();
        // Records a failure as its int code and a success as the response's ok value joined to the
        // status, so one list shows the order of calls.
        c_2<JSONObject> callback = new c_2<JSONObject>() {
            public void a(int errorCode) {
                results.add(errorCode);
            }

            public void c(JSONObject response, int statusCode) {
                results.add(response.opt("ok") + "/" + statusCode);
            }
        };
        JSONObject payload = new JSONObject();
        List<com.applovin.impl.sdk.network.b> sent = new ArrayList<>();
        // The first transport keeps the request, writes ok=1 into the response and returns 200.
        sdk.q().transport = (request, response) -> {
            sent.add(request);
            com.applovin.impl.sdk.utils.j.u(response, "ok", 1, sdk);
            return 200;
        };
        task.o(payload, callback);
        // The second transport returns -102 and touches nothing, which the test expects to arrive
        // at a as an error code.
        sdk.q().transport = (request, response) -> -102;
        task.o(payload, callback);
        assertEquals("POST", sent.get(0).httpMethod);
        assertEquals(payload, sent.get(0).body);
        // The expected URL ends with the name that m() returns.
        assertEquals("https://primary.example/probe", sent.get(0).url);
        // Success first, then failure, in call order.
        assertEquals(List.of("1/200", -102), results);
    }

    @Test
    public void signInStoreReturnsTheSavedDefaultAccount() {
        Context context = ApplicationProvider.getApplicationContext();
        // Resets the static field d, so the first a.a(context) call below starts without a value
        // left by another test.
        ReflectionHelpers.setStaticField(a.class, "d", null);
        assertNull(a.a(context).b());
        // commit writes synchronously, so the next lookup sees both the default id and the account
        // JSON stored under the key ending in that id.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"ola@example.com\"}").commit();
        assertEquals("ola@example.com", a.a(context).b().email);
    }
}
