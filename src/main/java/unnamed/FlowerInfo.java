package unnamed;

/** Catalog entry of a flower seed (type 0); category is the level needed to buy it. */
public final class FlowerInfo extends InfoPopup {
    public short capacity;
    public short duration;
    public short limit;
    public short bonus;
    public int sellPrice;
    public short output;
    public byte stage;
    public short reward;
    public short score;
}
