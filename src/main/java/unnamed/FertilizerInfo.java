package unnamed;

/** Catalog entry of a fertilizer (type 5). */
public final class FertilizerInfo extends InfoPopup {
    public byte capacity;
    public short bonus;
}
