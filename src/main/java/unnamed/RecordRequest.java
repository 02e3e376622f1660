package unnamed;

/**
 * One record entry: the record's id and the id of the request it answers (SendRecordAction).
 */
public final class RecordRequest {

    public int recordId;
    public int requestId;
}
