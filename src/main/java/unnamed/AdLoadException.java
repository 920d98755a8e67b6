/*
 * Checked exception whose only state is the message handed to Exception.
 */
package unnamed;

final class AdLoadException extends Exception {

    public AdLoadException(AdHost host, String message) {
        super(message);
    }
}
