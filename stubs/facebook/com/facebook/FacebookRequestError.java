// Stand-in for the Facebook SDK's Graph API error: the message FacebookStandIn answered with.
package com.facebook;

public final class FacebookRequestError {

    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
