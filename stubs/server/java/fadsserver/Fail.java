// Server stand-in (package fadsserver), written from the app's callers: a refused request, sent as {"message": ...}.
package fadsserver;

public class Fail extends Exception {
    public Fail(String message) {
        super(message);
    }
}
