/*
 * Calls BaseMiddle directly against a stub route and collects the outcome in a Replies object,
 * without any screen involved.
 */
package me.dorbevo.talk.android.phone.middle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;
import testsupport.Replies;
import testsupport.Screens;

/** The network layer's paths no screen test takes: form fields are encoded whole, and a server error reply fails. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    @Test
    public void formFieldsAreSentAndAnErrorReplyFails() {
        // The route throws on every request, so the call can only end on the failure path.
        backend.route("/test/broken", (p, b) -> {
            throw new IllegalStateException("broken");
        });
        Replies replies = new Replies();
        HashMap<String, String> params = new HashMap<>();
        // The value mixes non-ASCII text, a space and an ampersand. In form encoding an unescaped
        // & ends the field, and the server would then read only the part before it.
        params.put("name", "李雷 & Han");
        new BaseMiddle(replies, RuntimeEnvironment.getApplication()).send("http://api.service.example/test/broken", 42, params, new com.BRIMELOR.base.BaseBean());
        replies.await();
        assertTrue(replies.failed);
        // The request code 42 passed to send must come back unchanged with the failure.
        assertEquals(42, replies.code);
        assertEquals("李雷 & Han", backend.lastRequest("/test/broken").get("name"));
    }
}
