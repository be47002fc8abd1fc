/*
 * Checks that Gson fills MetricsConfig from JSON with view_limit mapped onto viewLimit, and that
 * absent fields keep Java defaults: 0 for the int, null for the filter and window fields.
 */
package metrics.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class MetricsConfigTest {

    @Test
    public void missingFieldsReadAsDefaults() {
        MetricsConfig config = new Gson().fromJson("{\"enabled\":true,\"view_limit\":{\"wifi\":5}}", MetricsConfig.class);
        assertTrue(config.enabled);
        assertEquals(5, config.viewLimit.wifi);
        assertEquals(0, config.viewLimit.device);
        assertNull(config.aggregationFilters);
        assertNull(config.aggregationTimeWindows);
    }
}
