/*
 * Stand-in for the OneSignal push SDK (not resolvable here: it needs Play services). Starting it
 * does nothing; no notifications arrive.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
