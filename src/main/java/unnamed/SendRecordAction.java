/*
 * Command that shows a loading message, sends the selected record's id, the request's id and the
 * shared text field's text through the farm controller, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendRecordAction implements Command2 {
   private final RecordRequest request;
   private final RecordScreen host;

   SendRecordAction(RecordScreen host, RecordRequest request) {
      this.host = host;
      this.request = request;
   }

   public final void execute() {
      GameCanvas.showLoading("Xin chờ");
      FarmController.getInstance().sendRecord(RecordScreen.getSelected(this.host).recordId, this.request.requestId, GameCanvas.sharedData.field.getText());
      GameCanvas.closeDialog();
   }
}
