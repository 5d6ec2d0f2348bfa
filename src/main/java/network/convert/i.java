package network.convert;

public class i extends RuntimeException {
    private final int a;
    private final String b;
    /**
     * Transient: after deserialization this is null while the code and message remain.
     */
    private final transient r<?> c;
    
    public i(final r<?> response) {
        // For example, code 404 and text "Not Found" give "HTTP 404 Not Found".
        super(getMessage(response));
        this.a = response.a.c;
        this.b = response.a.d;
        this.c = response;
    }

    // Runs the null check before the superclass constructor builds the message.
    private static String getMessage(final r<?> response) {
        u.a(response, "response == null");
        return "HTTP " + response.a.c + " " + response.a.d;
    }
}
