/*
 * Maps a JSON metrics configuration through Gson, each field bound to the key its annotation
 * names.
 */
package metrics.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MetricsConfig {

    /**
     * Keys missing here leave the field at 0.
     */
    public static class ViewLimit {
        @SerializedName("device")
        public int device;
        @SerializedName("wifi")
        public int wifi;
        @SerializedName("mobile")
        public int mobile;
    }

    @SerializedName("enabled")
    public boolean enabled;

    /**
     * Left null when the key is absent from the JSON, so callers must check.
     */
    @Nullable
    @SerializedName("view_limit")
    public ViewLimit viewLimit;

    @Nullable
    @SerializedName("aggregation_time_windows")
    public int[] aggregationTimeWindows;

    @Nullable
    @SerializedName("aggregation_filters")
    public String[] aggregationFilters;
}
