// Stand-in for the SCAR adapter's error type (l_2).
package com.unity3d.scar.adapter.common;

public class l_2 {
}
