/*
 * Drives the change password screen for a logged-in account through each refusal and then a
 * success. A second screen changes the password back. Each case is one submit, which fills the
 * fields, taps and waits for the expected toast.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dradenor.app.my.ResetPasswordActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    /** Fills the three fields, taps the button and waits for the toast. */
    private static void submit(ResetPasswordActivity screen, String old, String psd, String again, String toast) throws Exception {
        ((EditText) screen.findViewById(R.id.et_oldpsd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newpsd_sure)).setText(psd);
        ((EditText) screen.findViewById(R.id.et_newpsd_sure1)).setText(again);
        // Clearing toasts first stops an earlier toast with the same text, such as a previous
        // 原密码错误, from ending the wait early.
        ShadowToast.reset();
        Shop.click(screen.findViewById(R.id.tv_setpsd));
        Shop.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOneAndTwoEqualNewOnes() throws Exception {
        // This account's password is 123456 at the start, as the later success shows.
        Shop.login("13800000003");
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Refusals in order: empty new fields, unequal new fields, then a wrong old one; the
        // screen stays open after each.
        submit(screen, "123456", "", "", "请输入原密码和新密码");
        submit(screen, "123456", "654321", "654320", "两次输入的新密码不一致");
        submit(screen, "111111", "654321", "654321", "原密码错误");
        assertFalse(screen.isFinishing());
        submit(screen, "123456", "654321", "654321", "修改成功");
        assertTrue(screen.isFinishing());
        // the server now holds the new one: changing it back needs it
        screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        submit(screen, "123456", "123456", "123456", "原密码错误");
        // Changing back with 654321 leaves the account at 123456 again.
        submit(screen, "654321", "123456", "123456", "修改成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backCloses() throws Exception {
        // No login is needed to show the title and close the screen with tv_left.
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertEquals("修改密码", ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        Shop.click(screen.findViewById(R.id.tv_left));
        assertTrue(screen.isFinishing());
    }
}
