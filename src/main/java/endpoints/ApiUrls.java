package endpoints;

/**
 * The start of the promo lists' addresses. Their real parts are hidden strings that this build
 * does not hold, so both parts are empty and the request built from them fails, as with no key.
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    public static String prefix() {
        return "";
    }

    public static String host() {
        return "";
    }
}
