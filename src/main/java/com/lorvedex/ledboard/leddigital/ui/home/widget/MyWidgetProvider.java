/*
 * Redraws each home-screen widget instance from saved preferences: the scrolling text, the
 * background image resource, and a text colour picked from a numbered palette. onUpdate walks the
 * given IDs, and for each one updateWidget builds a fresh RemoteViews and pushes it to the widget
 * manager. Nothing is kept between calls, so each update reads the preferences again.
 */
package com.lorvedex.ledboard.leddigital.ui.home.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.lorvedex.ledboard.leddigital.R;

import util.PreferenceStore;

public class MyWidgetProvider extends AppWidgetProvider {

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        // When no SCROLL_TEXT is saved, the widget shows the hello_world string.
        String text = PreferenceStore.getString(context,"SCROLL_TEXT", context.getString(R.string.hello_world));
        views.setTextViewText(R.id.tvScrollingText, text);

        // The saved value is used directly as a drawable resource ID, with img_background_1 as the
        // fallback.
        int background = PreferenceStore.getInt(context, "SCROLL_BACKGROUND",R.drawable.img_background_1);
        views.setImageViewResource(R.id.ivBackgroundWidget, background);

        int color;

        // Colour codes 1 to 12 each map to one palette colour. Code 6, a missing value (which
        // defaults to 6) and any code outside 1–12 all land in default; for example, a stored 0
        // gives color6_gradient_2. Code 1 takes the gradient_3 shade, while the others take
        // gradient_2.
        switch (PreferenceStore.getInt(context,"SCROLL_COLOR",6)){
            case 1:
                color = context.getResources().getColor(R.color.color1_gradient_3);
                break;
            case 2:
                color = context.getResources().getColor(R.color.color2_gradient_2);
                break;
            case 3:
                color = context.getResources().getColor(R.color.color3_gradient_2);
                break;
            case 4:
                color = context.getResources().getColor(R.color.color4_gradient_2);
                break;
            case 5:
                color = context.getResources().getColor(R.color.color5_gradient_2);
                break;
            // Although default sits between cases 5 and 7, it ends in break and catches only codes
            // that no case names.
            default:
                color = context.getResources().getColor(R.color.color6_gradient_2);
                break;
            case 7:
                color = context.getResources().getColor(R.color.color7_gradient_2);
                break;
            case 8:
                color = context.getResources().getColor(R.color.color8_gradient_2);
                break;
            case 9:
                color = context.getResources().getColor(R.color.color9_gradient_2);
                break;
            case 10:
                color = context.getResources().getColor(R.color.color10_gradient_2);
                break;
            case 11:
                color = context.getResources().getColor(R.color.color11_gradient_2);
                break;
            case 12:
                color = context.getResources().getColor(R.color.color12_gradient_2);
                break;
        }
        views.setTextColor(R.id.tvScrollingText, color);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty ID array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
