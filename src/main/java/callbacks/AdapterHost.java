package callbacks;

/**
 * The screen that holds the promo app lists; their adapters are built with it as their context.
 */
public interface AdapterHost {
}
