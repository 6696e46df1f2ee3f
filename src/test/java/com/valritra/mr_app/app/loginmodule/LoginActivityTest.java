package com.valritra.mr_app.app.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.orange.android.app.R;
import com.tencent.smtt.sdk.WebView;
import com.valritra.mr_app.app.customview.TimeRunTextView;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;
import com.valritra.mr_app.app.splansh.mvp.ui.activity.SplanshActivity;
import com.valritra.mr_app.app.webviewpage.WebCommonActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.StartedScreens;
import com.valritra.mr_app.host.ViewTree;
import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.valritra.mr_app.stubserver.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

/** The login screen's jobs, from a fresh install, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set once in startServer and shared by every test, which read phones and sent codes from it.
     */
    private static ShopServer server;
    private final StartedScreens screens = new StartedScreens();
    /**
     * The login screen, opened fresh by openLogin before each test.
     */
    private LoginActivity login;

    @BeforeClass
    public static void startServer() {
        server = AppHost.server();
    }

    /** A fresh install started from its icon: the splash hands over to the login screen. */
    @Before
    public void openLogin() {
        server.setInitSteps(true, false, false, false);
        screens.add(AppHost.launchApp());
        // The splash starts the next screen on its own, so the test waits up to 10 seconds for
        // that intent and then opens it itself.
        Intent next = AppHost.nextStartedActivity(10000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        login = screens.open(next);
    }

    @After
    public void closeScreens() {
        // Puts all four steps back to true for the test classes that run later.
        server.setInitSteps(true, true, true, true);
        screens.closeAll();
    }

    private <T extends View> T view(int id) {
        return login.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        // Idling after setText lets anything the text change posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a Snackbar with this text on the screen. */
    private boolean shows(String message) {
        // Searches the content view, and the 10-second wait covers messages that follow a server
        // reply.
        return AppHost.waitFor(() -> ViewTree.showsMessage(login.findViewById(android.R.id.content), message), 10000);
    }

    private static void assertMainAt(String path, Intent next) {
        assertNotNull("no screen opened", next);
        assertEquals(WebMainActActivity.class.getName(), next.getComponent().getClassName());
        // Every login path in these tests expects the main screen at the same POSTFIX path.
        assertEquals(path, next.getStringExtra("POSTFIX"));
    }

    @Test
    public void phoneIsCheckedThenTheServerSendsACodeAndTheButtonCountsDown() {
        TimeRunTextView code = view(R.id.login_getmsgcode_tv);
        CharSequence label = code.getText();
        // A ten-digit number, one digit short, is refused with the format-error message.
        type(view(R.id.login_inputusername_et), "1380013800");
        click(code);
        assertTrue(shows("手机号格式错误"));

        String phone = server.shopkeeperPhone();
        type(view(R.id.login_inputusername_et), phone);
        click(code);
        // Waits both for the server to have issued a code for this phone and for the countdown to
        // disable the button.
        assertTrue(AppHost.waitFor(() -> server.lastSmsCode(phone) != null && !code.isEnabled(), 10000));
        // The label counts down from 60, one per second of looper time; after 60 more seconds (61
        // in all) the button is enabled again and shows its original label.
        assertEquals("60秒后重新获取", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isEnabled());
        assertEquals(label, code.getText());
    }

    @Test
    public void codeLoginChecksThenSavesTheSessionAndOpensMainAtTheSetUpStep() {
        String phone = server.shopkeeperPhone();
        type(view(R.id.login_inputusername_et), phone);
        View code = view(R.id.login_getmsgcode_tv);
        click(code);
        // The countdown starts once the server has answered (an earlier test's code may linger).
        assertTrue(AppHost.waitFor(() -> !code.isEnabled(), 10000));
        String sms = server.lastSmsCode(phone);
        View loginButton = view(R.id.login_loginbtn_tv);

        click(loginButton);
        // With the code field empty, the first press asks for a code, using the app's own string
        // resource.
        assertTrue(shows(login.getString(R.string.get_msgcode)));
        // Picks a code that surely differs from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(view(R.id.login_inputpassword_et), sms.equals("000000") ? "111111" : "000000");
        click(loginButton);
        // The agreement is checked before the code: with a wrong code and the box unticked, the
        // agreement message comes first.
        assertTrue(shows("请勾选用户协议"));
        ((CheckBox) view(R.id.login_agreement_cb)).setChecked(true);
        click(loginButton);
        // The wrong code is refused and nothing is saved, so HASLOGIN stays false.
        assertTrue(shows("验证码错误"));
        assertFalse(SPStaticUtils.getBoolean("HASLOGIN", false));

        type(view(R.id.login_inputpassword_et), sms);
        click(loginButton);
        // With the right code the main screen opens at the store-address path, matching the steps
        // set in openLogin.
        assertMainAt("/login/store-address", AppHost.nextStartedActivity(10000));
        assertTrue(login.isFinishing());
        assertTrue(SPStaticUtils.getBoolean("HASLOGIN", false));
        assertEquals(10001, SPStaticUtils.getLong("SHOPID"));
        assertEquals(20001, SPStaticUtils.getLong("USERID"));
        String token = SPStaticUtils.getString("AUTHTOKEN");
        assertFalse(token.isEmpty() || token.startsWith("Basic"));

        // The next start from the icon skips the login screen.
        screens.add(AppHost.launchApp());
        assertMainAt("/login/store-address", AppHost.nextStartedActivity(10000));
    }

    @Test
    public void visitorLogsInWithTheServersPhone() {
        click(view(R.id.login_tourist_tv));
        assertMainAt("/login/store-address", AppHost.nextStartedActivity(10000));
        assertTrue(SPStaticUtils.getBoolean("HASLOGIN", false));
        assertEquals(20002, SPStaticUtils.getLong("USERID"));
    }

    @Test
    public void loadingThatEndsAtOnceLeavesNoDialog() {
        // Hiding right after showing, with no idle in between, must leave no dialog fragment once
        // the queued work has run.
        login.showLoading();
        login.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void deleteIconShowsWithTextAndClearsThePhone() {
        EditText phone = view(R.id.login_inputusername_et);
        View delete = view(R.id.login_inputdelete_im);
        type(phone, "138");
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        assertEquals("", phone.getText().toString());
        // Clearing the phone hides the icon again.
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // Each link starts a web page screen; openedPage opens it and reads the URL it loaded.
        click(view(R.id.login_agreement_describe_tv));
        assertEquals("https://agreement.app.example/service.html", openedPage());
        click(view(R.id.login_agreement_privatesetting_tv));
        assertEquals("https://agreement.app.example/secret.html", openedPage());
    }

    /** Opens the WebCommonActivity the login screen started; returns the URL its web view loaded. */
    private String openedPage() {
        // Reads the next started intent at once, without waiting, since the click has already
        // idled the looper.
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), next.getComponent().getClassName());
        WebCommonActivity page = screens.open(next);
        return ((WebView) page.findViewById(R.id.commonweb_content)).getUrl();
    }

    @Test
    public void environmentDialogShowsAndStoresTheChoice() {
        click(view(R.id.switch_env));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog first shows the current environment, the online one in this test.
        assertEquals("线上环境", ((TextView) dialog.findViewById(R.id.tv_current_env)).getText().toString());

        TextView dev = dialog.findViewById(R.id.ll_dev);
        // The previous manager is kept and put back in finally, so later tests run with the JVM's
        // usual permissions.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            dev.performClick();
        } catch (SecurityException exitRefused) {
            // The dialog ends the process after the restart; the test's JVM must live on.
        } finally {
            System.setSecurityManager(previous);
        }
        // The clicked option's own label is what ApiConfig stores as the selected environment.
        assertEquals(dev.getText().toString(), ApiConfig.getSelectedEnv());
        Intent restart = shadowOf(AppHost.app()).getNextStartedActivity();
        // The restart goes back through the splash screen.
        assertEquals(SplanshActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** Refuses System.exit and allows everything else. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Thrown from inside System.exit, so the exit never happens and the click ends with
            // this exception instead.
            throw new SecurityException("exit " + status);
        }
    }
}
