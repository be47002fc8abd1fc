// Stand-in for com.google.android.gms.ads.query.QueryInfo (play-services-ads is not served here).
package com.google.android.gms.ads.query;

public class QueryInfo {
}
