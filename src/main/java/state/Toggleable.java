package state;

/**
 * Implemented by objects whose enabled flag can be read without changing it.
 */
public interface Toggleable {
    /**
     * Returns the current enabled state of an object.
     *
     * @return true if object is enabled, false otherwise.
     */
    boolean isEnabled();
}
