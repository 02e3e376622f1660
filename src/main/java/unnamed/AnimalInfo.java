package unnamed;

/** Catalog entry of a fish (type 2); capacity and duration bound its swimming range. */
public final class AnimalInfo extends InfoPopup {
    public short capacity;
    public short duration;
    public byte quality;
}
