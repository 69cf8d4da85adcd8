package unnamed;

/** Told when the user closes a shown ad. */
public interface AdCloseListener {
    void onClose();
}
