/*
 * Robolectric tests of the app's start: the main screen's tab bar, the two user-agreement dialogs,
 * the home icon grid and the screens its icons open, and a notification tap that reopens the main
 * screen with a dialog. A class hook starts the shop server once, and before each test EventBus's
 * default bus is dropped so that no subscriber from an earlier test's activities is reached. Taps
 * go through Shop.click, which re-arms ButterKnife's double-tap guard before each tap and idles
 * the main looper after it.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradenor.app.activity.DialogActivityProtocol;
import com.dradenor.app.activity.DialogActivityProtocol2;
import com.dradenor.app.activity.DiscountCouponActivity;
import com.dradenor.app.activity.JdActivity;
import com.dradenor.app.activity.NewsActivity;
import com.dradenor.app.activity.SearchVphGoodsActivity;
import com.dradenor.app.activity.ShopActivity;
import com.dradenor.app.activity.WebViewActivity;
import com.dradenor.app.activity.ZeroBuyActivity;
import com.dradenor.app.fragments.HomeFragment;
import com.dradenor.app.widget.indicator.MagicIndicator;
import com.dradenor.app.wmm.NotificcationClickReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before any test of the class. Shop.start returns at once when its process is already
     * running or something already answers on port 443, so classes that share a run start the
     * server only once.
     */
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    /**
     * EventBus keeps its default bus in a static field that outlives each test's application.
     * Clearing the field makes the next getDefault build a new bus.
     */
    @Before
    public void bus() throws Exception {
        Shop.resetEventBus();
    }

    @Test
    public void freshStartShowsTabBarAndOpensAgreementUntilAgreed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.magic_indicator) instanceof MagicIndicator);
        // The shadow records each started intent instead of launching it, so the test reads the
        // agreement dialog's intent and builds that dialog itself from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DialogActivityProtocol2.class.getName(), next.getComponent().getClassName());
        DialogActivityProtocol2 dialog = Robolectric.buildActivity(DialogActivityProtocol2.class, next).setup().get();
        // After the user agrees, a second main screen built in the same test must start nothing.
        Shop.click(dialog.findViewById(R.id.txt_ok));
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void homeIconsOpenTheirScreensAndALinkIconItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the agreement intent that a fresh start records, so later reads see only what
        // the icons start.
        shadowOf(main).getNextStartedActivity();
        RecyclerView icons = null;
        // The home fragment's root view is the icon grid itself. If no HomeFragment is attached,
        // icons stays null and the wait below fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                icons = (RecyclerView) f.getView();
            }
        }
        final RecyclerView grid = icons;
        // The icons are filled in asynchronously, so the test waits for six adapter items and also
        // for six laid-out children, because getChildAt below needs the children to exist.
        Shop.idleUntil(() -> grid.getAdapter().getItemCount() == 6 && grid.getChildCount() == 6);
        assertEquals("唯品会", ((TextView) grid.getChildAt(0).findViewById(R.id.service_name)).getText().toString());
        // The screen expected for each icon position from 0 to 5, in the grid's order.
        Class<?>[] screens = {ShopActivity.class, SearchVphGoodsActivity.class, JdActivity.class, ZeroBuyActivity.class,
                DiscountCouponActivity.class, WebViewActivity.class};
        Intent next = null;
        for (int i = 0; i < screens.length; i++) {
            Shop.click(grid.getChildAt(i));
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // After the loop, next holds the sixth icon's intent, the link icon, which carries its
        // page's title and url as extras.
        assertEquals("领券教程", next.getStringExtra("title"));
        assertEquals("https://www.shop.example/wap.php/index/essay?article_id=101", next.getStringExtra("url"));
    }

    @Test
    public void recreatedStartDoesNotOpenAgreementAgain() {
        // recreate destroys and rebuilds the activity. The first read takes the intent left by the
        // first creation, and the second read shows that the rebuilt screen started nothing more.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void agreementOkClosesAndTextsOpenAgreementPage() throws Exception {
        DialogActivityProtocol2 dialog = Robolectric.buildActivity(DialogActivityProtocol2.class).setup().get();
        // The text body and the read link each open the agreement page, as assertAgreementPage
        // checks. Agreeing then only finishes the dialog.
        Shop.click(dialog.findViewById(R.id.content));
        assertAgreementPage(shadowOf(dialog).getNextStartedActivity());
        Shop.click(dialog.findViewById(R.id.tv_read));
        assertAgreementPage(shadowOf(dialog).getNextStartedActivity());
        Shop.click(dialog.findViewById(R.id.txt_ok));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void agreementCancelLeavesTheApp() throws Exception {
        DialogActivityProtocol2 dialog = Robolectric.buildActivity(DialogActivityProtocol2.class).setup().get();
        // An array, so that the anonymous security manager can write the status it sees; -1 means
        // that no exit was tried.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // This manager allows every permission but turns System.exit into a SecurityException
        // after recording its status, so the JVM that runs the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The exit's SecurityException may surface here or be caught inside the app. Either
            // way, the finally block restores the previous manager before any assertion can fail.
            Shop.click(dialog.findViewById(R.id.txt_cancle));
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(dialog.isFinishing());
        // Cancel must finish the dialog, start the home screen through an ACTION_MAIN intent with
        // CATEGORY_HOME, and call System.exit with status 0.
        Intent home = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void firstAgreementDialogCancelClosesAndContentOpensAgreement() throws Exception {
        // Unlike the second dialog, cancel here only finishes the dialog, and no exit is checked.
        DialogActivityProtocol dialog = Robolectric.buildActivity(DialogActivityProtocol.class).setup().get();
        Shop.click(dialog.findViewById(R.id.content));
        assertAgreementPage(shadowOf(dialog).getNextStartedActivity());
        Shop.click(dialog.findViewById(R.id.txt_cancle));
        assertTrue(dialog.isFinishing());
    }

    /**
     * Both agreement dialogs must open the same NewsActivity page, with this title and this
     * article url.
     */
    private static void assertAgreementPage(Intent intent) {
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户协议与隐私条款", intent.getStringExtra("title"));
        assertEquals("https://www.shop.example/wap.php/index/essay?article_id=1", intent.getStringExtra("url"));
    }

    @Test
    public void notificationTapOpensMainWithStoredTitleAndMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent().putExtra("title", "发货通知").putExtra("message", "您的订单已发货");
        // The receiver is called directly with the application as its context. Because that
        // context is not an activity, the started intent must carry FLAG_ACTIVITY_NEW_TASK.
        new NotificcationClickReceiver().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Building the main screen from that intent and idling the looper must show an AlertDialog
        // that holds the notification's title and message extras.
        Robolectric.buildActivity(MainActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(shown);
        assertEquals("发货通知", shadowOf(shown).getTitle().toString());
        assertEquals("您的订单已发货", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
