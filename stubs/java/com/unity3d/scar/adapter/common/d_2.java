// Stand-in for the SCAR adapter's error handler type (d_2), handed to the loaders.
package com.unity3d.scar.adapter.common;

public interface d_2<T> {
}
