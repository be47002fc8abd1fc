/*
 * Gson fills name and ads_id from the JSON keys "name" and "ads_id"; a key missing from the answer
 * leaves its getter returning null.
 */
package com.lorvedex.ledboard.leddigital.ads;

import com.google.gson.annotations.SerializedName;

/** One entry of the ads-id API's answer. */
public class AdsModel {
    @SerializedName("name")
    private String name;
    @SerializedName("ads_id")
    private String ads_id;

    public String getName() {
        return name;
    }

    public String getAds_id() {
        return ads_id;
    }
}
