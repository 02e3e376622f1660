package unnamed;

import java.util.Vector;

/**
 * The list of records (RecordRequest entries) and the chosen one, for SendRecordAction.
 */
public final class RecordScreen {

    public Vector records = new Vector();
    public int selectedIndex;

    static RecordRequest getSelected(RecordScreen screen) {
        return (RecordRequest) screen.records.elementAt(screen.selectedIndex);
    }
}
