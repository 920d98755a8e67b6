/*
 * Checked exception whose only state is the message handed to Exception.
 */
package unnamed;

final class AdRequestException extends Exception {

    public AdRequestException(AdHost host, String message) {
        super(message);
    }
}
