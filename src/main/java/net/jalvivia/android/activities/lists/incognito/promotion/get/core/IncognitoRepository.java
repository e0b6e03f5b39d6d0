/*
 * Supplies the incognito status. A fetch failure surfaces as the checked IncognitoException, which
 * carries a message and cause.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get.core;

public interface IncognitoRepository {

    IncognitoState fetchStatus() throws IncognitoException;

    class IncognitoException extends Exception {

        public IncognitoException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
