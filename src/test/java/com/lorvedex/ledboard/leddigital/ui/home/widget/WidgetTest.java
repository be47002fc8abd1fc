/*
 * Checks that the home-screen widget shows the saved text, text shade and background, whether
 * drawn by the widget provider on a system update or pushed from home's widget button. home()
 * swaps the widget manager's service for a proxy that turns updateAppWidgetProvider into
 * updateAppWidget for every placed id of that provider, so widgets are created before an update.
 * systemUpdate sends the update broadcast straight to the provider, and assertWidget reads back
 * the view the shadow manager built for an id.
 */
package com.lorvedex.ledboard.leddigital.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;

import dialog.WidgetAddedDialog;
import util.PreferenceStore;

/**
 * A fixed screen size gives home's views the same measurements on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /** Home, with the system's widget service played: a provider-wide update reaches its placed widgets. */
    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets home's posted startup work run for 100 ms before the service is replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The proxy acts only on updateAppWidgetProvider, looking up that provider's placed ids
        // and updating each with the given views; every other call returns null.
        ReflectionHelpers.setField(AppWidgetManager.getInstance(home), "mService", Proxy.newProxyInstance(
                IAppWidgetService.class.getClassLoader(), new Class<?>[]{IAppWidgetService.class}, (p, m, args) -> {
                    if (m.getName().equals("updateAppWidgetProvider")) {
                        manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                    }
                    return null;
                }));
        return home;
    }

    private void systemUpdate(int... ids) {
        // Calls the provider's onReceive directly with the system's update broadcast and the ids
        // to redraw.
        new MyWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
    }

    private void assertWidget(int id, String text, int shade, int background) {
        View widget = shadowOf(manager).getViewFor(id);
        TextView label = widget.findViewById(R.id.tvScrollingText);
        assertEquals(text, label.getText().toString());
        assertEquals(app.getColor(shade), label.getCurrentTextColor());
        ImageView image = widget.findViewById(R.id.ivBackgroundWidget);
        // The background is checked by the drawable resource the image was created from.
        assertEquals(background, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void widgetButtonPushesSavedTextColourAndBackgroundToThePlacedWidget() {
        int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        HomeActivity home = home();
        home.binding.inputText.setText("SALE");
        // Position 4 in the colour list yields colour 5's shade, and position 2 in the backgrounds
        // yields img_background_2.
        home.binding.colorRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        home.binding.backgroundRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        home.binding.widgetButton.performClick();
        assertWidget(id, "SALE", R.color.color5_gradient_2, R.drawable.img_background_2);
        // Pushing to the widget also shows the WidgetAddedDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WidgetAddedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void providerUpdateDrawsEachPlacedWidgetFromSavedSettings() {
        int[] ids = shadowOf(manager).createWidgets(MyWidgetProvider.class, R.layout.widget_layout, 2);
        PreferenceStore.putString(app, "SCROLL_TEXT", "SALE");
        PreferenceStore.putInt(app, "SCROLL_COLOR", 5);
        // Stored as a drawable resource id, which the provider draws as the widget background.
        PreferenceStore.putInt(app, "SCROLL_BACKGROUND", R.drawable.img_background_2);
        // One update redraws both ids.
        systemUpdate(ids);
        for (int id : ids) assertWidget(id, "SALE", R.color.color5_gradient_2, R.drawable.img_background_2);
    }

    @Test
    public void guideOpensFromHomeAndItsCloseButtonReturns() {
        HomeActivity home = home();
        home.binding.widgetGuideButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WidgetGuideActivity.class.getName(), intent.getComponent().getClassName());
        WidgetGuideActivity guide = Robolectric.buildActivity(WidgetGuideActivity.class, intent).setup().get();
        guide.binding.ivGone.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void textShadeFollowsSavedColourAndUnknownOnesGetColourSix() {
        int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        HomeActivity home = home();
        // Saved colour 1 maps to its gradient_3 shade and colours 2 to 12 to gradient_2; 99,
        // outside that range, falls back to colour 6's shade.
        int[] saved = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 99};
        int[] shades = {R.color.color1_gradient_3, R.color.color2_gradient_2, R.color.color3_gradient_2,
                R.color.color4_gradient_2, R.color.color5_gradient_2, R.color.color6_gradient_2,
                R.color.color7_gradient_2, R.color.color8_gradient_2, R.color.color9_gradient_2,
                R.color.color10_gradient_2, R.color.color11_gradient_2, R.color.color12_gradient_2,
                R.color.color6_gradient_2};
        // Text and background are never saved here, so the widget shows the hello_world text on
        // img_background_1.
        String text = app.getString(R.string.hello_world);
        // Provider and home button in turn, each over the other's last colour.
        for (int i = 0, j = saved.length - 1; i < saved.length; i++, j--) {
            // i walks forward and j backward; the first pass writes colour 1 through the provider,
            // then 99 through home's button, so each path starts from a shade the other drew.
            PreferenceStore.putInt(app, "SCROLL_COLOR", saved[i]);
            systemUpdate(id);
            assertWidget(id, text, shades[i], R.drawable.img_background_1);
            PreferenceStore.putInt(app, "SCROLL_COLOR", saved[j]);
            home.binding.widgetButton.performClick();
            assertWidget(id, text, shades[j], R.drawable.img_background_1);
        }
    }
}
