package com.lorvedex.ledboard.leddigital.ui.language;

import com.lorvedex.ledboard.leddigital.ui.intro.IntroActivity;

/**
 * First-run language choice, opened by the splash. It is LanguageActivity with one change:
 * Continue opens the intro instead of home.
 */
public class LanguageStartActivity extends LanguageActivity {

    public LanguageStartActivity() {
        nextActivity = IntroActivity.class;
    }
}
