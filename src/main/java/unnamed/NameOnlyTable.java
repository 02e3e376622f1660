package unnamed;

/**
 * Kind of table whose seats show no chat bubbles. No game of this kind is in the client yet.
 */
public abstract class NameOnlyTable extends GameTable {
    protected NameOnlyTable(int seatCount) {
        super(seatCount);
    }
}
