// Stand-in for the EU consent helper: a(Activity) asks the player for consent, the flag a tells it was asked.
package com.google.games.basegameutils;

import android.app.Activity;

public class Cookies {
    public static boolean a;

    public static void a(Activity activity) {
        a = true;
    }
}
