package app.callbacks;

/**
 * Told which brand was picked on the brand list.
 */
public interface AcPickListener {
    void onItemPicked(String brandName);
}
