/*
 * Checks the settings screen's taobao binding and links, and the phone change screen, reading each
 * outcome from toasts. toastAfter ties each tap to the toast it causes. change runs a phone
 * change, fetching the old number's code first and optionally trying each refusal. The test then
 * changes the number back.
 */
package com.dradenor.app;

import static com.dradenor.app.TaobaoPageTest.api;
import static com.dradenor.app.TaobaoPageTest.assertOpens;
import static com.dradenor.app.TaobaoPageTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenor.app.activity.BindActivity;
import com.dradenor.app.activity.SetActivity;
import com.dradenor.app.common.ACache;
import com.dradenor.app.my.ResetPasswordActivity;
import com.dradenor.app.my.ResetPhoneActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
        // Each test starts with no taobao user id property, so a bind tap fails until a test sets
        // it.
        System.clearProperty("taobao.userid");
    }

    /** The toast that tapping the view leads to. */
    private static String toastAfter(View v) throws Exception {
        // Counting shown toasts, rather than comparing text, catches a new toast even when it
        // repeats the latest one.
        final int shown = ShadowToast.shownToastCount();
        Shop.click(v);
        Shop.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsShowTheTaobaoBindingBindAndUnbindItAndOpenTheirScreens() throws Exception {
        // Opening settings without a login ends in the expired login toast.
        Robolectric.buildActivity(SetActivity.class).setup();
        Shop.idleUntil(() -> "登录信息已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        Shop.login("13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        final TextView tb = set.findViewById(R.id.tv_tb);
        Shop.idleUntil(() -> "淘宝授权：未绑定".equals(tb.getText().toString()));
        // While unbound and without a taobao user id, the tap only asks for authorization; with
        // the property set, the same tap binds, and a third tap unbinds.
        assertEquals("请您进行淘宝授权后再进行操作", toastAfter(tb));
        System.setProperty("taobao.userid", "88123456");
        assertEquals("绑定成功", toastAfter(tb));
        assertEquals("淘宝授权：已绑定", tb.getText().toString());
        // After binding, the whetherBindingTaobao answer carries the bound tb_uid.
        assertTrue(api("whetherBindingTaobao").contains("\"tb_uid\":\"125634\""));
        assertEquals("解绑成功", toastAfter(tb));
        assertEquals("淘宝授权：未绑定", tb.getText().toString());

        Shop.click(set.findViewById(R.id.tv_phone));
        assertOpens(set, ResetPhoneActivity.class);
        Shop.click(set.findViewById(R.id.tv_zfb));
        assertOpens(set, BindActivity.class);
        Shop.click(withText(set.getWindow().getDecorView(), "修改密码"));
        assertOpens(set, ResetPasswordActivity.class);
        assertEquals(View.GONE, set.findViewById(R.id.tv_address).getVisibility());
        Shop.click(set.findViewById(R.id.tv_left));
        assertTrue(set.isFinishing());
    }

    /** Changes the logged-in user's phone through the screen; the old phone's code is asked first. */
    private static ResetPhoneActivity change(String phone, boolean refusals) throws Exception {
        ResetPhoneActivity r = Robolectric.buildActivity(ResetPhoneActivity.class).setup().get();
        EditText newPhone = r.findViewById(R.id.et_newpsd_sure);
        EditText oldCode = r.findViewById(R.id.et_oldpsd);
        EditText newCode = r.findViewById(R.id.et_newpsd_sure1);
        // The sent code is read from the toast by stripping its 验证码已发送： prefix.
        String old = toastAfter(r.findViewById(R.id.get_old_sms)).replace("验证码已发送：", "");
        if (refusals) {
            // Refusals are checked in order: no new phone, a seven-digit number, and a phone
            // another account already uses.
            assertEquals("请输入新手机号", toastAfter(r.findViewById(R.id.get_new_sms)));
            newPhone.setText("1380000");
            assertEquals("手机号格式不正确", toastAfter(r.findViewById(R.id.get_new_sms)));
            newPhone.setText("13800000002");
            assertEquals("该手机号已注册", toastAfter(r.findViewById(R.id.get_new_sms)));
        }
        newPhone.setText(phone);
        String code = toastAfter(r.findViewById(R.id.get_new_sms)).replace("验证码已发送：", "");
        assertTrue(code.matches("\\d{6}"));
        if (refusals) {
            // An x prefix makes each code wrong in turn, and each refusal names the code that
            // failed.
            oldCode.setText("x" + old);
            newCode.setText(code);
            assertEquals("原手机验证码错误", toastAfter(r.findViewById(R.id.tv_setpsd)));
            oldCode.setText(old);
            newCode.setText("x" + code);
            assertEquals("新手机验证码错误", toastAfter(r.findViewById(R.id.tv_setpsd)));
        }
        oldCode.setText(old);
        newCode.setText(code);
        assertEquals("手机号更换成功", toastAfter(r.findViewById(R.id.tv_setpsd)));
        assertTrue(r.isFinishing());
        return r;
    }

    @Test
    public void phoneChangeNeedsBothCodesAndAFreeValidPhone() throws Exception {
        Shop.login("13800000003");
        ResetPhoneActivity r = change("13900000003", true);
        // The cached accout value follows the new phone.
        assertEquals("13900000003", ACache.get(r).getAsString("accout"));
        Shop.login("13900000003");
        // Changing back, without refusals, restores the account's number 13800000003.
        change("13800000003", false);
        r = Robolectric.buildActivity(ResetPhoneActivity.class).setup().get();
        // A fresh screen closes with tv_left.
        Shop.click(r.findViewById(R.id.tv_left));
        assertTrue(r.isFinishing());
    }
}
