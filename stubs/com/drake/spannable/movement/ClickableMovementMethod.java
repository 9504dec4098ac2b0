// Stand-in for drake Spannable's com.drake.spannable.movement.ClickableMovementMethod: lets ClickableSpans in a
// TextView receive taps.
package com.drake.spannable.movement;

import android.text.method.LinkMovementMethod;

public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }
}
