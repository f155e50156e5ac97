package com.unity3d.scar.adapter.common;

/** The SCAR adapter's error handler, handed in by the SDK that loads the adapter. */
public interface c_2 {
}
