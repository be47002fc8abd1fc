package com.lorvedex.ledboard.leddigital.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ads.sapp.admob.r_2;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.service.MyFirebaseMessagingService;
import com.lorvedex.ledboard.leddigital.ui.permission.PermissionActivity;
import com.lorvedex.ledboard.leddigital.ui.setting.SettingActivity;
import com.lorvedex.ledboard.leddigital.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // home's LED view sizes its text by real font metrics
public class WelcomeBackTest {

    @Before
    public void resumeOn() {
        r_2.G().C(); // as the splash leaves it when resume_wb is on
    }

    @After
    public void reset() {
        r_2.G().z();
        ConstantRemote.isBackGround = ConstantRemote.isComeBackFromSetting = ConstantRemote.isShowWelcome = false;
    }

    /** Sends the app (this one screen) to the background and back; tells whether welcome-back was opened. */
    private static boolean backgroundAndReturn(ActivityController<? extends Activity> screen) {
        screen.pause().stop().restart().resume();
        return welcomeOpened(screen.get());
    }

    private static boolean welcomeOpened(Activity from) {
        boolean opened = false;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            opened |= next.getComponent() != null
                    && next.getComponent().getClassName().equals(WelcomeBackActivity.class.getName());
        }
        return opened;
    }

    @Test
    public void returnToHomeShowsWelcomeBackOnceAndContinueCloses() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(backgroundAndReturn(home));

        ActivityController<WelcomeBackActivity> welcome = Robolectric.buildActivity(WelcomeBackActivity.class).setup();
        home.pause().stop(); // covered by the welcome-back screen
        welcome.pause().stop(); // to the background again while it is still up
        home.restart(); // the return lands on home: no second copy
        welcome.restart().resume();
        assertFalse(welcomeOpened(welcome.get()) || welcomeOpened(home.get()));

        welcome.get().binding.clContinue.performClick();
        assertTrue(welcome.get().isFinishing());
        welcome.pause().stop().destroy();
        assertFalse(ConstantRemote.isShowWelcome); // the next return may show it again
    }

    @Test
    public void noWelcomeBackAfterShareOrSettingsOrOverSplash() {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        setting.get().binding.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting.get()).getNextStartedActivity().getAction());
        assertFalse(backgroundAndReturn(setting));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        setting.pause().stop().destroy(); // back to home, as the app goes from one screen to the next
        ConstantRemote.isComeBackFromSetting = true; // e.g. the app details page opened by the app
        assertFalse(backgroundAndReturn(home));
        assertFalse(ConstantRemote.isComeBackFromSetting);
        r_2.G().z();
        assertFalse(backgroundAndReturn(home)); // resume off
        r_2.G().C();
        assertTrue(backgroundAndReturn(home));
        ConstantRemote.isShowWelcome = false;

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        home.pause().stop().destroy();
        r_2.G().C(); // the splash turns resume off; it stays excluded even when on
        assertFalse(backgroundAndReturn(splash));
    }

    @Test
    public void permissionAnsweredInTheSystemDialogDoesNotSwallowTheNextReturn() {
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class).setup();
        permission.get().binding.storageSwitch.performClick();
        permission.pause(); // the system's permission dialog covers the screen; the app does not leave
        permission.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        permission.resume();
        permission.get().binding.skipButton.performClick();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        permission.pause().stop().destroy();
        assertTrue(backgroundAndReturn(home));
    }

    @Test
    public void messagingServiceTakesTokenAndMessage() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Hello").addData("body", "World").build());
    }
}
