// Stand-in for Google Analytics (shrunk name l): trackers log their hits, nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class l {
    private static l instance;
    private final Context context;
    static boolean dryRun;

    private l(Context context) {
        this.context = context;
    }

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l(context.getApplicationContext());
        }
        return instance;
    }

    public v a(int configId) {
        try (XmlResourceParser parser = context.getResources().getXml(configId)) {
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    return new v(parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no ga_trackingId");
    }

    public void a(boolean dryRun) {
        l.dryRun = dryRun;
    }
}
