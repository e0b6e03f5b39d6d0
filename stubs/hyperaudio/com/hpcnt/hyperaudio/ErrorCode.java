// Stand-in for the hyperaudio resampler: linear resampling of 16-bit PCM in plain Java.
package com.hpcnt.hyperaudio;

public enum ErrorCode { OK, INVALID_ARGUMENT }
