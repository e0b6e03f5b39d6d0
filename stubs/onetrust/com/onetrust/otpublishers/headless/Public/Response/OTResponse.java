// Stand-in for OneTrust's response to a start request.
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    public final String responseType;
    public final int responseCode;
    public final String responseMessage;

    public OTResponse(String responseType, int responseCode, String responseMessage) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        return responseType + " " + responseCode + ": " + responseMessage;
    }
}
