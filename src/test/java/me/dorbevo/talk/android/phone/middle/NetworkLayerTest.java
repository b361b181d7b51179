package me.dorbevo.talk.android.phone.middle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;

import me.dorbevo.talk.android.phone.bean.AreaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;
import testsupport.Replies;
import testsupport.Screens;

/** A middle's request reaches the backend and its reply comes back as the bean, or as onFailed. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    @Test
    public void replyArrivesAsTheBean() {
        Replies replies = new Replies();
        new RegistMiddle(replies, RuntimeEnvironment.getApplication()).getArea();
        replies.await();
        assertFalse(replies.failed);
        assertEquals(RegistMiddle.GET_AREA, replies.code);
        AreaBean area = (AreaBean) replies.result;
        assertEquals(1, area.getStatus());
        assertEquals("浙江省", area.getData().get(0).getName());
        assertEquals("330106", area.getData().get(0).getCity().get(0).getArea().get(0).getCode());
        assertNotNull(backend.lastRequest("/region/area"));
    }

    @Test
    public void formFieldsAreSentAndAnErrorReplyFails() {
        backend.route("/test/broken", (p, b) -> {
            throw new IllegalStateException("broken");
        });
        Replies replies = new Replies();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "李雷 & Han");
        new BaseMiddle(replies, RuntimeEnvironment.getApplication()).send("http://api.service.example/test/broken", 42, params, new com.BRIMELOR.base.BaseBean());
        replies.await();
        assertTrue(replies.failed);
        assertEquals(42, replies.code);
        assertEquals("李雷 & Han", backend.lastRequest("/test/broken").get("name"));
    }

    @Test
    public void refusedConnectionFails() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            Replies replies = new Replies();
            new RegistMiddle(replies, RuntimeEnvironment.getApplication()).getArea();
            replies.await();
            assertTrue(replies.failed);
            assertEquals(RegistMiddle.GET_AREA, replies.code);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        }
    }
}
