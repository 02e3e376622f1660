package unnamed;

/**
 * Kind of table that draws its seats itself (GameTable.paint skips them, the overlay and the
 * chat icon). No game of this kind is in the client yet.
 */
public abstract class CustomLayoutTable extends GameTable {
    protected CustomLayoutTable(int seatCount) {
        super(seatCount);
    }
}
