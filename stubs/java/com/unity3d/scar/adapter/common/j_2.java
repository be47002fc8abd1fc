// Stand-in for the SCAR adapter base (j_2): query-info adapter (a), loaded ads by unit id (b), error handler (d).
package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adrequest.AdRequestInfo;
import queryinfo.ScarQueryInfoAdapter;

public abstract class j_2 {
    public ScarQueryInfoAdapter a;
    public final Map<String, Object> b = new HashMap<>();
    protected final d_2<l_2> d;

    public j_2(d_2<l_2> errorHandler) {
        d = errorHandler;
    }

    public abstract void c(Context context, AdRequestInfo adRequestInfo, g_2 listener);

    public abstract void e(Context context, AdRequestInfo adRequestInfo, h_2 listener);
}
