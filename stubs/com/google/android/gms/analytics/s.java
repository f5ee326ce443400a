// Stand-in for Google Analytics' screen-view hit builder (shrunk name s).
package com.google.android.gms.analytics;

import java.util.Map;

public class s {
    public Map<String, String> a() {
        return Map.of("&t", "screenview");
    }
}
