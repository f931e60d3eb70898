/*
 * Tests logging in against the test shop server. A wrong password must leave the welcome screen
 * open with the server's message as a toast and no token stored. A successful login through
 * Shop.login must store the token and user fields in SPUtils, ACache and the application object,
 * and call the login hook of an already open screen exactly once. That screen is the OpenScreen
 * subclass, which replaces the hook with a counter.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;

import com.dradenor.app.activity.CouponGoodsListActivity;
import com.dradenor.app.common.ACache;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.login.WelActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** An open screen that counts the logins it hears of. */
    public static class OpenScreen extends CouponGoodsListActivity {
        /**
         * Starts at 0 and goes up by one on each call to the hook.
         */
        int logins;

        @Override
        protected void ReceiverIsLoginMessage() {
            logins++;
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        final WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        ((EditText) wel.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) wel.findViewById(R.id.et_psd)).setText("wrong");
        // The server's reply comes back asynchronously, so the test waits for its toast below.
        wel.findViewById(R.id.tv_login).performClick();
        Shop.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wel.isFinishing());
        // The empty default means no token was stored for the refused login.
        assertEquals("", SPUtils.getStringData(wel, "token", ""));
    }

    @Test
    public void rightPasswordStoresTheLoginAndTellsOpenScreens() throws Exception {
        // The screen is built before the login so that it is already open when the login is
        // announced.
        OpenScreen open = Robolectric.buildActivity(OpenScreen.class).setup().get();
        Shop.login("13800000002");
        Context app = RuntimeEnvironment.getApplication();
        String token = SPUtils.getStringData(app, "token", "");
        assertFalse(token.isEmpty());
        ACache cache = ACache.get(app);
        assertEquals(token, cache.getAsString("token"));
        assertEquals("1002", cache.getAsString("uid"));
        assertEquals("2", cache.getAsString("group_id"));
        assertEquals("13800000002", cache.getAsString("accout"));
        // The user's rate is stored as the int 80.
        assertEquals(80, SPUtils.getIntData(app, "rate", 0));
        assertEquals("1002", CaiNiaoApplication.getInstances().uid);
        assertEquals("Y", CaiNiaoApplication.getUserInfoBean().user_msg.is_share_vip);
        // The open screen must hear exactly one login, neither none nor a repeat.
        assertEquals(1, open.logins);
    }
}
