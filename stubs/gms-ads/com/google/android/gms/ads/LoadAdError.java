// Stand-in for Google Mobile Ads' load error.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * The SDK's LoadAdError prints as JSON instead.
     */
    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
