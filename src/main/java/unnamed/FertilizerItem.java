package unnamed;

/** A fertilizer in the bag (type 5). */
public final class FertilizerItem extends Item {
}
